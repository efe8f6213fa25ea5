/*
 * Stand-in for oracle.jbo.dt.objects.JboViewAttr (BC4J design time, Oracle product, not available
 * here): a view attribute, mapped to the attribute "EntityAttr" of the entity usage "EntityUsage"
 * (both references, see JboNamedObject.setReference).
 */
package oracle.jbo.dt.objects;

public class JboViewAttr extends JboDatabaseAttr
{
  public JboEntityUsage getOwningUsage()
  {
    return (JboEntityUsage)getReference("EntityUsage");
  }

  public JboAttribute getEntityAttr()
  {
    return (JboAttribute)getReference("EntityAttr");
  }
}

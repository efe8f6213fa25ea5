/*
 * Stand-in for oracle.jbo.dt.objects.JboEntityUsage (BC4J design time, Oracle product, not
 * available here): an entity used by a view object under the usage's name (its alias). The
 * references "Entity", "AssociationEnd" and "SrcUsage" are full names (see
 * JboNamedObject.setReference); Reference and isReadOnly are flags.
 */
package oracle.jbo.dt.objects;

import java.util.ArrayList;

public class JboEntityUsage extends JboNamedObject
{
  public JboEntity getEntity()
  {
    return (JboEntity)getReference("Entity");
  }

  public String getEntityAlias()
  {
    return getName();
  }

  public boolean isReference()
  {
    return getBoolean("Reference", false);
  }

  public boolean isReadOnly()
  {
    return getBoolean("isReadOnly", false);
  }

  public JboAssociationEnd getAssociationEnd()
  {
    return (JboAssociationEnd)getReference("AssociationEnd");
  }

  public JboEntityUsage getSrcUsage()
  {
    return (JboEntityUsage)getReference("SrcUsage");
  }

  public JboView getOwningView()
  {
    return (JboView)mOwner;
  }

  /**
   * Records the finder method as the "finder" property: returnType name(type name, ...).
   */
  public void setFinderMethod(String returnType, String name, ArrayList paramTypes, ArrayList paramNames)
  {
    StringBuffer buf = new StringBuffer(returnType).append(' ').append(name).append('(');
    for (int i = 0; i < paramTypes.size(); i++)
    {
      buf.append(i > 0 ? ", " : "").append(paramTypes.get(i)).append(' ').append(paramNames.get(i));
    }
    setProperty("finder", buf.append(')').toString());
  }
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboAttribute (BC4J design time, Oracle product, not
 * available here): an attribute with a Java type ("Type").
 */
package oracle.jbo.dt.objects;

public abstract class JboAttribute extends JboNamedObject
{
  public String getType()
  {
    return getProperty("Type");
  }
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboDomain (BC4J design time, Oracle product, not available
 * here): a domain (a user-defined attribute type), described by its properties.
 */
package oracle.jbo.dt.objects;

public class JboDomain extends JboBaseObject
{
  public static String getTypeName()
  {
    return "Domain";
  }
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboConnection (BC4J design time, Oracle product, not
 * available here): the database connection of a project (see JboApplication.getConnection),
 * its settings named by the Kava keywords (dburl, user, password).
 */
package oracle.jbo.dt.objects;

public class JboConnection extends JboNamedObject
{
  private static String sDefaultConnectionName;

  public static void setDefaultConnectionName(String name)
  {
    sDefaultConnectionName = name;
  }

  public static String getDefaultConnectionName()
  {
    return sDefaultConnectionName;
  }
}

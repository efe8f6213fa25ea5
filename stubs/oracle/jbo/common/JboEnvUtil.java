/*
 * Stand-in for BC4J's oracle.jbo.common.JboEnvUtil (Oracle product, not available here).
 * Plain: a BC4J setting is the system property of its name.
 */
package oracle.jbo.common;

public class JboEnvUtil
{
  public static String getProperty(String name)
  {
    return System.getProperty(name);
  }
}

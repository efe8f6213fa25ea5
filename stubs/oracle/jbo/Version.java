/*
 * Stand-in for BC4J's oracle.jbo.Version (Oracle product, not available here). Kava builds its
 * projects through the JDeveloper extension API (KXProject), not the 3.2 IDE.
 */
package oracle.jbo;

public class Version
{
  public static boolean isUsing32IDE()
  {
    return false;
  }
}

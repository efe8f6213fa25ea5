/*
 * Stand-in for BC4J's oracle.jbo.common.JboNameUtil (Oracle product, not available here):
 * dot-separated full names.
 */
package oracle.jbo.common;

public class JboNameUtil
{
  public static String getLastPartOfName(String name)
  {
    return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
  }

  /**
   * The part before the last dot, or null if there is none.
   */
  public static String getContainerPartOfName(String name)
  {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(0, dot);
  }

  public static boolean isNameValid(String name)
  {
    if (name == null || name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
    {
      return false;
    }
    for (int i = 1; i < name.length(); i++)
    {
      if (!Character.isJavaIdentifierPart(name.charAt(i)))
      {
        return false;
      }
    }
    return true;
  }
}

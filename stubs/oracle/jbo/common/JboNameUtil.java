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

  /**
   * A dot-separated name of valid names.
   */
  public static boolean isFullNameValid(String name)
  {
    String[] parts = name.split("\\.", -1);
    for (int i = 0; i < parts.length; i++)
    {
      if (!isNameValid(parts[i]))
      {
        return false;
      }
    }
    return true;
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

  /**
   * A definition name in its dotted form: a path of the definition's file (a/b/C.xml) becomes a.b.C.
   */
  public static String shortenDefName(String name)
  {
    return name.replaceAll("\\.xml$", "").replace('/', '.').replace('\\', '.');
  }

  /**
   * The name as one identifier: its dots become underscores.
   */
  public static String flattenName(String name)
  {
    return name.replace('.', '_');
  }
}

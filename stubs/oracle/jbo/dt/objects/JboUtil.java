/*
 * Stand-in for oracle.jbo.dt.objects.JboUtil (BC4J design time, Oracle product, not available here).
 */
package oracle.jbo.dt.objects;

import java.net.URL;

public class JboUtil
{
  /** The JDeveloper project property that holds the project's default package. */
  public static final String JPR_DEFAULTPACKAGE_KEY = "oracle.jbo.defaultPackage";

  /**
   * The object name of a file: its name without the extension.
   */
  public static String getObjectNameFromFileURL(JboApplication app, URL url)
  {
    String path = url.getPath();
    String name = path.substring(path.lastIndexOf('/') + 1);
    return name.indexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
  }

  public static boolean isInstanceOf(Object obj, Class c)
  {
    return c.isInstance(obj);
  }
}

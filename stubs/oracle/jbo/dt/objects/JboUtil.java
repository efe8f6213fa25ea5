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

  public static void printStackTrace(Throwable t)
  {
    t.printStackTrace();
  }

  /**
   * The object name and the package name of a file on the application's source path, or null if
   * the file is not on it.
   */
  public static Object[] getFileURLObjectInfo(JboApplication app, URL url, boolean b)
  {
    String src = app.getSourcePathURL().getPath();
    src = src.endsWith("/") ? src : src + "/";
    if (!url.getPath().startsWith(src))
    {
      return null;
    }
    String rel = url.getPath().substring(src.length());
    String pkg = rel.indexOf('/') < 0 ? "" : rel.substring(0, rel.lastIndexOf('/')).replace('/', '.');
    return new Object[] { getObjectNameFromFileURL(app, url), pkg };
  }

  public static String getLoadExceptionMessage(JboApplication app, Throwable t)
  {
    return "Unable to load " + (app == null ? "the project" : app.getName()) + ": " + t;
  }
}

/*
 * Stand-in for oracle.jbo.dt.jotx.JtURL (BC4J design time, Oracle product, not available here):
 * URL helpers on file: URLs.
 */
package oracle.jbo.dt.jotx;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.net.URLFactory;

public class JtURL
{
  public static URL createURL(String path)
  {
    return URLFactory.newFileURL(path);
  }

  public static URL createFileURL(String path)
  {
    return URLFactory.newFileURL(path);
  }

  public static URL ensureDirURL(URL url)
  {
    try
    {
      return url.getPath().endsWith("/") ? url : new URL(url, url.getPath() + "/");
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(url.toString());
    }
  }

  /**
   * Makes the directory of the URL, with its parents.
   */
  public static boolean guaranteePath(URL url)
  {
    File dir = new File(url.getPath());
    return dir.isDirectory() || dir.mkdirs();
  }

  public static boolean isJarURL(URL url)
  {
    String path = url.getPath().toLowerCase();
    return "jar".equals(url.getProtocol()) || path.endsWith(".jar") || path.endsWith(".zip");
  }
}

/*
 * Stand-in for JDeveloper's oracle.ide.net.URLFactory (Oracle product, not available here):
 * file: URLs of absolute paths; directory URLs end with '/'.
 */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
  public static URL newFileURL(String path)
  {
    return newURL(new File(path).getAbsolutePath().replace(File.separatorChar, '/'));
  }

  public static URL newDirURL(String path)
  {
    String p = new File(path).getAbsolutePath().replace(File.separatorChar, '/');
    return newURL(p.endsWith("/") ? p : p + "/");
  }

  private static URL newURL(String path)
  {
    try
    {
      return new URL("file", "", path);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(path);
    }
  }
}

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
    try
    {
      return new URL("file", "", new File(path).getAbsolutePath().replace(File.separatorChar, '/'));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(path);
    }
  }

  public static URL newDirURL(String path)
  {
    URL url = newFileURL(path);
    return url.getPath().endsWith("/") ? url : newFileURL(path + "/");
  }
}

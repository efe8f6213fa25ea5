/*
 * Stand-in for JDeveloper's oracle.ide.net.URLFileSystem (Oracle product, not available here):
 * file operations on file: URLs, done with java.io.File.
 */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class URLFileSystem
{
  public static String getPlatformPathName(URL url)
  {
    return new File(url.getPath()).getPath();
  }

  public static URL canonicalize(URL url)
  {
    try
    {
      return URLFactory.newFileURL(new File(url.getPath()).getCanonicalPath());
    }
    catch (IOException e)
    {
      return url;
    }
  }

  public static URL[] list(URL dirURL, WildcardURLFilter filter)
  {
    ArrayList urls = new ArrayList();
    File[] files = new File(dirURL.getPath()).listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      URL url = URLFactory.newFileURL(files[i].getPath());
      if (filter.accept(url))
      {
        urls.add(url);
      }
    }
    return (URL[])urls.toArray(new URL[urls.size()]);
  }
}

/*
 * Stand-in for JDeveloper's oracle.ide.net.URLPath (Oracle product, not available here):
 * an ordered list of URLs; as a string, their paths joined by the platform's path separator.
 */
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class URLPath
{
  private final ArrayList mEntries = new ArrayList();

  public void setEntries(URL[] entries)
  {
    mEntries.clear();
    for (int i = 0; entries != null && i < entries.length; i++)
    {
      add(entries[i]);
    }
  }

  public boolean contains(URL url)
  {
    return mEntries.contains(url);
  }

  public void add(URL url)
  {
    mEntries.add(url);
  }

  public URL getFirstEntry()
  {
    return mEntries.isEmpty() ? null : (URL)mEntries.get(0);
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < mEntries.size(); i++)
    {
      if (i > 0)
      {
        buf.append(File.pathSeparator);
      }
      buf.append(URLFileSystem.getPlatformPathName((URL)mEntries.get(i)));
    }
    return buf.toString();
  }
}

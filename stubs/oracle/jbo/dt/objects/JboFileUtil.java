/*
 * Stand-in for oracle.jbo.dt.objects.JboFileUtil (BC4J design time, Oracle product, not
 * available here): file names and URLs of business components.
 */
package oracle.jbo.dt.objects;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jbo.dt.jotx.JtURL;

public class JboFileUtil
{
  /** The extension of a project's business components file. */
  public static final String JPR_XML_SUFFIX = "jpx";
  public static final String DOT_JBONODE_SUFFIX = "." + JPR_XML_SUFFIX;

  public static URL createFileURL(String path)
  {
    return URLFactory.newFileURL(path);
  }

  /**
   * The URL of the file, relative to the directory.
   */
  public static URL createFileURL(URL dirURL, String relativePath)
  {
    try
    {
      return new URL(JtURL.ensureDirURL(dirURL), relativePath);
    }
    catch (MalformedURLException e)
    {
      throw new JboException(e.getMessage());
    }
  }

  public static boolean nodePathExists(URL url)
  {
    return new File(url.getPath()).exists();
  }

  public static String getFileNameFromURL(URL url)
  {
    return URLFileSystem.getPlatformPathName(url);
  }

  /**
   * A Java identifier made from the name: each character that can't be in one becomes '_'.
   */
  public static String getJavaName(Object obj, String name, boolean upperFirst, boolean isPackage)
  {
    StringBuffer buf = new StringBuffer(name);
    for (int i = 0; i < buf.length(); i++)
    {
      if (!(i == 0 ? Character.isJavaIdentifierStart(buf.charAt(i)) : Character.isJavaIdentifierPart(buf.charAt(i))))
      {
        buf.setCharAt(i, '_');
      }
    }
    if (upperFirst && buf.length() > 0)
    {
      buf.setCharAt(0, Character.toUpperCase(buf.charAt(0)));
    }
    return buf.toString();
  }
}

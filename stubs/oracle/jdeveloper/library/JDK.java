/*
 * Stand-in for JDeveloper's oracle.jdeveloper.library.JDK (Oracle product, not available here):
 * the JDK this program runs on.
 */
package oracle.jdeveloper.library;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;

public class JDK
{
  public URL getJavaExecutable()
  {
    return URLFactory.newFileURL(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
  }

  public URL getSDKBinDir()
  {
    return URLFactory.newDirURL(System.getProperty("java.home") + File.separator + "bin");
  }

  public String getJavaVersion()
  {
    return System.getProperty("java.version");
  }
}

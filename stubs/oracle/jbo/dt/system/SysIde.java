/*
 * Stand-in for the BC4J design time's IDE service oracle.jbo.dt.system.SysIde (Oracle product,
 * not available here). The design-time objects reach their host IDE through the one SysIde
 * instance: the IDE object made last (each SysIde registers itself when it is made). File
 * access goes to the local file system.
 */
package oracle.jbo.dt.system;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

import oracle.jbo.dt.objects.JboBaseObject;

public abstract class SysIde
{
  private static SysIde sInstance;

  protected SysIde()
  {
    sInstance = this;
  }

  public static SysIde getInstance()
  {
    return sInstance;
  }

  public static SysJavaUtil getJavaUtil()
  {
    return sInstance.getJavaFileUtil();
  }

  public abstract SysJavaUtil getJavaFileUtil();

  /**
   * The IDE's object for the design-time object (its "system object").
   */
  public abstract SysJboObject createSysJboObject(JboBaseObject obj);

  /**
   * The Java class of a new or open Java file of the object.
   */
  public abstract Object createJavaFile(JboBaseObject obj, Object node, Object directory, URL fileName);

  public boolean isJavaGenSupported()
  {
    return true;
  }

  public Reader getFileReader(URL url) throws IOException
  {
    return new InputStreamReader(url.openStream(), "UTF-8");
  }

  public OutputStream getFileOutputStream(URL url) throws IOException
  {
    File f = new File(url.getPath());
    f.getParentFile().mkdirs();
    return new FileOutputStream(f);
  }

  public void deleteFile(URL url)
  {
    new File(url.getPath()).delete();
  }
}

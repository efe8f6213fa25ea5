/*
 * Stand-in for the BC4J design time's IDE service oracle.jbo.dt.system.SysIde (Oracle product,
 * not available here). The design-time objects reach their host IDE through the one SysIde
 * instance: the IDE object made last (each SysIde registers itself when it is made). File
 * access goes to the local file system.
 */
package oracle.jbo.dt.system;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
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

  /**
   * The IDE's main window (see getFrame).
   */
  public static Frame getIdeFrame()
  {
    return sInstance.getFrame();
  }

  /**
   * The main window; an IDE without a user interface has none.
   */
  public Frame getFrame()
  {
    return null;
  }

  public String getUserHomeDir()
  {
    return System.getProperty("user.home");
  }

  /**
   * The file of the IDE's named connections: lib/IDEConnections.xml in the user's home directory.
   */
  public String getConnectionsFileName()
  {
    return getUserHomeDir() + File.separator + "lib" + File.separator + "IDEConnections.xml";
  }

  /**
   * Asks the user for a file; an IDE without a user interface has none to ask.
   */
  public URL fileDialog(String msg, URL startdir, String filterDesc, String filter, String extension, int filetype)
  {
    return null;
  }

  /**
   * Shows the wait cursor on the component (wait true, the old cursor is returned), or puts the
   * old cursor back.
   */
  public Object enableWaitCursor(Component comp, boolean wait, Object oldCursor)
  {
    if (comp == null)
    {
      return null;
    }
    Cursor cursor = comp.getCursor();
    comp.setCursor(wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : (Cursor)oldCursor);
    return cursor;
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

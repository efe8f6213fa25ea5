/*
 * Stand-in for oracle.jbo.dt.objects.JboApplication (BC4J design time, Oracle product, not
 * available here): a business components project, the package whose children are the
 * project's packages. Its file is <source path>/<package path>/<Name>.jpx; an application
 * loaded from a file finds its source path from where that file is.
 */
package oracle.jbo.dt.objects;

import java.awt.Frame;
import java.io.File;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.jbo.dt.system.SysApplication;
import oracle.jbo.mom.xml.DefElement;

public class JboApplication extends JboPackage
{
  private static final HashMap sInstances = new HashMap();
  private URL mSourcePathURL;
  private URL mXMLFileURL;
  private boolean mLoaded;
  private JboUIListener mUIListener;

  public JboApplication()
  {
  }

  /**
   * An application of the IDE project (a BckProject).
   */
  public JboApplication(Object ideProject)
  {
    ((SysApplication)getSysObject()).setIdeProject(ideProject);
  }

  public static String getTypeName()
  {
    return "Application";
  }

  /**
   * The application loaded from the file.
   */
  public static JboApplication findApplicationInstance(URL xmlFileURL)
  {
    return (JboApplication)sInstances.get(String.valueOf(xmlFileURL));
  }

  public JboApplication getApplication()
  {
    return this;
  }

  public Object getIdeProject()
  {
    return ((SysApplication)getSysObject()).getIdeProject();
  }

  public void setSourcePathURL(URL url)
  {
    mSourcePathURL = url;
  }

  public URL getSourcePathURL()
  {
    if (mXMLFileURL == null)
    {
      return mSourcePathURL;
    }
    String dir = mXMLFileURL.toString();
    dir = dir.substring(0, dir.lastIndexOf('/') + 1);
    String tail = getPackageName() == null ? "" : getPackageName().replace('.', '/') + "/";
    try
    {
      return new URL(dir.endsWith(tail) ? dir.substring(0, dir.length() - tail.length()) : dir);
    }
    catch (MalformedURLException e)
    {
      throw new JboException(e.getMessage());
    }
  }

  protected String getXMLSuffix()
  {
    return JboFileUtil.JPR_XML_SUFFIX;
  }

  public URL getXMLFileURL()
  {
    return mXMLFileURL != null ? mXMLFileURL : super.getXMLFileURL();
  }

  /**
   * Sets the application's IDE project (a BckProject), whose source path is then the
   * application's; unless it has one, its package is the unnamed one ("").
   */
  public void assignProjectInfo(Object ideProject)
  {
    ((SysApplication)getSysObject()).setIdeProject(ideProject);
    if (getPackageName() == null)
    {
      setPackageName("");
    }
  }

  public JboUIListener getUIListener()
  {
    return mUIListener;
  }

  public void setUIListener(JboUIListener listener)
  {
    mUIListener = listener;
  }

  /**
   * The stand-in keeps no frame of its own: messages go through the UI listener.
   */
  public void setFrame(Frame frame)
  {
  }

  /**
   * The stand-in model sends no change events: its objects change only through the design
   * time's dialogs, which show the changed object themselves.
   */
  public void addContainerChangeListener(JboContainerChangeListener listener)
  {
  }

  public void removeContainerChangeListener(JboContainerChangeListener listener)
  {
  }

  /**
   * The application is no more one of the open ones (findApplicationInstance).
   */
  public void closeApplication()
  {
    sInstances.remove(String.valueOf(mXMLFileURL));
  }

  public void closeObject()
  {
    closeApplication();
  }

  /**
   * True when the application's file can't be written.
   */
  public boolean isReadOnly()
  {
    File f = new File(getXMLFileURL().getPath());
    return f.exists() && !f.canWrite();
  }

  public String getSqlTypeMapName()
  {
    return getProperty("SqlTypeMap");
  }

  public void setSqlTypeMap(String typeMap)
  {
    setProperty("SqlTypeMap", typeMap);
  }

  public String getSqlFlavor()
  {
    return getProperty("SqlFlavor");
  }

  public void setSqlFlavor(String sqlFlavor)
  {
    setProperty("SqlFlavor", sqlFlavor);
  }

  public JboPackage getDefaultBusinessPackage()
  {
    return (JboPackage)getReference("DefaultPackage");
  }

  public void setDefaultBusinessPackage(JboPackage pkg)
  {
    setReference("DefaultPackage", pkg);
  }

  /**
   * The project's connection, made on first use and named after the default connection.
   */
  public JboConnection getConnection()
  {
    ArrayList list = getChildList(JboConnection.class);
    if (list.isEmpty())
    {
      JboConnection connection = new JboConnection();
      connection.setName(JboConnection.getDefaultConnectionName());
      addChild(connection);
      return connection;
    }
    return (JboConnection)list.get(0);
  }

  public void setLoaded(boolean loaded)
  {
    mLoaded = loaded;
  }

  /**
   * Reads the application, its packages and their objects, unless it is loaded already.
   */
  public void loadFromXMLFile(URL url, Reader reader) throws Exception
  {
    if (!mLoaded)
    {
      mXMLFileURL = url;
      readContents(DefElement.parse(reader));
      sInstances.put(url.toString(), this);
      mLoaded = true;
    }
  }

  /**
   * Saves the application with all its packages, objects and Java classes.
   */
  public void saveToJavaFile(boolean fullRescan, boolean reload)
  {
    saveObject(fullRescan, reload);
  }

  /**
   * The object with the full name (package name, then object and part names, dot-separated).
   */
  public JboNamedObject findObjectByFullName(String fullName)
  {
    ArrayList packages = getChildList(JboPackage.class);
    for (int i = 0; i < packages.size(); i++)
    {
      JboNamedObject obj = (JboNamedObject)packages.get(i);
      String prefix = obj.getFullName();
      if (fullName.equals(prefix))
      {
        return obj;
      }
      if (fullName.startsWith(prefix + "."))
      {
        String[] parts = fullName.substring(prefix.length() + 1).split("\\.");
        for (int j = 0; obj != null && j < parts.length; j++)
        {
          obj = obj.findContainedObjectByName(parts[j]);
        }
        if (obj != null)
        {
          return obj;
        }
      }
    }
    return null;
  }
}

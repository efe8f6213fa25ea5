/*
 * Stand-in for oracle.jbo.dt.objects.JboBaseObject (BC4J design time, Oracle product, not
 * available here): a business component kept in its own XML file, <package directory>/<Name>.xml
 * (an application: <Name>.jpx), saved through the IDE (SysIde) with, when its "isGenJava"
 * property is true, its Java class <Name>Impl.java in the same directory.
 */
package oracle.jbo.dt.objects;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJboObject;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefPersistenceException;
import oracle.jbo.mom.xml.DefWriter;
import oracle.jbo.mom.xml.XMLOutputStream;

public abstract class JboBaseObject extends JboObject
{
  private Object mSysObject;
  private Object mJavaClass;

  public JboPackage getContainer()
  {
    return (JboPackage)mOwner;
  }

  public String getPackageName()
  {
    return getContainer().getPackageName();
  }

  /**
   * The IDE's object for this one, made by the SysIde on first use.
   */
  public Object getSysObject()
  {
    if (mSysObject == null && SysIde.getInstance() != null)
    {
      mSysObject = SysIde.getInstance().createSysJboObject(this);
    }
    return mSysObject;
  }

  public URL getDirectoryURL()
  {
    return getContainer().getDirectoryURL();
  }

  protected String getXMLSuffix()
  {
    return "xml";
  }

  public String getJboNodeSuffix()
  {
    return "." + getXMLSuffix();
  }

  public boolean isXMLSaveEnabled()
  {
    return true;
  }

  public URL getXMLFileURL()
  {
    return JboFileUtil.createFileURL(getDirectoryURL(), getName() + getJboNodeSuffix());
  }

  public boolean isJavaSaveEnabled()
  {
    return getBoolean("isGenJava", false);
  }

  public URL getJavaFileURL()
  {
    return JboFileUtil.createFileURL(getDirectoryURL(), getName() + "Impl.java");
  }

  /**
   * The class the generated Java class extends, if any.
   */
  protected String getJavaSuperClass()
  {
    return null;
  }

  /**
   * The Java class of the object (made through the IDE), or null unless Java is generated.
   */
  public Object getJavaClass()
  {
    if (mJavaClass == null && isJavaSaveEnabled())
    {
      mJavaClass = SysIde.getInstance().createJavaFile(this, null, null, getJavaFileURL());
      if (mJavaClass != null)
      {
        SysIde.getJavaUtil().setFilePackage(mJavaClass, getPackageName());
        SysIde.getJavaUtil().setClassSuperClass(mJavaClass, getJavaSuperClass());
      }
    }
    return mJavaClass;
  }

  public Object getJavaDefClass()
  {
    return null;
  }

  public Object getJavaCollClass()
  {
    return null;
  }

  public void refreshJavaObjects()
  {
    mJavaClass = null;
  }

  public void removeObjectSourceFiles(boolean deleteXML)
  {
    SysIde.getInstance().deleteFile(getJavaFileURL());
  }

  /**
   * Saves the object's XML file and its Java nodes through its IDE object.
   */
  public void saveObject(boolean fullRescan, boolean reload)
  {
    SysJboObject sys = (SysJboObject)getSysObject();
    XMLOutputStream out = sys.preXMLSave();
    try
    {
      DefWriter writer = DefWriter.newDocument(getObjectTypeName());
      writeContents(writer);
      writer.writeDocument(out);
    }
    catch (DefPersistenceException e)
    {
      sys.abortXMLSave(out);
      throw new JboException("Cannot save " + getFullName() + ": " + e.getMessage());
    }
    sys.postXMLSave(out);
    sys.saveJavaNodes();
  }

  void loadXML() throws Exception
  {
    Reader reader = new InputStreamReader(getXMLFileURL().openStream(), "UTF-8");
    try
    {
      readContents(DefElement.parse(reader));
    }
    finally
    {
      reader.close();
    }
  }
}

package oracle.jbo.dt.kava;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.dt.jotx.JtJavaUtil;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJavaUtil;
import oracle.jbo.dt.system.SysJboObject;
import oracle.jbo.mom.xml.XMLOutputStream;
import oracle.jdeveloper.cm.ConnectionManager;

/**
 * The IDE of the BC4J design time when Kava builds projects with JDeveloper, without
 * its user interface. Creating it makes it the SysIde instance. JDeveloper projects,
 * Java nodes and compiles are handed on to BckJdev; business components are saved
 * to their XML files.
 */
public class BckIde extends SysIde {
  /**
   * The Java utilities of the design time.
   */
  protected SysJavaUtil jotUtil;

  public BckIde() {
    super();
    initJot();
  }

  protected void initJot() {
    jotUtil = new JtJavaUtil();
  }

  protected void closeJot() {
    BckJdev.closeJot();
  }

  public SysJavaUtil getJavaFileUtil() {
    return jotUtil;
  }

  /**
   * Makes JDeveloper's connection manager ready for the connections of the projects.
   */
  public void initIDEConnectionManager() {
    ConnectionManager.getInstance();
  }

  public static URL createURL(String path) {
    return URLFactory.newFileURL(path);
  }

  public static String getFileNameFromURL(URL url) {
    return URLFileSystem.getPlatformPathName(url);
  }

  /**
   * The JDeveloper project of the application's ide project (a BckProject).
   */
  public static Project getJdevProject(JboApplication app) {
    return (Project) ((BckProject) app.getIdeProject()).getIdeProject();
  }

  public Object createJdevProject(String name, String sourcePath, String classPath, String outputDir) {
    return BckJdev.createJdevProject(name, sourcePath, classPath, outputDir);
  }

  public Object getJavaFile(JboApplication app, URL node, Object owner) {
    return BckJdev.getJavaFile(app, node, owner);
  }

  public Object createJavaFile(JboBaseObject obj, Object node, Object directory, URL fileName) {
    return BckJdev.createJavaFile(getJdevProject(obj.getApplication()), obj, fileName);
  }

  public boolean compileNode(URL file) {
    return BckJdev.compileNode(file);
  }

  public String getJdkBinPath(JboApplication app) {
    return BckJdev.getJdkBinPath(app);
  }

  public String getSDKBinDir(JboApplication app) {
    return BckJdev.getSDKBinDir(app);
  }

  public String getProjectClassPath(JboApplication app) {
    return BckJdev.getProjectClassPath(app);
  }

  public String getLibraryClassPath(String name, JboApplication app) {
    return BckJdev.getLibraryClassPath(name, app);
  }

  public String getIdeRootDir() {
    return BckJdev.getIdeRootDir();
  }

  public void setActiveProject(JboApplication app) {
    BckJdev.setActiveProject(app);
  }

  /**
   * Create the system object of a business component.
   */
  public SysJboObject createSysJboObject(JboBaseObject obj) {
    if (obj instanceof JboApplication)
      return new BckApplication(obj);
    if (obj instanceof JboPackage)
      return new BckPackage(obj);
    if (obj instanceof JboAppModule)
      return new BckAppModule(obj);
    if (obj instanceof JboView)
      return new BckView(obj);
    return new BckObject(obj);
  }

  protected XMLOutputStream createXMLOutputStream(JboBaseObject obj) {
    return new XMLOutputStream();
  }

  /**
   * Called after the full write of the xml stream: writes it to the object's file.
   */
  protected void commitXMLSave(XMLOutputStream os, JboBaseObject obj) {
    try {
      OutputStream out = getFileOutputStream(obj.getXMLFileURL());
      try {
        os.writeTo(out);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      throw new JboException("Cannot write " + obj.getXMLFileURL() + ": " + e.getMessage());
    }
  }

  /**
   * Called when the xml save fails: the object's file is left as it was.
   */
  protected void abortXMLSave(XMLOutputStream os, JboBaseObject obj) {
    os.reset();
  }

  /**
   * Removes the XML file of the object's old name; postRenameNode saves it under the new one.
   */
  protected void renameXMLFile(JboBaseObject obj, String oldFullName) {
    deleteFile(JboFileUtil.createFileURL(obj.getDirectoryURL(),
      JboNameUtil.getLastPartOfName(oldFullName) + obj.getJboNodeSuffix()));
  }

  public void postRenameNode(JboBaseObject obj) {
    obj.saveObject(false, false);
  }
}

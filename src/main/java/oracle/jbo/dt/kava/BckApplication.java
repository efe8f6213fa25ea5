/*
 * Wraps an application object and keeps the IDE project it is attached to in kavaProject.
 * setIdeProject sets that field and closeObject clears it. When a project is attached with path
 * info, the project's source path URL is copied onto the application. Many project, library and
 * node hooks are empty or return fixed values. The working methods derive the default package
 * name, list package XML files in a directory and report the IDE's encoding.
 */
package oracle.jbo.dt.kava;

import java.net.URL;
import java.util.ArrayList;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.WildcardURLFilter;
import oracle.ide.util.IdeUtil;
import oracle.jbo.dt.jotx.JtURL;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysApplication;
import oracle.jbo.kava.KavaProject;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefPersistenceException;
import oracle.jbo.mom.xml.DefWriter;

public class BckApplication extends BckPackage implements SysApplication {

  /**
   * Null until setIdeProject attaches a project. getOutputDirectoryURL and
   * assignApplicationNameInfo cast it to BckProject, so they need a project of that type.
   */
  protected Object kavaProject;

  private void initFields() {
    kavaProject = null;
  }

  public BckApplication(JboBaseObject obj) {
    super(obj);
    initFields();
  }

  public void init() {
    super.init();
  }

  /**
   * closeProject runs before the superclass close, so the project node is uncached while
   * kavaProject is still set.
   */
  public void closeObject() {
    closeProject();
    super.closeObject();
  }

  /**
   * Acts only when a project is attached. It removes the project's node URL from NodeFactory's
   * cache, then clears the field so getIdeProject returns null.
   */
  protected void closeProject() {
    if (kavaProject != null) {
      Object prj = getJdevProject();
      if (prj != null)
        NodeFactory.uncache(((Node )prj).getURL());
      kavaProject = null;
    }
  }

  protected Object getJdevProject() {
    return ((KavaProject )kavaProject).getProject();
  }

  public JboApplication findApplicationInstance() {
    return JboApplication.findApplicationInstance(object.getXMLFileURL());
  }

  public URL getJboNodeURL() {
    return object.getXMLFileURL();
  }

  public void setName(String v) {
  }

  public void saveAppClassName(String appClassName, String appClassSource) {
    
  }

  public String getAppClassName(String cName) {
    return "";
  }

  public void setDefaultPackage(JboPackage v) {
    
  }

  public void setDefaultPackageName() {
  }
  
  public Object getJavaClass(String className) {
    return null;
  }

  public void writeJprProperties() {
  }

  public void readJprProperties() {
  }

  public void removeJprProperties() {
  }

  public Object createSubProject(URL url) {
    return null;
  }

  public void addIntermediaLibrariesToProject() {
  }

  public void addEntityBeanLibrariesToProject() {
  }

  public void addBC4JSecurityLibraryToProject() {
  }
  
  public boolean isBOMEnabled() {
    return true;
  }
  
  /**
   * Uses the default business package's name. If there is no package, or its name is null or
   * empty, it falls back to the object name derived from the application's XML file URL,
   * lower-cased. For example, a derived name MyApp gives myapp.
   */
  public String getProjectDefaultPackageName() {
    String defaultPackageName = "";
    JboPackage pkg = ((JboApplication)object).getDefaultBusinessPackage();
    String pkgName = pkg != null ? pkg.getPackageName() : null;
    if (pkgName == null || pkgName.length() == 0) {
      pkgName = JboUtil.getObjectNameFromFileURL(getApplication(), 
                                                 object.getXMLFileURL());
      pkgName = pkgName.toLowerCase();
    }
    defaultPackageName = pkgName;
    return defaultPackageName;
  }

  public ArrayList getProjectDefaultPackageNames() {
    ArrayList packageNames = new ArrayList();
    return packageNames;
  }


  public JboPackage checkForDynamicPackage(String fileName) {
    return null;
  }

  public boolean isCustomNodeEnabled() {
    return false;
  }
  
  public JboApplication getApplication() {
    return (JboApplication )object;
  }

  public Object getIdeProject() {
    return kavaProject;
  }

  /**
   * Passes setPathInfo as true, so attaching a project also copies its source path onto the
   * application.
   */
  public void setIdeProject(Object prj) {
    setIdeProject(prj,true);
  }

  /**
   * Passing the project already held does nothing, so the source path is not reassigned. Passing
   * null detaches the project without touching the application's source path.
   */
  public void setIdeProject(Object prj, boolean setPathInfo) {
    if (prj != kavaProject) {
      kavaProject = prj;
      if (kavaProject != null && setPathInfo) assignApplicationNameInfo(prj);
    }
  }

  protected void assignApplicationNameInfo(Object prj) {
    URL appSrcUrl = ((BckProject )prj).getSourcePathURL();
    getApplication().setSourcePathURL(appSrcUrl);
  }

  public URL getIdeProjectURL() {
    return null;
  }

  public void addRuntimeLibrariesToProject() {
    
  }

  public void jboNodeLoad() {
  }

  public void setJboNode(Object jboNode) {
  }

  /**
   * Turns the URL into a directory URL, then lists the entries whose names match *.x??, meaning a
   * ".x" followed by any two characters, such as .xml. The matching URLs are returned in the order
   * the listing gives them.
   */
  public ArrayList getPackageObjectXMLs(URL url) {
    ArrayList urlList = new ArrayList();
    URL[] urls = URLFileSystem.list(JtURL.ensureDirURL(url),
                                    new WildcardURLFilter("*.x??", false));
    for (int i = 0; i < urls.length; i++) {
      urlList.add(urls[i]);
    }
    return urlList;
  }

  public URL getOutputDirectoryURL() {
    return ((BckProject) kavaProject).getOutputDirURL();
  }
  
  public void writeContents(DefWriter xmlString) throws DefPersistenceException {
    super.writeContents(xmlString);
  }

  public void readContents(DefElement xmlElem) {
    super.readContents(xmlElem);    
  }

  public void removeObjectFiles() {
    
  }

  /**
   * Starts from ISO-8859-1 and replaces it with the IDE's IANA encoding. Any exception thrown by
   * that lookup leaves the default in place.
   */
  public String getIanaEncoding() {    
    String ianaEncoding = "ISO-8859-1";
    try {
      ianaEncoding = IdeUtil.getIdeIanaEncoding();
    }
    catch (Exception e) {
      // keep the default encoding
    }
    return ianaEncoding;
  }
}

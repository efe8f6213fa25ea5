package oracle.jbo.dt.kava;

import java.net.URL;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJboObject;
import oracle.jbo.dt.system.SysStructureNode;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefPersistenceException;
import oracle.jbo.mom.xml.DefWriter;
import oracle.jbo.mom.xml.XMLOutputStream;

/**
 * BC Object. The BC framework gui classes need to have a simple interface which
 * allows the Jbo object to update them, outside the framework and gui. This class holds
 * the bc object and performs specific updates on it, or accesses information contained in it.
 */

public class BckObject implements SysJboObject {
  /**
   * The bc4j object
   */
  protected JboBaseObject object;

  /**
   * Constructor that creates this object for the
   * framework object that it will update.
   * @param obj the framework generic JBO Object reference.
   */
  public BckObject(JboBaseObject obj) {
    object = obj;
  }

  public JboBaseObject getObject() {
    return object;
  }

  public void setObject(JboBaseObject obj) {
    object = obj;
  }

  public void resetObject() {
  }

  public void resetXMLNode() {
  }

  public void closeObject() {                
  }

  public void removeFileObserver() {
  }

  public void addFileObserver() {
  }

  public void init() {
  }

  /**
   * Called before the object is saved to XML.
   * @return The XMLOutputStream the object is saved to.
   */
  public XMLOutputStream preXMLSave() {
    // Every call through SysIde here casts to BckIde, so the installed SysIde instance must be a
    // BckIde or a ClassCastException follows.
    return ((BckIde)SysIde.getInstance()).createXMLOutputStream(object);
  }

  /**
   * Called after the object has been saved to XML; commits the save.
   * @param xos The XMLOutputStream the object was saved to.
   */
  public void postXMLSave(XMLOutputStream xos) {
    ((BckIde)SysIde.getInstance()).commitXMLSave(xos, object);
  }

  /**
   * Called when the save is cancelled; aborts the XML save.
   * @param xos The XMLOutputStream the object was saved to.
   */
  public void abortXMLSave(XMLOutputStream xos) {
    ((BckIde)SysIde.getInstance()).abortXMLSave(xos, object);
  }

  protected JboApplication getApplication() {
    return object.getApplication();
  }

  protected static BckObject getSysObject(JboBaseObject obj) {
    // The object's sys object must be a BckObject.
    return (BckObject) obj.getSysObject();
  }


  public void removeOldPackageNode() {
  }

  /**
   * Expand BC project node URL.
   */
  public void expandJboNode() {
  }

  public void preRenameNode()   {
  }

  /**
   * Notifies the IDE that the object has been renamed.
   */
  public void postRenameNode()     {
    ((BckIde)SysIde.getInstance()).postRenameNode(object);
  }

  /**
   * Rename the BC node.
   * This method is called when we are renaming from the XML file.
   * @param name The new object name.
   */
  public void renameNode(String name)     {
    // The old full name is captured before setName, so renameXMLFile can still find the file under
    // its old name.
    String oldfullname = object.getFullName();
    object.setName(name);
    ((BckIde)SysIde.getInstance()).renameXMLFile(object, oldfullname);
  }


  /**
   * @param name
   * @param oldFileStem
   */
  public void renameNode(URL name, URL oldFileStem) {                
  }

  public void renameFile(Object jclass, URL url)   {
  }

  /**
   * Rename the BC Java File names.
   */
  public boolean renameJavaFiles() {
    // Always returns false; no java files are renamed here.
    return false;
  }

  public void objectReloaded(JboBaseObject NewObject) {
  }

  /**
   * Source control is not supported here: this returns false, and so does check-out.
   */
  public boolean isSourceControlled() {
    return false;
  }

  public boolean sourceControlCheckOut() {
    return false;
  }

  /**
   * Create the BC object nodes.
   * @param createAllNodesFlag true will create all of its children nodes.
   */
  public void createJboNode(boolean createAllNodesFlag, boolean xmlExists) {
  }

  /**
   * Set the proper parent.
   */
  public void setJboNodeParent() {
  }

  public void setJboNode(Object node) {
  }

  public Object getJboNode(boolean doLoadFlag) {
    return null;
  }

  public Object getClientNode() {
    return null;
  }

  /**
   * Get the BC object node URL, built from the object name and the node suffix.
   * return URL representing node with project path extension (in xml)
   */
  public URL getJboNodeURL() {
    // Returns null for a null or empty name. Otherwise the file name is the object name followed
    // by getJboNodeSuffix(), placed in the object's directory.
    String s = object.getName();
    if (s == null || s.length() <= 0)
      return null;
    s = object.getName() + object.getJboNodeSuffix();
    return JboFileUtil.createFileURL(object.getDirectoryURL(), s);
  }

  /**
   * Save all associated java node files.
   */
  public void saveJavaNodes() {
    // Runs only when java generation is supported. Each of the three classes may be null, because
    // saveJavaClass skips null.
    if (SysIde.getInstance().isJavaGenSupported()) {
        BckJdev.saveJavaClass(object.getJavaClass());
        BckJdev.saveJavaClass(object.getJavaDefClass());
        BckJdev.saveJavaClass(object.getJavaCollClass());        
    }        
  }

  /**
   * Add all the bc object nodes to the Structure panel.
   * @param node wrapper for the IDE structure node.
   */
  public void addStructurePaneFileNodes(SysStructureNode node) {
  }

  public void saveObject()  {
  }

  public void loadResolveReferencesXML() {
  }

  public void loadDoneXML()  {
  }

  public void loadDoneCopyTo(SysJboObject sysObj)
  {
  }

  // Loads the java and XML nodes of the object when saving them is enabled.
  public void jboNodeLoad() {                                  
    // Both URLs go to nodeLoadJavaNode, which does nothing in this class; only a subclass override
    // gives the call an effect.
    if (object.isJavaSaveEnabled()) {        
        nodeLoadJavaNode(object.getJavaFileURL());
    }
    if (object.isXMLSaveEnabled())       
        nodeLoadJavaNode(object.getXMLFileURL());    
    
  }

  public void nodeLoadJavaNode(URL url) {
    return;
  }

  /**
   * Returns without acting whether or not the path exists.
   */
  public void nodeLoadJavaNode(Object parentClass, URL url) {        
      if (JboFileUtil.nodePathExists(url)) {
      }    
      return;
  }

  public void   setJboNodeUpdateEnable(boolean b, boolean isProjectIsolator) {
  }

  /**
   * Write all of the jbo objects contents.
   * @param writer the DefWriter
   */
  public void writeContents(DefWriter writer) throws DefPersistenceException {
  }

  public void readContents(DefElement element) {
  }

  /**
   * Find the java file.
   * @param jclass the java class.
   * @param javaUrl url of the java file.
   * @return always null.
   */
  public Object findJavaFile(Object jclass, URL javaUrl) {
    // Always returns null.
    return null ;
  }

  public void removeObjectNode() {
  }

  /**
   * Remove any files associated with this jbo object.
   * @param deleteSourceFiles determines whether the XML and source files are removed.
   */
  public void removeObjectFiles(boolean deleteSourceFiles) {
    // With deleteSourceFiles false, nothing is removed. The XML file is deleted first; source
    // files are removed only when the object belongs to an application.
    if (deleteSourceFiles) {
      // Remove the obj.XML file
      SysIde.getInstance().deleteFile(getObject().getXMLFileURL());

      if (getApplication() != null) {
        getObject().removeObjectSourceFiles(false);
      }      
    }    
  }

  /**
   * Always true for this class.
   */
  public boolean hasXmlNode() {
    return true;
  }

  /**
   * Create the object XML tree node.
   * @param addUrlFlag boolean.
   */
  public void createXMLNode(boolean addUrlFlag) {
  }

  /**
   * Create or move the package XML node.
   * @param pkg the package.
   */
  public void movePackageNode(JboPackage pkg) {

  }

  /**
   * Create the java xtag node.
   * @param addNode Ignored.
   */
  public void createXcfgNode(boolean addNode) {
  }

  public void loadXMLChildNodes() {
  }

  public void removeChildNode(JboBaseObject child) {
  }

  /**
   * refresh idestructurepane view
   */
  public void refreshIdeStructurePane()
  {
  }
}

/*
 * Adapts a deployment platform for the design-time layer, holding it in platform until closeObject
 * clears it. Node file URLs are derived from the owning application module's node URL plus the
 * lower-cased platform name. The EJB transaction type is found by checking the platform against
 * two platform classes that are loaded lazily and cached. Most node, project and persistence hooks
 * are empty or return null.
 */
package oracle.jbo.dt.kava;

import java.io.File;
import java.net.URL;

import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboDeployPlatform;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysDeployPlatform;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJavaUtil;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefPersistenceException;
import oracle.jbo.mom.xml.DefWriter;

public class BckDeployPlatform implements SysDeployPlatform {

  /**
   * Becomes null after closeObject, after which every method that uses it throws
   * NullPointerException.
   */
  protected JboDeployPlatform platform;
  /**
   * Both Class fields are filled on first use by cmsbPlatformClass and bmsbPlatformClass, then
   * reused.
   */
  private static Class cmsbPlatformClass;
  private static Class bmsbPlatformClass;

  public BckDeployPlatform(JboDeployPlatform platform) {
    this.platform = platform;
  }

  public JboDeployPlatform getPlatform() {
    return platform;
  }

  public void setPlatform(JboDeployPlatform v) {
    platform = v;
  }

  public void closeObject() {
    platform = null;
  }

  protected JboApplication getApplication() {
    return platform.getBaseObject().getApplication();
  }

  protected JboAppModule getAppModule() {
    return platform.getAppModule();
  }

  protected BckAppModule getBckAppModule() {
    return (BckAppModule )platform.getAppModule().getSysObject();
  }

  public Object createNode(boolean makeActive) {
    return null;
  }

  public void removeNode() {
  }

  public void removeObjectFiles(boolean silent) {
  }

  public Object createServerNode(boolean makeActive) {
    return null;
  }

  public void removeServerNode() {
  }

  public void upgradeAll() {
  }

  public Object createServerNode(URL sourceURL, boolean makeActive) {
    return null;
  }

  public void saveServerNode(URL sourceURL) {
  }

  /**
   * Joins the file name of the module's node URL, a separator and the lower-cased platform name
   * plus ".remote". For example, a file name F and platform name EJB give F/ejb.remote.
   */
  protected URL getNodeURL() {
    return BckIde.createURL(BckIde.getFileNameFromURL(
      getBckAppModule().getJboNodeURL()) + File.separatorChar +
      platform.getPlatformName().toLowerCase() +
      ".remote");
  }

  /**
   * Nests under the .remote path, so F and EJB give F/ejb.remote/ejb.common. getServerNodeURL does
   * the same with ejb.server.
   */
  protected URL getCommonNodeURL() {
    return getCommonServerNodeURL(
      BckIde.getFileNameFromURL(getNodeURL()), ".common");
  }

  protected URL getServerNodeURL() {
    return getCommonServerNodeURL(
      BckIde.getFileNameFromURL(getNodeURL()), ".server");
  }

  /**
   * A null file name returns null instead of a URL.
   */
  protected URL getCommonServerNodeURL(String fileName, String nodeExt) {
    if (fileName != null) {
      return BckIde.createURL(
        fileName + File.separatorChar +
        platform.getPlatformName().toLowerCase() + nodeExt);
    }
    return null;
  }

  public Object createCommonNode(boolean makeActive) {
    return null;
  }

  public void removeCommonNode() {
  }

  public void addServerFileNodes() {
  }

  public void addCommonFileNodes() {
  }

  public void loadCommonNodes() {
  }

  public void switchFilesBetweenLocalAndRemote() {
  }

  public void renameObjectSourceFiles() {
  }

  public void preRenameInit() {
  }

  public boolean hasCommonNodes() {
    return true;
  }

  public void addClientProjectDeployPath() {
  }

  public Object getClientProject(boolean create) {
    return null;
  }

  public URL getClientProjectURL() {
    return null;
  }

  public void setClientProject(Object clientPrj) {
  }

  public void setClientProjectURL(URL url, String appName) {
  }

  public void removeOldClientProxyClass(String className) {
  }

  public void writeContents(DefWriter xmlString) throws DefPersistenceException {
  }

  public void readContents(DefElement xmlElem) {
  }

  public void addProjectDeployPath() {
  }

  public void addProjectEjbNode() {
  }

  public void loadDoneCopyTo(SysDeployPlatform copiedFrom) {
  }

  public void loadDoneXML() {
  }

  public String getModelConnectionName() {
    return null;
  }
  
  /**
   * The CMSB class is checked first, giving "Container"; the BMSB class gives "Bean". A platform
   * of neither class returns null.
   */
  public String getEJBTransactionType(){
    String tType = null;
    if (JboUtil.isInstanceOf(platform, cmsbPlatformClass()))
      tType = "Container";
    else if( JboUtil.isInstanceOf(platform, bmsbPlatformClass() ))
      tType = "Bean";
    return tType;
  }

  protected SysJavaUtil getJavaUtil() {
    return SysIde.getJavaUtil();
  }

  private static Class cmsbPlatformClass() {
    if (cmsbPlatformClass == null)
      cmsbPlatformClass = loadClass("oracle.jbo.dt.objects.JboCMSBPlatform");
    return cmsbPlatformClass;
  }

  private static Class bmsbPlatformClass() {
    if (bmsbPlatformClass == null)
      bmsbPlatformClass = loadClass("oracle.jbo.dt.objects.JboBMSBPlatform");
    return bmsbPlatformClass;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying its message, so
   * callers need no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}

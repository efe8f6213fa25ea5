/*
 * Wraps an application module for the design-time layer. Saving first writes the module's own Java
 * files through the base class, then the export interface file when the module has exported
 * methods. Common and server file URLs are built from the object's name and directory. The node
 * hooks do nothing, and the node-creation methods return null.
 */
package oracle.jbo.dt.kava;

import java.net.URL;

import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.system.SysAppModule;
import oracle.jbo.dt.system.SysJboObject;

public class BckAppModule extends BckObject implements SysAppModule {

  public BckAppModule(JboBaseObject obj) {
    super(obj);
  }

  public void saveJavaNodes() {
    super.saveJavaNodes();
    if (((JboAppModule)object).hasExportedMethods()) {
      BckJdev.saveJavaFile(((JboAppModule)object).getExportIntfFileURL());
    }
  }

  public void jboNodeLoad() {
  }

  public void expandCommonNodes() {
    
  }

  public void loadCommonNodes() {
    
  }

  public void removeCommonNodes() {
    
  }

  public void renameNode(String newName) {
    super.renameNode(newName);
  }

  /**
   * The URL is the object's directory joined with the name plus ".common". For example, an object
   * named Dept gives a URL for Dept.common in its directory. A null or empty name returns null, so
   * no URL made only of the extension is built.
   */
  public URL getCommonNodeUrl() {
    String bcObjName = getObject().getName();
    if (bcObjName != null && bcObjName.length() > 0) {
      String commonFileName = bcObjName + ".common";
      return JboFileUtil.createFileURL(getObject().getDirectoryURL(),
                                            commonFileName);
    }
    return null;
  }

  public Object createCommonNode(boolean makeActive) {
    return null;
  }

  /**
   * Same derivation as getCommonNodeUrl but with ".server": Dept gives Dept.server in the object's
   * directory, and a null or empty name gives null.
   */
  public URL getServerNodeUrl() {
    String bcObjName = getObject().getName();
    if (bcObjName != null && bcObjName.length() > 0) {
      String serverFileName = bcObjName + ".server";
      return JboFileUtil.createFileURL(getObject().getDirectoryURL(),
                                            serverFileName);
    }
    return null;
  }

  public Object createServerNode(boolean makeActive) {
    return null;
  }

  public void loadDoneCopyUpdateCommonNodes(SysJboObject sysJbo, int updateLevels) {
    
  }
}

/*
 * Answers web service deployment questions without IDE project nodes: adding and removing the
 * project node do nothing, and the validity checks return fixed values.
 */
package oracle.jbo.dt.kava;

import java.net.URI;

import oracle.jbo.dt.objects.JboDeployPlatform;
import oracle.jbo.dt.objects.JboWebServicePlatform;
import oracle.jbo.dt.system.SysWebServicePlatform;

/**
 * Specialized deployment platform that supports deployment to a web service platform
 *
 */
class BckWebServicePlatform extends BckDeployPlatform implements SysWebServicePlatform {
  public BckWebServicePlatform(JboDeployPlatform platform) {
    super(platform);
  }
    
  /**
   * Casts the platform held by the base class, so a platform of another type raises
   * ClassCastException here.
   */
  JboWebServicePlatform getWebServicePlatform() {
    return (JboWebServicePlatform)getPlatform();
  }

  public boolean prepareMethodValidator() {
    return true;
  }
      
  public void addProjectWebServiceNode() {
  }

  public void removeProjectWebServiceNode() {
  }

  /**
   * Appends Service to the application module name, so a module named DeptModule yields
   * DeptModuleService.
   */
  public String getDefaultWebServiceName() {
    return getWebServicePlatform().getAppModule().getName()+"Service"; 
  }
      
  public boolean serviceExists(URI uri) {
    return false;
  }

  public boolean isMethodPublishable(Object meth) {
    return false;
  }

  public String[] getMethodPublishableStatus(Object meth) {
    return null;
  }
  public boolean isValidWebServiceProject() {
    return true;
  }
}

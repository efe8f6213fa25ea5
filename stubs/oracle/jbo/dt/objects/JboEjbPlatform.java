/*
 * Stand-in for oracle.jbo.dt.objects.JboEjbPlatform (BC4J design time, Oracle product, not
 * available here): the EJB session bean deployment of an application module. Its settings are
 * the Kava keywords: ejbName, local, stateless, ejbserver, ejbhome and ejbobject (full class
 * names); TransactionType is "Bean" or "Container". The bean's class and its home and remote
 * (local-home and local) interfaces are Java files of the project's source path, made through the IDE.
 */
package oracle.jbo.dt.objects;

import java.net.URL;

import oracle.javatools.parser.java.v2.model.JavaClass;

import oracle.jbo.common.JboNameUtil;
import oracle.jbo.dt.system.SysIde;

public class JboEjbPlatform extends JboDeployPlatform
{
  public static URL getXMLDescriptorFileURL(JboApplication app)
  {
    return JboFileUtil.createFileURL(app.getSourcePathURL(), "META-INF/ejb-jar.xml");
  }

  public boolean isStateless()
  {
    return getBoolean("stateless", false);
  }

  public boolean isLocalEjb()
  {
    return getBoolean("local", false);
  }

  public String getTransactionType()
  {
    return getProperty("TransactionType") == null ? "Bean" : getProperty("TransactionType");
  }

  public String getEJBName()
  {
    return getProperty("ejbName");
  }

  public String getFullServerClassName()
  {
    return getProperty("ejbserver");
  }

  public String getFullHomeInterfaceClassName()
  {
    return getProperty("ejbhome");
  }

  public String getFullRemoteIntfClassName()
  {
    return getProperty("ejbobject");
  }

  public String getRemoteInterfaceName()
  {
    return JboNameUtil.getLastPartOfName(getFullRemoteIntfClassName());
  }

  public Object getServerClass()
  {
    return getJavaClass(getFullServerClassName());
  }

  public Object getHomeIntfClass()
  {
    return getInterface(getFullHomeInterfaceClassName(), isLocalEjb() ? "javax.ejb.EJBLocalHome" : "javax.ejb.EJBHome");
  }

  public Object getIntfClass()
  {
    return getInterface(getFullRemoteIntfClassName(), isLocalEjb() ? "javax.ejb.EJBLocalObject" : "javax.ejb.EJBObject");
  }

  private Object getInterface(String fullClassName, String superInterface)
  {
    JavaClass intf = (JavaClass)getJavaClass(fullClassName);
    intf.setInterface(true);
    intf.setSuperclass(superInterface);
    return intf;
  }

  private Object getJavaClass(String fullClassName)
  {
    URL url = JboFileUtil.createFileURL(getApplication().getSourcePathURL(), fullClassName.replace('.', '/') + ".java");
    return SysIde.getInstance().createJavaFile(getAppModule(), null, null, url);
  }
}

/*
 * Records an EJB platform's application module as a session bean in the application's ejb-jar
 * descriptor. addProjectEjbNode loads or creates the descriptor at the file path derived from the
 * application. It then fills a new session entry from the platform's settings and adds it to the
 * descriptor. For container-managed transactions it also sets the bean's methods to Required.
 */
package oracle.jbo.dt.kava;

import java.net.URL;

import oracle.jbo.dt.objects.JboDeployPlatform;
import oracle.jbo.dt.objects.JboEjbPlatform;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarIO;
import oracle.jdeveloper.xml.j2ee.ejb.Session;

public class BckEJBPlatform extends BckDeployPlatform {

  public BckEJBPlatform(JboDeployPlatform deployPlatform) {
    super(deployPlatform);
  }

  JboEjbPlatform getEjbPlatform() {
    return (JboEjbPlatform)getPlatform();
  }

  public void addProjectEjbNode() {
    updateDeploymentDescriptor();
  }

  private void updateDeploymentDescriptor() {
    URL descriptorFileURL = JboEjbPlatform.getXMLDescriptorFileURL(getApplication());
    // The descriptor URL is turned into a file name because the BckEjbDDGenerator calls here take
    // a file name string.
    String myDescriptorFileURL = JboFileUtil.getFileNameFromURL(descriptorFileURL);  

    EjbJarIO curEjbJar = BckEjbDDGenerator.loadOrCreateDescriptor(myDescriptorFileURL);

    // create a session bean for this bean
    Session session = curEjbJar.getEjbJar().getOrCreateEnterpriseBeans().createSession();
    // isStateless chooses between Stateless and Stateful.
    session.setSessionType(getEjbPlatform().isStateless() ? "Stateless" : "Stateful");
    session.setTransactionType(getEjbPlatform().getTransactionType());
    session.setEjbName (getEjbPlatform().getEJBName());
    session.setDisplayName(getEjbPlatform().getAppModule().getName());      
    session.setEjbClass(getEjbPlatform().getFullServerClassName());
    // A local EJB records the home and remote class names as local home and local interfaces.
    // Otherwise the same class names go into the home and remote elements.
    if (getEjbPlatform().isLocalEjb()) {
      session.setLocalHome(getEjbPlatform().getFullHomeInterfaceClassName());  
      session.setLocal( getEjbPlatform().getFullRemoteIntfClassName());
    }
    else {
      session.setHome(getEjbPlatform().getFullHomeInterfaceClassName());  
      session.setRemote( getEjbPlatform().getFullRemoteIntfClassName());      
    }
    // add the new bean to the descriptor
    BckEjbDDGenerator.addBeanToJar(curEjbJar, session, myDescriptorFileURL);
    // Only Container transactions get a method transaction entry: "*" with Required, keyed by the
    // session's EJB name. Bean-managed transactions get none.
    if (getEjbPlatform().getTransactionType().equals("Container")) {
      // set the configured transaction type for this bean in container mode
      BckEjbDDGenerator.setMethodTransactionTypeForBean(session.getEjbName(),
                                                   "*","Required",
                                                   myDescriptorFileURL);
    }
  }

}

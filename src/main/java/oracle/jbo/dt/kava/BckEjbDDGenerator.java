/*
 * Edits an EJB deployment descriptor kept at a file path. Each public entry point loads the
 * descriptor, or builds a fresh one with an assembly descriptor if the file is missing. It then
 * changes the in-memory tree and writes it back to the same path. addDefaultAppModuleBean builds a
 * stateful session bean and hands it to addBeanToJar, which skips names already present and
 * records the bean's transaction type as an env entry before saving.
 * setMethodTransactionTypeForBean groups methods under one container-transaction per attribute
 * value. addToBeanEnvironment only changes the jar object it is given and does not save.
 */
package oracle.jbo.dt.kava;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import oracle.javatools.xml.bind.ElementList;
import oracle.jbo.common.ejb.LocalApplicationModule;
import oracle.jbo.common.ejb.LocalApplicationModuleHome;
import oracle.jbo.common.remote.ejb.RemoteApplicationModule;
import oracle.jbo.common.remote.ejb.RemoteApplicationModuleHome;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.server.ejb.DefaultAppModuleSessionBeanImpl;
import oracle.jbo.server.ejb.LocalApplicationModuleImpl;
import oracle.jdeveloper.xml.j2ee.ejb.AssemblyDescriptor;
import oracle.jdeveloper.xml.j2ee.ejb.ContainerTransaction;
import oracle.jdeveloper.xml.j2ee.ejb.Ejb;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJar;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarIO;
import oracle.jdeveloper.xml.j2ee.ejb.Method;
import oracle.jdeveloper.xml.j2ee.ejb.Session;

public class BckEjbDDGenerator {

  public static void addDefaultAppModuleBean(String pathToXML) {

    // Without the flag, the bean gets the remote home, implementation and business interface.
    addDefaultAppModuleBean(pathToXML, false);

  }
  public static void addDefaultAppModuleBean(String pathToXML,
                                             boolean isLocalBusinessObjects) {
    // The loaded descriptor is passed on to addBeanToJar, so the save writes this same object
    // rather than a fresh load.
    EjbJarIO m_deployDescriptor = loadOrCreateDescriptor(pathToXML);
    Session session =
        m_deployDescriptor.getEjbJar().getOrCreateEnterpriseBeans().createSession();
    session.setSessionType("Stateful");
    // Because this is "Bean", addBeanToJar records the env entry jbo.ejb.transactiontype as
    // "Bean".
    session.setTransactionType("Bean");
    session.setEjbName("$DefaultAppModule");
    session.setDisplayName("$DefaultAppModule");

    // Each branch sets a matching home, bean class and business interface, so only one of local
    // home or home is filled in.
    if (isLocalBusinessObjects) {
        session.setLocalHome(LocalApplicationModuleHome.class.getName());

        session.setEjbClass(LocalApplicationModuleImpl.class.getName());


        session.setLocal(LocalApplicationModule.class.getName());

    } else {

        session.setHome(RemoteApplicationModuleHome.class.getName());

        session.setEjbClass(DefaultAppModuleSessionBeanImpl.class.getName());


        session.setRemote(RemoteApplicationModule.class.getName());
    }

    // If a bean named $DefaultAppModule already exists, the new session is dropped and the file is
    // not rewritten.
    BckEjbDDGenerator.addBeanToJar(m_deployDescriptor, session, pathToXML);
  }
  public static void setMethodTransactionTypeForBean(String beanName,
                                                     String method,
                                                     String transactionType,
                                                     String pathToXML) {

    EjbJarIO m_deployDescriptor = loadOrCreateDescriptor(pathToXML);

    AssemblyDescriptor fAssembly =
        m_deployDescriptor.getEjbJar().getOrCreateAssemblyDescriptor();

    ElementList fTransactions = fAssembly.getContainerTransactions();
    ContainerTransaction fTAT = null;
    // Reuses the first container-transaction whose attribute equals transactionType. For example,
    // two calls with "Required" for different methods both end up under one entry.
    for (Iterator i = fTransactions.iterator(); i.hasNext(); ) {
      ContainerTransaction fT = (ContainerTransaction)i.next();
      if (fT.getTransAttribute().equals(transactionType)) {
        fTAT = fT;
        break;
      }
    }

    // The entry is created and added here but only written to disk if a method is added below.
    if (fTAT == null) {
      fTAT = fAssembly.createContainerTransaction();
      fTAT.setTransAttribute(transactionType);
      fTransactions.add(fTAT);
    }

    ElementList fMethods = fTAT.getMethods();

    // Already registered: nothing to add and nothing to save
    for (Iterator m = fMethods.iterator(); m.hasNext(); ) {
      Method fMethod = (Method)m.next();
      if (fMethod.getEjbName().equals(beanName) &&
          fMethod.getMethodName().equals(method)) {
        return;
      }
    }

    // Reached only when the bean and method pair is new, so repeated calls with the same arguments
    // change nothing on disk.
    Method newMethod = fTAT.createMethod();
    newMethod.setEjbName(beanName);
    newMethod.setMethodName(method);
    fMethods.add(newMethod);

    BckEjbDDGenerator.saveDescriptor(m_deployDescriptor, pathToXML);
  }

  public static void addBeanToJar(Ejb bean,
                                  String pathToXML) {
    addBeanToJar(loadOrCreateDescriptor(pathToXML), bean, pathToXML);
  }

  static void addBeanToJar(EjbJarIO ejbJarIO, Ejb bean,
                                  String pathToXML) {
    EjbJar fEjbJar = ejbJarIO.getEjbJar();

    ElementList fEjbs = fEjbJar.getOrCreateEnterpriseBeans().getEjbs();
    // Beans are matched by ejb name alone, so an existing bean with the same name keeps its
    // definition and nothing is saved.
    for (Iterator i = fEjbs.iterator(); i.hasNext(); ) {
      Ejb fB = (Ejb)i.next();
      if (fB.getEjbName().equals(bean.getEjbName())) {
        return;
      }
    }

    fEjbs.add(bean);

    // Only session beans get the env entry, and any transaction type other than "Container" is
    // recorded as "Bean".
    if (bean instanceof Session) {
      Session s = (Session)bean;
      if (s.getTransactionType().equals("Container"))
        s.addEnvEntry("jbo.ejb.transactiontype", "java.lang.String", "Container");
      else
        s.addEnvEntry("jbo.ejb.transactiontype", "java.lang.String", "Bean");
    }

    saveDescriptor(ejbJarIO, pathToXML);
  }

  /**
   * Nothing is written here: for a missing path the new descriptor exists only in memory until a
   * later save.
   */
  static EjbJarIO loadOrCreateDescriptor(String path) {
    EjbJarIO deploymentDescriptor = null;
    try {
      deploymentDescriptor = new EjbJarIO();
      File f = new File(path);
      if (f.exists())
        deploymentDescriptor.load(BckIde.createURL(path));
      else {
        deploymentDescriptor.create();
        deploymentDescriptor.getEjbJar().getOrCreateAssemblyDescriptor();
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      // The IOException is turned into a JboException that names the path, after its stack trace
      // is printed.
      throw new JboException("IOException: [" + ex.getMessage() +
                             "] while loading file " + path);
    }
    return deploymentDescriptor;
  }


  private static void saveDescriptor(EjbJarIO ejbJarIO,
                                     String pathToXML) {

    // The URL is built outside the try, so only failures from save itself are wrapped in
    // JboException.
    URL url = BckIde.createURL(pathToXML);
    try {
      ejbJarIO.save(url);
    } catch (IOException ex) {
      throw new JboException("IOException: [" + ex.getMessage() +
                             "] while saving file " + pathToXML);
    }
  }

  static void addToBeanEnvironment(EjbJar jar,
                                          String beanName,
                                          String type, String key,
                                          String value) {
    // An unknown bean name is ignored, and nothing is saved; the caller must write the jar.
    Session session = jar.findSession(beanName);

    if (session != null) {
      session.addEnvEntry(key, type, value);
    }
  }
}

/*
 * Base for client tests that talk to a bean over JNDI. procArgv parses arguments and the connect
 * string, opens the writer, builds the context environment, looks up the home named by getEJBName
 * and lets the subclass create the bean object from mEJBHome, then runs doProcess and cleanUp. Any
 * exception is logged to the data writer, or to Diagnostic when there is none, after which the
 * writer is closed and the process exits with status 1.
 */
package oracle.jbo.kava;

import java.io.IOException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;

import oracle.jbo.common.Diagnostic;

/**
 *  Provides common APIs for usage in kavautil cli client tests.
 */
public abstract class KavaEJBCli extends KavaCliBase {

  //Client EJB APIs
  protected EJBHome mEJBHome;
  /**
   * Set by procArgv and cleared by removeEJBObject.
   */
  protected EJBObject mEJBObject;

  //Specific InitialContext factory name
  public static final String ORMI_INITIAL_CONTEXT_FACTORY = "com.evermind.server.rmi.RMIInitialContextFactory";

  /**
  *  Returns JNDI name to create the Bean
  *
  *  @return JNDI name
  */
  protected abstract String getEJBName();

  /**
  *  Creates EJBObject Instance
  *
  *  @return EJBObject instance
  */
  protected abstract EJBObject createEJBObject() throws Exception;


  public void procArgv(String[] argv)
  {
    Diagnostic.println("procArgv starting....");
    try {
      //parse any command args and set them in the properties
      parseArgs(argv);
      parseConnectString();
      openWriter();

      // Timing starts after parsing and the writer, so it covers context setup, lookup, bean
      // creation and doProcess.
      long startTime = System.currentTimeMillis();

      createInitialContextEnv();
      initADFContext();
      // lookupHome must run before createEJBObject, which relies on mEJBHome.
      lookupHome(getEJBName());
      mEJBObject =  createEJBObject();
      Diagnostic.setStopOnAssert(true);

      doProcess();

      long endTime = System.currentTimeMillis();

      cleanUp(startTime, endTime);
    }
    catch (Exception bex) {
      String msgErr = "KavaTest Error: unexpected exception (" + bex.getClass().getName() + ") raised during procArgv()";
      if (dataWriter != null) {
        try {
          logSep();
          logln(msgErr);
          log(bex);
          Diagnostic.printStackTrace(bex);
          logSep();          
        } catch (IOException iex) {
          //ignore
        }
      } else {
        Diagnostic.println("Kavaclibase fatal error: and no datawriter available - writing to Diagnostics");
        Diagnostic.println(msgErr);
        Diagnostic.printStackTrace(bex);
      }
      closeWriter();
      System.exit(1);
    }
  }


  /**
  *  Sets up the InitialContext environment that is needed to look up
  *  the EJB home.
  */
  public void createInitialContextEnv()
  {
    String provUrl = new StringBuffer().append("ormi://"
                                               ).append(mServerConn
                                               ).append(":").append(KavaJDBCInfo.mIIOPHostPort
                                               ).append("/").append(mJNDIName).toString();

    env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, ORMI_INITIAL_CONTEXT_FACTORY);
    env.put(javax.naming.Context.SECURITY_PRINCIPAL, mIasUserName);
    env.put(javax.naming.Context.SECURITY_CREDENTIALS, mIasUserPasswd);
    env.put(javax.naming.Context.PROVIDER_URL, provUrl);
  }

  protected void lookupHome(String beanName) throws Exception
  {
    InitialContext ic = new InitialContext(env);
    mEJBHome = (EJBHome)ic.lookup(beanName);
  }

  public void disconnectFromJboSession()
  {
    try {
      // Removal errors are printed rather than thrown.
      removeEJBObject();
    }
    catch (Exception e) {
      Diagnostic.println("Error removing EJBObject");
      Diagnostic.printStackTrace(e);
    }
  }

  protected void removeEJBObject() throws Exception
  {
    if (mEJBObject != null) {
      mEJBObject.remove();
      // Clearing the field makes a second call do nothing.
      mEJBObject = null;
    }
  }

  public void doProcess() throws Exception
  {

  }

  public EJBHome getEJBHome()
  {
    return mEJBHome;
  }

  public EJBObject getEJBObject()
  {
    return mEJBObject;
  }
}

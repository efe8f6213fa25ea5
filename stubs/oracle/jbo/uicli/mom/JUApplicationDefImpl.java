/*
 * Stand-in for JClient's oracle.jbo.uicli.mom.JUApplicationDefImpl (Oracle product, not available here).
 * Plain: a JClient project definition is a project the Kava compiler saved (a.P is a/P.jpx on the
 * class path); its root application is a JUApplication of an empty root application module whose
 * session has the project's packages loaded (jbo.project).
 */
package oracle.jbo.uicli.mom;

import java.util.Hashtable;
import java.util.Properties;

import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.uicli.binding.JUApplication;

public class JUApplicationDefImpl
{
  private String mName;

  JUApplicationDefImpl(String name)
  {
    mName = name;
  }

  /** Finds the project (JboException if it is not on the class path). */
  public void loadPackages()
  {
    MetaObjectManager.findProject(mName);
  }

  public DCDataControl createRootApplication(Hashtable env, String name, Object userData, String connectString,
                                             Properties props)
  {
    Hashtable appEnv = (Hashtable) env.clone();
    appEnv.put("jbo.project", mName);
    JUApplication app = new JUApplication(appEnv, name == null ? "$DefaultAppModule" : name, userData);
    app.setConnectionInfo(connectString, props);
    app.initialize();
    return app;
  }

  public String getClientType()
  {
    return "JClient";
  }
}

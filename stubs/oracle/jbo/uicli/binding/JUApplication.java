/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUApplication (Oracle product, not available here).
 * Plain: the data control of a JClient application: a root application module got through JNDI
 * (the BC4J runtime stand-in's oracle.jbo.common.JboInitialContextFactory) and the client's user
 * data. It is kept in its application module's session, where a form's panel binding finds it.
 */
package oracle.jbo.uicli.binding;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboException;

public class JUApplication extends DCJboDataControl
{
  private Object mUserData;

  /** The application of a new root application module of the definition named, in the JNDI environment. */
  public JUApplication(Hashtable env, String name, Object userData)
  {
    super(createRootApplicationModule(env, name));
    mUserData = userData;
    getApplicationModule().getSession().getUserData().put(JUApplication.class.getName(), this);
  }

  private static ApplicationModule createRootApplicationModule(Hashtable env, String name)
  {
    try
    {
      return ((ApplicationModuleHome) new InitialContext(env).lookup(name)).create();
    }
    catch (NamingException e)
    {
      throw new JboException("Application module " + name + " not found", e);
    }
  }

  public Object getUserData()
  {
    return mUserData;
  }
}

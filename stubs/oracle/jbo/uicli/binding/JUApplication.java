/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUApplication (Oracle product, not available here).
 * Plain: the data control of a JClient application: a root application module got through JNDI
 * (the BC4J runtime stand-in's oracle.jbo.common.JboInitialContextFactory) and the client's user
 * data, kept in that module's session, where a form's panel binding finds it; or the data control of
 * the application module a pool's session cookie checks out (not kept: the pool made the module).
 */
package oracle.jbo.uicli.binding;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboException;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.common.ws.WSApplicationModuleImpl;

public class JUApplication extends DCJboDataControl
{
  private Object mUserData;
  private SessionCookie mSessionCookie;
  private int mBundledExceptionMode;

  /** The application of a new root application module of the definition named, in the JNDI environment. */
  public JUApplication(Hashtable env, String name, Object userData)
  {
    super(createRootApplicationModule(env, name));
    mUserData = userData;
    getApplicationModule().getSession().getUserData().put(JUApplication.class.getName(), this);
  }

  public JUApplication(SessionCookie cookie)
  {
    super(useApplicationModule(cookie));
    mSessionCookie = cookie;
  }

  /** The application of a service application module: here that of its session cookie. */
  public JUApplication(WSApplicationModuleImpl am)
  {
    this(am.getSessionCookie());
  }

  private static ApplicationModule useApplicationModule(SessionCookie cookie)
  {
    try
    {
      return cookie.useApplicationModule();
    }
    catch (Exception e)
    {
      throw new JboException("No application module from the pool", e);
    }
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

  public void setSessionCookie(SessionCookie cookie)
  {
    mSessionCookie = cookie;
  }

  /** How errors are reported (bundled or one by one); the stand-in throws them as they come. */
  public void setBundledExceptionMode(int mode)
  {
    mBundledExceptionMode = mode;
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.common.ampool.ApplicationPoolImpl (Oracle product, not available here).
 * Plain: keeps the root application modules checked back in and hands them out again; a new one is
 * made by createNewInstance (subclasses override it): by the BC4J runtime stand-in
 * (ApplicationModuleImpl.createRootApplicationModule with the pool's environment), connected to the
 * pool's connect string (user and password from the environment, else from the URL).
 */
package oracle.jbo.common.ampool;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

public class ApplicationPoolImpl implements ApplicationPool
{
  private String mName;
  private String mAppModuleClass;
  private String mConnectString;
  private Hashtable mEnv;
  private SessionCookieFactory mCookieFactory;
  private Vector mAvailable = new Vector();

  /** Called by PoolMgr when it creates the pool. */
  public void initialize(String name, String appModuleClass, String connectString, Hashtable env)
  {
    mName = name;
    mAppModuleClass = appModuleClass;
    mConnectString = connectString;
    mEnv = env;
  }

  public String getPoolName()
  {
    return mName;
  }

  public String getApplicationModuleClass()
  {
    return mAppModuleClass;
  }

  public String getConnectString()
  {
    return mConnectString;
  }

  public void setSessionCookieFactory(SessionCookieFactory factory)
  {
    mCookieFactory = factory;
  }

  public SessionCookie createSessionCookie(String applicationId, String sessionId, Properties properties)
  {
    return mCookieFactory == null ? new SessionCookie(applicationId, sessionId, this)
      : mCookieFactory.createSessionCookie(applicationId, sessionId, this, properties);
  }

  /** A new, connected root application module of the pool's definition. */
  public ApplicationModule createNewInstance() throws Exception
  {
    ApplicationModule am = ApplicationModuleImpl.createRootApplicationModule(mAppModuleClass, mEnv);
    Properties info = new Properties();
    String[] keys = { "user", "password" };
    for (int i = 0; i < keys.length; i++)
    {
      if (mEnv.get(keys[i]) != null)
      {
        info.put(keys[i], mEnv.get(keys[i]));
      }
    }
    am.getTransaction().connect(mConnectString, info);
    return am;
  }

  synchronized ApplicationModule checkout() throws Exception
  {
    return mAvailable.isEmpty() ? createNewInstance() : (ApplicationModule) mAvailable.remove(0);
  }

  synchronized void checkin(ApplicationModule am)
  {
    mAvailable.addElement(am);
  }
}

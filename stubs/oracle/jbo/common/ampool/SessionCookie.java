/*
 * Stand-in for BC4J's oracle.jbo.common.ampool.SessionCookie (Oracle product, not available here).
 * Plain: a session's handle on its pool: useApplicationModule checks an instance out of the pool (or
 * keeps the one it holds), releaseApplicationModule(true, ..) checks it back in for the next session.
 * No state is passivated (manageState is not used).
 */
package oracle.jbo.common.ampool;

import oracle.jbo.ApplicationModule;

public class SessionCookie
{
  private ApplicationPoolImpl mPool;
  private ApplicationModule mAppModule;

  public SessionCookie(String applicationId, String sessionId, ApplicationPool pool)
  {
    mPool = (ApplicationPoolImpl) pool;
  }

  public synchronized ApplicationModule useApplicationModule() throws Exception
  {
    if (mAppModule == null)
    {
      mAppModule = mPool.checkout();
    }
    return mAppModule;
  }

  /** With checkin the instance goes back to the pool; else the cookie keeps it. */
  public synchronized void releaseApplicationModule(boolean checkin, boolean manageState)
  {
    if (checkin && mAppModule != null)
    {
      mPool.checkin(mAppModule);
      mAppModule = null;
    }
  }
}

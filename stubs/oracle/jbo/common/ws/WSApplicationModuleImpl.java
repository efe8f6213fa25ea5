/*
 * Stand-in for BC4J's oracle.jbo.common.ws.WSApplicationModuleImpl (Oracle product, not available here).
 * Plain: the client side of an application module reached through service messages ("Batch" sync
 * mode); here no messages are batched: it is the application module of its session cookie.
 */
package oracle.jbo.common.ws;

import oracle.jbo.common.ampool.SessionCookie;

public class WSApplicationModuleImpl
{
  private SessionCookie mCookie;

  public WSApplicationModuleImpl(SessionCookie cookie)
  {
    mCookie = cookie;
  }

  public SessionCookie getSessionCookie()
  {
    return mCookie;
  }
}

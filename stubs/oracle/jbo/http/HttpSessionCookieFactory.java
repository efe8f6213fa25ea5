/*
 * Stand-in for BC4J's oracle.jbo.http.HttpSessionCookieFactory (Oracle product, not available here).
 * Plain: the cookies of a pool used from web sessions; here a session cookie of the pool (no HTTP session
 * is tied to it).
 */
package oracle.jbo.http;

import java.util.Properties;

import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.common.ampool.SessionCookieFactory;

public class HttpSessionCookieFactory implements SessionCookieFactory
{
  public SessionCookie createSessionCookie(String applicationId, String sessionId, ApplicationPool pool,
                                           Properties properties)
  {
    return new SessionCookie(applicationId, sessionId, pool);
  }
}

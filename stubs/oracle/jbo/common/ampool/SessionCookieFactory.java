/*
 * Stand-in for BC4J's oracle.jbo.common.ampool.SessionCookieFactory (Oracle product, not available here).
 * Plain: makes the session cookies of a pool (oracle.jbo.http.HttpSessionCookieFactory).
 */
package oracle.jbo.common.ampool;

import java.util.Properties;

public interface SessionCookieFactory
{
  SessionCookie createSessionCookie(String applicationId, String sessionId, ApplicationPool pool,
                                    Properties properties);
}

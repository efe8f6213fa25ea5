/*
 * Stand-in for BC4J's oracle.jbo.common.ampool.ApplicationPool (Oracle product, not available here).
 * Plain: a named pool of root application modules of one definition, connected to one database;
 * ApplicationPoolImpl implements it. A session cookie checks an instance out and back in.
 */
package oracle.jbo.common.ampool;

import java.util.Properties;

public interface ApplicationPool
{
  String getPoolName();

  /** The application module definition the pool's instances are made of. */
  String getApplicationModuleClass();

  String getConnectString();

  /** The factory of the pool's session cookies. */
  void setSessionCookieFactory(SessionCookieFactory factory);

  /** A cookie for the session of the application; it checks an instance of the pool out when it is used. */
  SessionCookie createSessionCookie(String applicationId, String sessionId, Properties properties);
}

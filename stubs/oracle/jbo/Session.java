/*
 * Stand-in for BC4J's oracle.jbo.Session (Oracle product, not available here).
 * Plain: the session of a root application module (oracle.jbo.server.SessionImpl).
 */
package oracle.jbo;

import java.util.Hashtable;

public interface Session
{
  /** Loads the business components package of the name (or the package holding the named definition). */
  void loadPackage(String name);

  /** The full names of the application module definitions of the loaded packages. */
  String[] getAllApplicationModuleDefNames();

  Hashtable getEnvironment();

  Hashtable getUserData();
}

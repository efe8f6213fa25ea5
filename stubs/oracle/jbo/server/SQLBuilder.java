/*
 * Stand-in for BC4J's oracle.jbo.server.SQLBuilder (Oracle product, not available here).
 * Plain: only the members Kava calls.
 */
package oracle.jbo.server;

public interface SQLBuilder
{
  /** Registers the JDBC driver this SQL flavour uses by default. */
  void doRegisterDefaultDriver(String url);
}

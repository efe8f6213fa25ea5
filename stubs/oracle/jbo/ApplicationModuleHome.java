/*
 * Stand-in for BC4J's oracle.jbo.ApplicationModuleHome (Oracle product, not available here).
 * Plain: what the JNDI lookup of an application module definition gives (oracle.jbo.common.JboInitialContextFactory).
 */
package oracle.jbo;

public interface ApplicationModuleHome
{
  /** A new root application module of the definition, with its own session and transaction. */
  ApplicationModule create();
}

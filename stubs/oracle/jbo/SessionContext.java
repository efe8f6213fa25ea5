/*
 * Stand-in for BC4J's oracle.jbo.SessionContext (Oracle product, not available here).
 * Plain: the context of a user session, kept per thread by a SessionContextManager.
 */
package oracle.jbo;

public interface SessionContext
{
  int getType();
}

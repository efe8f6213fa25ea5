/*
 * Stand-in for BC4J's oracle.jbo.SessionContextManager (Oracle product, not available here).
 */
package oracle.jbo;

public interface SessionContextManager
{
  SessionContext getCurrentSession();

  void setCurrentSession(SessionContext context);
}

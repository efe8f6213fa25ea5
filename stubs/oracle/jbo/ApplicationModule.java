/*
 * Stand-in for BC4J's oracle.jbo.ApplicationModule (Oracle product, not available here).
 * Plain: only the members Kava calls.
 */
package oracle.jbo;

public interface ApplicationModule
{
  Transaction getTransaction();
}

/*
 * Stand-in for BC4J's oracle.jbo.Transaction (Oracle product, not available here).
 * Plain: only the members Kava calls.
 */
package oracle.jbo;

public interface Transaction
{
  /** Hands the query to the named dump class (e.g. oracle.jbo.server.QueryDumpRunProg) and returns its result. */
  String dumpQueryResult(String query, String dumpClassName, String[] data);
}

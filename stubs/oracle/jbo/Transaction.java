/*
 * Stand-in for BC4J's oracle.jbo.Transaction (Oracle product, not available here).
 * Plain: only the members Kava calls. oracle.jbo.server.DBTransactionImpl implements it over JDBC.
 */
package oracle.jbo;

import java.util.Hashtable;
import java.util.Properties;

public interface Transaction
{
  /** Hands the query to the named dump class (e.g. oracle.jbo.server.QueryDumpRunProg) and returns its result. */
  String dumpQueryResult(String query, String dumpClassName, String[] data);

  void connect(String url, String user, String password);

  /** Connects with the JDBC properties (user, password, ...). */
  void connect(String url, Properties info);

  /** Connects through the data source found under its JNDI name (in the given environment, if any). */
  void connectToDataSource(Hashtable env, String dataSourceName, String user, String password, boolean contextSwitch);

  /** Closes the connection; NotConnectedException if there is none. */
  void disconnect();

  /** Runs a SQL statement on the connection; returns its update count. */
  int executeCommand(String sql);
}

/*
 * Stand-in for Oracle JDBC's oracle.jdbc.driver.OracleResultSet (Oracle product, not available here).
 * The result sets of the OracleDriver stand-in implement it; only getCLOB is added to java.sql.ResultSet.
 */
package oracle.jdbc.driver;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CLOB;

public interface OracleResultSet extends ResultSet
{
  /** Returns the CLOB of the column, or null for a SQL NULL. */
  CLOB getCLOB(int columnIndex) throws SQLException;
}

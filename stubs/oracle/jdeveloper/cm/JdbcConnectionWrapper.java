/*
 * Stand-in for JDeveloper's oracle.jdeveloper.cm.JdbcConnectionWrapper (Oracle product, not
 * available here): a JDBC connection of the connection manager, opened through its driver.
 */
package oracle.jdeveloper.cm;

import java.sql.Connection;
import java.sql.DriverManager;

public class JdbcConnectionWrapper extends ConnectionWrapper
{
  public JdbcConnectionWrapper(ConnectionDescriptor cd)
  {
    super(cd);
  }

  public Connection getJdbcConnection() throws Exception
  {
    Class.forName(mDescriptor.getDriver());
    return DriverManager.getConnection(mDescriptor.getURL(), mDescriptor.getUsername(), mDescriptor.getPassword());
  }
}

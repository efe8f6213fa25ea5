/*
 * Stand-in for oracle.jbo.dt.objects.JboConnection (BC4J design time, Oracle product, not
 * available here): the database connection of a project (see JboApplication.getConnection),
 * its settings named by the Kava keywords (dburl, user, password), the JDeveloper connection
 * it is made from (NamedConnection), and, while the design time runs, the open JDBC connection.
 */
package oracle.jbo.dt.objects;

import java.sql.Connection;

import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionManager;

public class JboConnection extends JboNamedObject
{
  private static String sDefaultConnectionName;
  private Connection mConnection;

  public static void setDefaultConnectionName(String name)
  {
    sDefaultConnectionName = name;
  }

  public static String getDefaultConnectionName()
  {
    return sDefaultConnectionName;
  }

  public static ConnectionManager getConnectionManager()
  {
    return ConnectionManager.getInstance();
  }

  public static ConnectionDescriptor getConnectionDescriptor(String name)
  {
    return getConnectionManager().getConnectionDescriptor(name);
  }

  public String getConnectName()
  {
    return getProperty("dburl");
  }

  public void setConnectName(String url)
  {
    setProperty("dburl", url);
  }

  public String getUserName()
  {
    return getProperty("user");
  }

  public void setUserName(String user)
  {
    setProperty("user", user);
  }

  public String getPassword()
  {
    return getProperty("password");
  }

  public void setPassword(String password)
  {
    setProperty("password", password);
  }

  public boolean isPrompted()
  {
    return getBoolean("isPrompted", false);
  }

  public void setPrompted(boolean prompted)
  {
    setProperty("isPrompted", String.valueOf(prompted));
  }

  public String getNamedConnection()
  {
    return getProperty("NamedConnection");
  }

  public void setNamedConnection(String name)
  {
    setProperty("NamedConnection", name);
  }

  public Connection getConnection()
  {
    return mConnection;
  }

  public void setConnection(Connection connection)
  {
    mConnection = connection;
  }
}

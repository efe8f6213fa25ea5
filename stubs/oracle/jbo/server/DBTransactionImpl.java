/*
 * Stand-in for BC4J's oracle.jbo.server.DBTransactionImpl (Oracle product, not available here).
 * Plain: the JDBC connection of a root application module and its nested ones. The driver of the
 * SQL flavour (jbo.SQLBuilder, default Oracle: the oracle.jdbc.driver.OracleDriver stand-in) is
 * registered on connect. The application module of the 8i platform runs inside the database named by
 * its environment's HostName, ConnectionPort and Sid: its server-side connection (jdbc:oracle:kprb:)
 * is made to that database. No entity cache and no cursor is kept open, so their dumps write nothing.
 */
package oracle.jbo.server;

import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.jbo.JboException;
import oracle.jbo.NotConnectedException;
import oracle.jbo.common.PropertyMetadata;

public class DBTransactionImpl implements DBTransaction
{
  private Connection mConnection;
  private String mDatabaseURL;

  public DBTransactionImpl(Hashtable env)
  {
    if ("8i".equals(env.get("DeployPlatform")))
    {
      mDatabaseURL = "jdbc:oracle:thin:@" + env.get("HostName") + ":" + env.get("ConnectionPort") + ":" + env.get("Sid");
    }
  }

  public void connect(String url, String user, String password)
  {
    Properties info = new Properties();
    info.put("user", user);
    info.put("password", password);
    connect(url, info);
  }

  public void connect(String url, Properties info)
  {
    if (url.startsWith("jdbc:oracle:kprb:") && mDatabaseURL != null)
    {
      url = mDatabaseURL;
    }
    SQLBuilderFactory.create(PropertyMetadata.PN_SQLBUILDERIMPL.getProperty()).doRegisterDefaultDriver(url);
    try
    {
      mConnection = DriverManager.getConnection(url, info);
    }
    catch (SQLException e)
    {
      throw new JboException("Cannot connect to " + url, e);
    }
  }

  public void connectToDataSource(Hashtable env, String dataSourceName, String user, String password,
                                  boolean contextSwitch)
  {
    try
    {
      DataSource ds = (DataSource) new InitialContext(env).lookup(dataSourceName);
      mConnection = (user == null || user.length() == 0) ? ds.getConnection() : ds.getConnection(user, password);
    }
    catch (Exception e)
    {
      throw new JboException("Cannot connect to data source " + dataSourceName, e);
    }
  }

  public Connection getConnection()
  {
    if (mConnection == null)
    {
      throw new NotConnectedException("Not connected to the database");
    }
    return mConnection;
  }

  public void disconnect()
  {
    try
    {
      getConnection().close();
    }
    catch (SQLException e)
    {
      throw new JboException("Cannot disconnect", e);
    }
    mConnection = null;
  }

  public int executeCommand(String sql)
  {
    try
    {
      Statement stmt = getConnection().createStatement();
      try
      {
        return stmt.executeUpdate(sql);
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException("Cannot execute " + sql, e);
    }
  }

  public String dumpQueryResult(String query, String dumpClassName, String[] data)
  {
    try
    {
      Object dump = Class.forName(dumpClassName).getDeclaredConstructor().newInstance();
      return (String) dump.getClass().getMethod("initialize", String.class, String[].class).invoke(dump, query, data);
    }
    catch (Exception e)
    {
      throw new JboException("Cannot dump " + query + " with " + dumpClassName, e);
    }
  }

  public void dumpEntityCaches(Writer out)
  {
  }

  public void showCursorUsage(Writer out)
  {
  }
}

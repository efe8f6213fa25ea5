/*
 * Stand-in for Oracle JDBC's oracle.jdbc.driver.OracleDriver (Oracle product, not available here).
 * Accepts jdbc:oracle:thin:[user/pwd]@host:port:SID and jdbc:oracle:oci8:[user/pwd]@[alias] and hands
 * each connection on to a local H2 database in Oracle compatibility mode: one database per SID (or oci8
 * alias; ORACLE_SID or ORCL when empty), in the folder named by the system property kava.db.dir
 * (default: kava-db in the user's home). Host and port are not used: no network connection is opened.
 * Added Oracle behaviour the Kava tools rely on: EMPTY_CLOB(), writing the CLOB of a row selected
 * FOR UPDATE (oracle.sql.CLOB), and close() committing an open transaction.
 */
package oracle.jdbc.driver;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.CLOB;

public class OracleDriver implements Driver
{
  /** System property naming the folder of the databases. */
  public static final String DB_DIR_PROPERTY = "kava.db.dir";

  private static final Pattern URL = Pattern.compile("jdbc:oracle:(thin|oci8)(:([^@]*)@(.*))?");
  private static final Pattern FOR_UPDATE =
    Pattern.compile("(?is)(\\s*SELECT\\s.*?)(\\sFROM\\s.*\\sFOR\\s+UPDATE\\b.*)");

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  public boolean acceptsURL(String url)
  {
    return url != null && URL.matcher(url).matches();
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
    {
      return null;
    }
    Matcher m = URL.matcher(url);
    m.matches();
    String login = m.group(3) == null ? "" : m.group(3);
    String db = m.group(4) == null ? "" : m.group(4);
    Properties props = new Properties();
    props.setProperty("user", info.getProperty("user", ""));
    props.setProperty("password", info.getProperty("password", ""));
    if (login.length() > 0)
    {
      int slash = login.indexOf('/');
      props.setProperty("user", slash < 0 ? login : login.substring(0, slash));
      if (slash >= 0)
      {
        props.setProperty("password", login.substring(slash + 1));
      }
    }
    String[] parts = db.split(":", -1);
    if (m.group(1).equals("thin") && parts.length != 3)
    {
      throw new SQLException("Invalid Oracle URL, expected jdbc:oracle:thin:[user/pwd]@host:port:SID: " + url);
    }
    String sid = parts[parts.length - 1];
    if (sid.length() == 0)
    {
      sid = System.getenv("ORACLE_SID") != null ? System.getenv("ORACLE_SID") : "ORCL";
    }
    if (!sid.matches("[A-Za-z0-9_$#]+"))
    {
      throw new SQLException("ORA-12505: invalid SID " + sid);
    }
    File dir = new File(System.getProperty(DB_DIR_PROPERTY,
                                           System.getProperty("user.home") + File.separator + "kava-db"));
    dir.mkdirs();
    Connection h2 = new org.h2.Driver().connect("jdbc:h2:" + new File(dir, sid.toUpperCase()).getAbsolutePath() +
                                                ";MODE=Oracle", props);
    Statement stmt = h2.createStatement();
    try
    {
      stmt.execute("CREATE ALIAS IF NOT EXISTS EMPTY_CLOB FOR 'oracle.jdbc.driver.OracleDriver.emptyClob'");
    }
    catch (SQLException e)
    {
      // not the database's owner: the owner's connections have created it
    }
    stmt.close();
    return (Connection) wrap(h2, Connection.class, h2);
  }

  /** The body of the SQL function EMPTY_CLOB(): an empty, not null, CLOB. */
  public static Clob emptyClob(Connection conn) throws SQLException
  {
    return conn.createClob();
  }

  // Hands every call on to H2's object; statements and result sets are wrapped in turn.
  private static Object wrap(final Object target, Class type, final Connection h2)
  {
    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class[] { type },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
          String name = method.getName();
          if (name.equals("getCLOB"))
          {
            return toCLOB((ResultSet) target, ((Integer) args[0]).intValue(), h2);
          }
          if ((name.startsWith("prepare") || name.startsWith("execute")) && args != null && args[0] instanceof String)
          {
            // a row selected FOR UPDATE is found again by its row id when its CLOB is written
            args[0] = FOR_UPDATE.matcher((String) args[0]).replaceFirst("$1, _ROWID_$2");
          }
          if (name.equals("close") && target == h2 && !h2.isClosed() && !h2.getAutoCommit())
          {
            h2.commit(); // as Oracle does when a connection is closed
          }
          Object result;
          try
          {
            result = method.invoke(target, args);
          }
          catch (InvocationTargetException e)
          {
            throw e.getCause();
          }
          if (result instanceof Statement && method.getReturnType().isInterface())
          {
            return wrap(result, method.getReturnType(), h2);
          }
          if (result instanceof ResultSet)
          {
            return wrap(result, OracleResultSet.class, h2);
          }
          if (result instanceof Clob && target instanceof ResultSet)
          {
            ResultSet rs = (ResultSet) target;
            return toCLOB(rs, args[0] instanceof String ? rs.findColumn((String) args[0]) : ((Integer) args[0]).intValue(), h2);
          }
          return result;
        }
      });
  }

  private static CLOB toCLOB(ResultSet rs, int col, Connection h2) throws SQLException
  {
    Clob clob = rs.getClob(col);
    if (clob == null)
    {
      return null;
    }
    String value = clob.getSubString(1, (int) clob.length());
    Object rowId;
    try
    {
      rowId = rs.getObject("_ROWID_");
    }
    catch (SQLException e)
    {
      return new CLOB(value, null, null, null); // row not locked: read only
    }
    ResultSetMetaData md = rs.getMetaData();
    return new CLOB(value, h2, "UPDATE \"" + md.getSchemaName(col) + "\".\"" + md.getTableName(col) + "\" SET \"" +
                    md.getColumnName(col) + "\" = ? WHERE _ROWID_ = ?", rowId);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 1;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}

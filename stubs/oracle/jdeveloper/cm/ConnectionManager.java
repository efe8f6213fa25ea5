/*
 * Stand-in for JDeveloper's connection manager oracle.jdeveloper.cm.ConnectionManager (Oracle
 * product, not available here): the IDE's one set of named connections, kept in a file of
 * properties (XML) named <name>.url, .user, .password (when deployed), .type, .driver.
 */
package oracle.jdeveloper.cm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class ConnectionManager
{
  private static ConnectionManager sInstance;
  private final TreeMap mConnections = new TreeMap();

  public static ConnectionManager getInstance()
  {
    if (sInstance == null)
    {
      sInstance = new ConnectionManager();
    }
    return sInstance;
  }

  public String[] getConnectionNames()
  {
    return (String[])mConnections.keySet().toArray(new String[mConnections.size()]);
  }

  public ConnectionDescriptor getConnectionDescriptor(String name)
  {
    return (ConnectionDescriptor)mConnections.get(name);
  }

  /**
   * Adds the connection, or replaces the one of the same name.
   */
  public void addConnection(ConnectionDescriptor cd)
  {
    mConnections.put(cd.getConnectionName(), cd);
  }

  public ConnectionWrapper getConnection(String name)
  {
    return getConnection(getConnectionDescriptor(name));
  }

  public ConnectionWrapper getConnection(ConnectionDescriptor cd)
  {
    return "JDBC".equals(cd.getConnectionType()) ? new JdbcConnectionWrapper(cd) : new ConnectionWrapper(cd);
  }

  /**
   * Adds the connections of the file, if there is one.
   */
  public void loadFromFile(String fileName) throws IOException
  {
    if (!new File(fileName).exists())
    {
      return;
    }
    Properties props = new Properties();
    InputStream in = new FileInputStream(fileName);
    try
    {
      props.loadFromXML(in);
    }
    finally
    {
      in.close();
    }
    for (Iterator it = props.keySet().iterator(); it.hasNext(); )
    {
      String key = (String)it.next();
      if (key.endsWith(".url"))
      {
        String name = key.substring(0, key.length() - 4);
        ConnectionDescriptor cd = new ConnectionDescriptor(name, props.getProperty(key), props.getProperty(name + ".user"),
                                                           props.getProperty(name + ".password"), props.containsKey(name + ".password"));
        cd.setConnectionType(props.getProperty(name + ".type", cd.getConnectionType()));
        cd.setDriver(props.getProperty(name + ".driver", cd.getDriver()));
        addConnection(cd);
      }
    }
  }

  /**
   * Writes all the connections to the file.
   */
  public void deployToFile(String fileName, boolean append) throws IOException
  {
    Properties props = new Properties();
    for (Iterator it = mConnections.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry)it.next();
      ConnectionDescriptor cd = (ConnectionDescriptor)e.getValue();
      props.setProperty(e.getKey() + ".url", cd.getURL());
      props.setProperty(e.getKey() + ".user", cd.getUsername());
      props.setProperty(e.getKey() + ".type", cd.getConnectionType());
      props.setProperty(e.getKey() + ".driver", cd.getDriver());
      if (cd.isDeployPassword())
      {
        props.setProperty(e.getKey() + ".password", cd.getPassword());
      }
    }
    new File(fileName).getAbsoluteFile().getParentFile().mkdirs();
    OutputStream out = new FileOutputStream(fileName);
    try
    {
      props.storeToXML(out, "IDE connections");
    }
    finally
    {
      out.close();
    }
  }
}

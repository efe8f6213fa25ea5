/*
 * Stand-in for JDeveloper's oracle.jdeveloper.cm.ConnectionDescriptor (Oracle product, not
 * available here): a named connection: its type (JDBC), URL, user, password (kept with the
 * connection when deployed, else asked for), and the JDBC driver class (Oracle's thin driver).
 */
package oracle.jdeveloper.cm;

public class ConnectionDescriptor
{
  private final String mName;
  private final String mURL;
  private final String mUsername;
  private final String mPassword;
  private final boolean mDeployPassword;
  private String mType = "JDBC";
  private String mDriver = "oracle.jdbc.driver.OracleDriver";

  public ConnectionDescriptor(String name, String url, String username, String password, boolean deployPassword)
  {
    mName = name;
    mURL = url;
    mUsername = username;
    mPassword = password;
    mDeployPassword = deployPassword;
  }

  public String getConnectionName()
  {
    return mName;
  }

  public String getURL()
  {
    return mURL;
  }

  public String getUsername()
  {
    return mUsername;
  }

  public String getPassword()
  {
    return mPassword;
  }

  public boolean isDeployPassword()
  {
    return mDeployPassword;
  }

  public String getConnectionType()
  {
    return mType;
  }

  public void setConnectionType(String type)
  {
    mType = type;
  }

  public String getDriver()
  {
    return mDriver;
  }

  public void setDriver(String driver)
  {
    mDriver = driver;
  }
}

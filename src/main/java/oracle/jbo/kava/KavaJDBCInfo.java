/*
 * Holds JDBC connection settings in static fields that every instance shares, fills them by
 * parsing a colon-separated connect string, and uses them to run SQL scripts and open connections.
 * parseConnectString must run first. It sets the driver type id, user, password, host, port, sid,
 * the database URL and the login string, and registerJDBCDriver, createJDBCConnection,
 * executeSQLScript and the isOracle checks read these afterwards. Because the fields are static, a
 * second parse overwrites the first parse's values for all callers, and any field that parse
 * doesn't reach keeps its earlier value.
 */
package oracle.jbo.kava;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.jbo.ApplicationModule;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.QueryDumpRunProg;
import oracle.lite.tool.SQLPlus;

public class KavaJDBCInfo
{
  /**
   * Connect string read by parseConnectString. Its tokens come in this order: jdbc, maker, driver
   * type, login, then port and sid for the thin and kprb drivers. The 8i path overwrites it.
   */
  public static String mJDBCConnURL =
    "jdbc:oracle:oci8:scott/tiger@";

  /**
   * Built by parseConnectString from the parsed parts and handed to DriverManager; for db2 it is
   * jdbc:db2: followed by the database name.
   */
  public static String mJDBCDatabaseURL = "";
  public static String mJDBCDriverMaker = "";
  public static String mJDBCDriverType = "";
  public static String mJDBCUserName = "";
  public static String mJDBCUserPwd = "";
  public static String mJDBCHostName = "";
  /**
   * -1 means no port was parsed, and the database URL then leaves out the port segment.
   */
  public static int mJDBCHostPort = -1;
  /**
   * Not set by parsing; in this class it is only printed by dumpConnectParameters.
   */
  public static int mIIOPHostPort = 2481;
  public static String mJDBCSidName = "";
  /**
   * Holds the login as taken from the connect string in user/pwd@host form; for db2 it holds the
   * token after the database name, and it is rebuilt for polite and odbc.
   */
  public static String mSQLPlusLogin = "";

  /**
   * mJDBCDriverTypeId holds one of these ids, and the Oracle and polite ids decide isOracle,
   * isOracleFamily and bindVariable.
   */
  public static final int JDBC_DRIVER_UNKNOWN = -1;
  public static final int JDBC_DRIVER_ORACLE_THIN = 10;
  public static final int JDBC_DRIVER_ORACLE_OCI8 = 11;
  public static final int JDBC_DRIVER_ORACLE_KPRB = 12;
  public static final int JDBC_DRIVER_POLITE = 100;
  public static final int JDBC_DRIVER_ODBC = 200;
  public static final int JDBC_DRIVER_DB2 = 500;

  public static int mJDBCDriverTypeId = JDBC_DRIVER_UNKNOWN;

  /**
   * Loaded lazily by getPersistManagerClassName and reused on later calls.
   */
  private static Class db2PersistManagerClass;
  private static Class oraclePersistManagerClass;

  /**
   *  parseConnectString(version)
   *    splits mJDBCConnURL into driver, login, host, port and sid fields;
   *    version "8i" forces the kprb driver.
   */
  public void parseConnectString(String version)
  {
    int indx;
    String s, s1;

    // Tokens are split only on ':'. For example, jdbc:oracle:thin:scott/tiger@myhost:1521:orcl
    // gives jdbc, oracle, thin, scott/tiger@myhost, 1521 and orcl.
    StringTokenizer st = new StringTokenizer(mJDBCConnURL, ":");

    try
    {
      s = st.nextToken();                           // 'jdbc'
      if (!s.equals("jdbc"))
      {
        throw new KavaException("Unrecognized connect string: "+
                                mJDBCConnURL);
      }

      mJDBCDriverMaker = st.nextToken();// 'oracle', 'polite', 'odbc' or 'db2'
      if (!(mJDBCDriverMaker.equals("oracle")) &&
          !(mJDBCDriverMaker.equals("polite")) &&
          !(mJDBCDriverMaker.equals("odbc")))
      {
        // db2 strings have the form jdbc:db2:<dbname>:<login> with no driver type token, so the
        // database name goes into both sid and host and the login comes next.
        if (mJDBCDriverMaker.equals("db2"))
        {
          mJDBCDriverTypeId = JDBC_DRIVER_DB2;
          mJDBCDriverType = "db2";

          // in the case of Db2 driver the MSQLPlus login string contains the db name
          mJDBCSidName = st.nextToken();
          mJDBCHostName = mJDBCSidName;
          mSQLPlusLogin = st.nextToken();
        }
        else
        {
          throw new KavaException("Unrecognized connect string: "+
                                  mJDBCConnURL);
        }
      }
      else
      {
        mJDBCDriverType = st.nextToken();   // 'oci8' or 'thin'
        mSQLPlusLogin = st.nextToken();     // 'user/pwd@host'  (comes before host/port/sid)

        if (mJDBCDriverMaker.equals("oracle"))
        {
          if (mJDBCDriverType.equals("thin"))
          {
            mJDBCDriverTypeId = JDBC_DRIVER_ORACLE_THIN;
          }
          else if (mJDBCDriverType.equals("oci8"))
          {
            mJDBCDriverTypeId = JDBC_DRIVER_ORACLE_OCI8;
          }
          else if (mJDBCDriverType.equals("kprb"))
          {
            mJDBCDriverTypeId = JDBC_DRIVER_ORACLE_KPRB;
          }
          else
          {
            throw new KavaException("Invalid JDBC driver type: "+
                                    mJDBCDriverType);
          }
        }
        else if (mJDBCDriverMaker.equals("polite"))
        {
          mJDBCDriverTypeId = JDBC_DRIVER_POLITE;
        }
        else if (mJDBCDriverMaker.equals("odbc"))
        {
          mJDBCDriverTypeId = JDBC_DRIVER_ODBC;
        }
        else
        {
          throw new KavaException("Invalid JDBC driver maker: "+
                                  mJDBCDriverMaker);
        }
      }

      // Text after '@' becomes the host: scott/tiger@myhost gives host myhost and leaves
      // scott/tiger for the user split. For db2 this replaces the host copied from the database
      // name only when the login contains '@'.
      indx = mSQLPlusLogin.indexOf('@');        // 'scott/tiger'
      if (indx >= 0)
      {
        mJDBCHostName = mSQLPlusLogin.substring(indx + 1);
        s = mSQLPlusLogin.substring(0, indx);
      }
      else
      {
        s = mSQLPlusLogin;
      }

      // Without '/' only the user is set, and the password keeps whatever value it had before.
      indx = s.indexOf('/');        // 'scott/tiger'
      if (indx >= 0)
      {
        mJDBCUserPwd = s.substring(indx + 1);
        mJDBCUserName = s.substring(0, indx);
      }
      else
      {
        mJDBCUserName = s;                             // just 'scott'
      }

      // Only thin and kprb strings carry port and sid tokens. For oci8 the host in the login is
      // the only location, so the port keeps its earlier value, which starts at -1.
      if (mJDBCDriverType.equals("thin") || mJDBCDriverType.equals("kprb"))
      { // port number is only used with THIN driver
        s1 = st.nextToken();                // port number
        // A non-numeric port throws NumberFormatException. The generic catch below drops it, so
        // this call sets neither the sid nor the database URL.
        mJDBCHostPort = new Integer(s1).intValue();

        mJDBCSidName = st.nextToken();    // database name
      }

      // The 8i version switches to kprb whatever the string said, and the database URL becomes
      // just jdbc:oracle:kprb: with no host, port or sid.
      if (version.equals("8i"))
      { // override existing 8i conn parsing
        mJDBCDriverTypeId = JDBC_DRIVER_ORACLE_KPRB;
        mJDBCDriverType = "kprb";
        mJDBCConnURL = "jdbc:oracle:" + mJDBCDriverType + ":";
        mJDBCDatabaseURL =
            mJDBCConnURL;
      }
      else if (mJDBCDriverTypeId == JDBC_DRIVER_DB2)
      {
        // mJDCBDatabaseURL - for Db2 this basically is a connect string
        mJDBCDatabaseURL = "jdbc:" + mJDBCDriverMaker + ":" +
            mJDBCSidName;
      }
      else
      {
        // mJDCBDatabaseURL - e.g. jdbc:oracle:thin:@host:port:sid
        mJDBCDatabaseURL = "jdbc:" + mJDBCDriverMaker + ":" + mJDBCDriverType +
            (mJDBCHostName.equals("") ? "" : (":@" + mJDBCHostName)) +
            (mJDBCHostPort == -1 ? "" : (":" + mJDBCHostPort)) +
            (mJDBCSidName.equals("") ? "" : (":" + mJDBCSidName));

        if (mJDBCDriverMaker.equals("polite"))
        {
          // For polite and odbc the login is rebuilt so that the part after '@' names an odbc
          // source built from the driver type token, e.g. scott/tiger@odbc:polite:<type>.
          mSQLPlusLogin = mJDBCUserName + "/" + mJDBCUserPwd + "@" +
              "odbc:polite" + ":" + mJDBCDriverType;
        }

        if (mJDBCDriverMaker.equals("odbc"))
        {
          mSQLPlusLogin = mJDBCUserName + "/" + mJDBCUserPwd + "@" +
              "odbc" + ":" + mJDBCDriverType;
        }
      }
    }
    catch (KavaException kex)
    {
      // KavaException is rethrown so that unrecognized makers or driver types reach the caller.
      // Any other exception, such as a missing token, is dropped and parsing simply stops at that
      // point.
      throw kex;
    }
    catch (Exception ex)
    {
    }

    // Runs after a full parse and after a dropped exception alike, printing whatever state the
    // fields reached.
    dumpConnectParameters();
  }
  
  /**
   * Prints every parsed field through Diagnostic; the connect string, password and login go
   * through hidePassword first.
   */
  public void dumpConnectParameters()
  {
    Diagnostic.println("--------------------------------------------------");
    Diagnostic.println("JDBC parsed parameters");
    Diagnostic.println("mJDBCConnURL     = " + hidePassword(mJDBCConnURL));
    Diagnostic.println("mJDBCDriverMaker = " + mJDBCDriverMaker);
    Diagnostic.println("mJDBCDriverType  = " + mJDBCDriverType);
    Diagnostic.println("mJDBCHostName    = " + mJDBCHostName);
    Diagnostic.println("mJDBCHostPort    = " + mJDBCHostPort);
    Diagnostic.println("mIIOPHostPort    = " + mIIOPHostPort);
    Diagnostic.println("mJDBCSidName     = " + mJDBCSidName);
    Diagnostic.println("--------------------------------------------------");

    Diagnostic.println("mJDBCDatabaseURL = " + mJDBCDatabaseURL);
    Diagnostic.println("mJDBCUserName    = " + mJDBCUserName);
    Diagnostic.println("mJDBCUserPwd     = " + hidePassword(mJDBCUserPwd));
    Diagnostic.println("--------------------------------------------------");

    Diagnostic.println("mSQLPlusLogin = " + hidePassword(mSQLPlusLogin));
    Diagnostic.println("--------------------------------------------------");
  }

  // keeps the password out of diagnostic output
  private static String hidePassword(String text)
  {
    // When no password is set the text comes back unchanged, because replacing an empty string
    // would insert the mask between every character.
    if (text == null || mJDBCUserPwd == null || mJDBCUserPwd.length() == 0)
    {
      return text;
    }
    // Masks every occurrence of the password, including those inside the login and the connect
    // string.
    return text.replace(mJDBCUserPwd, "****");
  }

  // execute SQL script file found in path on filesystem
  // e.g. /jdboapps/sqlscripts/createTablesSQL
  public static void executeSQLScript(ApplicationModule appModule, String version, String script)
  {
    String scriptHeader;
    String result = "Error: not run";
    String fileSep = File.separator;

    // Converts separators to the platform's own, so a script path written with either kind of
    // slash resolves on both Windows and Unix.
    if( fileSep.equals("\\")){
      scriptHeader = script.replace('/', '\\');
    }
    else if( fileSep.equals("/")){
      scriptHeader =script.replace('\\', '/');
    }
    else {
      scriptHeader = script;
    }
    
    String KAVA_DEFAULT_LOCATION =
        "src" +fileSep+ "oracle" +fileSep+ "jbo" +fileSep+ "test"; // path to test artifacts
    
    String jboBase = System.getProperty("jbo.base");
    // The test is > 0, not >= 0, so a path that begins with the prefix is left alone. Otherwise
    // everything up to the prefix and the separator after it is replaced by the jbo.base property:
    // a/src/oracle/jbo/test/x/y becomes <jbo.base>/x/y.
    if( scriptHeader.indexOf(KAVA_DEFAULT_LOCATION)>0 ){      
      int skipPos = scriptHeader.indexOf(KAVA_DEFAULT_LOCATION) + KAVA_DEFAULT_LOCATION.length();
      scriptHeader =jboBase + fileSep +scriptHeader.substring(skipPos+1);
      Diagnostic.println("WARNING - CONVERTED SCRIPT PATH : " + scriptHeader);
    }
      
    // DB2 runs a file with a .db2 suffix through the in-process SQLPlus tool, passing
    // login@databaseURL as the connect argument. The result is set to "0" once SQLPlus.main
    // returns.
    if (mJDBCDriverTypeId == JDBC_DRIVER_DB2)
    {
      scriptHeader = scriptHeader + ".db2";
      Diagnostic.println("Executing SQL script: '" + scriptHeader + "'... ");

      File scriptFile = new File(scriptHeader);
      // A missing .db2 file throws instead of silently running nothing.
      if (!scriptFile.exists()){
        throw new KavaException("SQL script file for DB2 not found: "+
                              scriptHeader);
      }
      String[] scriptParms = new String[2];
      scriptParms[0] = mSQLPlusLogin + "@" +  mJDBCDatabaseURL;
      scriptParms[1] = "@" + scriptHeader;
      SQLPlus.main(scriptParms);
      result = "0";
    }
    else
    {
      Diagnostic.println("Executing SQL script: '" + scriptHeader + "'... ");

      // run through the application module's transaction when one is available
      if (appModule != null && !version.equals("8i") &&
          !version.equalsIgnoreCase("EjbIas"))
      {
        // Runs sqlplus with the login and @script through the transaction's QueryDumpRunProg hook,
        // and a result of "8" leads to one retry with msql and the same arguments. A null module
        // and the 8i and EjbIas versions take the local runner below instead.
        result =
            appModule.getTransaction().dumpQueryResult("sqlplus " + mSQLPlusLogin + " @" + scriptHeader,
                          "oracle.jbo.server.QueryDumpRunProg", null);
        if (result.equals(Integer.toString(8)))
        {
          result =
              appModule.getTransaction().dumpQueryResult("msql " + mSQLPlusLogin + " @" + scriptHeader,
                            "oracle.jbo.server.QueryDumpRunProg", null);
        }
      }
      else
{
          try
          {
              // Same sqlplus-then-msql sequence with a runner created here. An exception is
              // printed, and result keeps "Error: not run" unless an earlier call had already set
              // it.
              QueryDumpRunProg queryrunprog = new QueryDumpRunProg();
              result =
 queryrunprog.initialize("sqlplus " + mSQLPlusLogin + " @" + scriptHeader,
                                      null);
              if (result.equals(Integer.toString(8)))
              {
                  result =
 queryrunprog.initialize("msql " + mSQLPlusLogin + " @" + scriptHeader,
                                          null);
              }
          }
          catch (Exception e)
          {
              Diagnostic.printStackTrace(e);
          }
      }
    }
    // Prints whatever string the runner returned, or "Error: not run" if no path set it.
    Diagnostic.println("Finished execute SQL (return code: " +
                       result + ")");
  }

  /**
   * Loads and registers the driver class picked by the parsed type id: DB2 for db2, and the Oracle
   * driver for every other id, polite and odbc included. Failures to load or create it propagate
   * to the caller.
   */
  public void registerJDBCDriver() throws Exception
  {
    String driverString;
    if (mJDBCDriverTypeId == JDBC_DRIVER_DB2)
    {
      driverString = "COM.ibm.db2.jdbc.app.DB2Driver";
    }
    else
    {
      driverString = "oracle.jdbc.driver.OracleDriver";
    }
    DriverManager.registerDriver((Driver) Class.forName(driverString).newInstance());
  }

  /**
   * True only for the thin, oci8 and kprb ids; polite counts only in isOracleFamily.
   */
  public boolean isOracle()
  {
    return
        (mJDBCDriverTypeId == JDBC_DRIVER_ORACLE_THIN) ||
        (mJDBCDriverTypeId == JDBC_DRIVER_ORACLE_OCI8) ||
        (mJDBCDriverTypeId == JDBC_DRIVER_ORACLE_KPRB);
  }

  public boolean isOracleFamily()
  {
    return isOracle() || (mJDBCDriverTypeId == JDBC_DRIVER_POLITE);
  }

  /**
   * Oracle-family drivers get numbered bind markers, so index 3 gives :3. Every other driver gets
   * a plain ? and the index is not used.
   */
  public String bindVariable(int bindIndex)
  {
    return isOracleFamily() ? (":" + bindIndex) : "?";
  }

  /**
   * Loads each persist manager class at most once per type and returns its name, so a missing
   * class shows up here as NoClassDefFoundError.
   */
  public String getPersistManagerClassName()
  {
    String pmName = null;
    if (mJDBCDriverTypeId == JDBC_DRIVER_DB2)
    {
    Class clzz = db2PersistManagerClass;
      if(clzz==null){
        clzz = loadClass("oracle.jbo.pcoll.pmgr.DB2PersistManager");
        db2PersistManagerClass = clzz;
      }
      pmName = clzz.getName();
    }
    else
    {
    Class clzz = oraclePersistManagerClass;
      if(clzz==null){
        clzz = loadClass("oracle.jbo.pcoll.OraclePersistManager");
        oraclePersistManagerClass = clzz;
      }
      pmName = clzz.getName();
    }
    return pmName;
  }


    /**
     * With a data source name it looks the source up through JNDI and passes the parsed user and
     * password only when a user name was parsed. Otherwise it registers the driver and connects to
     * mJDBCDatabaseURL. Properties passed in by the caller get user and password written into
     * them, overwriting any values already there.
     */
    public Connection createJDBCConnection(String aDsName, Properties jdbcConnProps)
        throws Exception
    {
        Connection conn = null;
        if (aDsName != null && aDsName.length() > 0)
        {
            InitialContext ic = new InitialContext();    
            DataSource ds = (DataSource)ic.lookup(aDsName);
            if (mJDBCUserName !=null && mJDBCUserName.length() > 0)
            {
                conn = ds.getConnection(mJDBCUserName,mJDBCUserPwd);
            }
            else
            {
                conn = ds.getConnection();
            }
        }
        else
        {
            registerJDBCDriver();
            if (jdbcConnProps == null)
            {
                conn =
 DriverManager.getConnection(mJDBCDatabaseURL, mJDBCUserName,
                                                     mJDBCUserPwd);
            }
            else
            {
                jdbcConnProps.put("user", mJDBCUserName);
                jdbcConnProps.put("password", mJDBCUserPwd);
                conn =
 DriverManager.getConnection(mJDBCDatabaseURL, jdbcConnProps);
            }
        }
        return conn;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no throws clause.
     */
    static Class loadClass(String clazzName) {
      Class clzz = null;
      try{
        clzz = Class.forName(clazzName);
      }
      catch(ClassNotFoundException cnfe){
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
      return clzz;
    }

}

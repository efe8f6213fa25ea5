/*
 * Publishes one test run's results to a results database. publishKavaResult opens a connection
 * with auto-commit off and looks up the config row by the shortened config name; if that row is
 * absent, it reads the tested database's metadata and inserts a new config row. It then takes a
 * new kavatest id from a sequence, reads the view label from a file near jboBase, builds the stats
 * string with StatsParser and inserts the kavatest row holding the result text. Instance fields
 * carry state between these steps, so each step reads what the earlier ones set, and the
 * connection is closed in a finally block either way.
 */
package oracle.jbo.kava.report.publish;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.common.Diagnostic;
import oracle.jbo.kava.KavaJDBCInfo;
import oracle.jbo.server.SQLBuilder;
import oracle.jbo.server.SQLBuilderFactory;
import oracle.jbo.test.util.QAUtilities;

public class ResultLogger 
{
  /**
   * Shared by every query in the publish run; null until openConnection succeeds.
   */
  private Connection conn = null;

  private static final String DRIVER_CLASS = "oracle.jdbc.driver.OracleDriver"; 
  private static final String CONNECTION_URL = "jdbc:oracle:thin:@dbhost.example:1523:adt1120";
  // the results account: settings kava.results.user and kava.results.password (system or QA properties)
  private static final Properties SETTINGS = QAUtilities.getPropertyFile();
  private static final String DB_USER = SETTINGS.getProperty("kava.results.user", "results_user");
  private static final String DB_PWD = SETTINGS.getProperty("kava.results.password", "<db-password>");

  private String mConnUrl;
  private String mDBMachine;
  private String mOwner;
  private String mConfigName;
  private String mJboBase;
  private String mSqlFlavor;
  private String mDeployPlat;
  private String mMachineName;
  private String mOS;
  private String mResTextPath;
  private String mLabel;
  private String mIsMds;
  private String mStats;
  private String mDescription;
  
  private String dbConfigName;  

  /**
   * Stays -1 until isConfigExist or createNewConfig finds the config row; insertKavatest writes
   * whatever value it holds.
   */
  private int mConfigId = -1;
  private int mKavatestId = -1;

  /**
   * These three keep "unknown" whenever findConnectionInfo cannot read the matching metadata.
   */
  private String tDBName = "unknown";        // Derived from the JDBC Connection
  private String tDBVersion = "unknown";     // Derived from the JDBC Connection
  private String tDriverVersion = "unknown"; // Derived from the JDBC Connection

 public ResultLogger(String connUrl, String owner, String configName, String jboBase, String sqlFlavor, 
                     String deployPlat, String machineName, String os, 
                     String resTextPath, String isMds) 
 {
    this(connUrl, owner, configName, jboBase, sqlFlavor, deployPlat, 
         machineName, os, resTextPath, isMds, null);
 }

 public ResultLogger(String connUrl, String owner, String configName, String jboBase, String sqlFlavor, 
                     String deployPlat, String machineName, String os, 
                     String resTextPath, String isMds, String description) 
 {
    // Owner and machine name are lower-cased, and the config name is cut down to its bare file
    // name, so lookups compare normalized values; a null owner or machineName throws here.
    Diagnostic.setQuiet(true);
    mConnUrl = connUrl;
    mOwner = owner.toLowerCase();
    mConfigName = massageConfigName(configName);
    mJboBase = jboBase;
    mSqlFlavor = sqlFlavor;    
    mDeployPlat = deployPlat;
    mMachineName = machineName.toLowerCase();
    mOS = os;
    mResTextPath = resTextPath;
    mIsMds = isMds;
    mDescription = description;
 }

  public static void main(String[] args) throws Exception
  {
      // Ten positional arguments are required; the description is read only when exactly eleven
      // are given.
      if( args.length < 10 ) { 
        throw new RuntimeException("Following arguments required:\n"+
          "e.g. java oracle.jbo.kava.ResultLogger <connUrl> <owner> <configName> <jboBase> <sqlFlavor> <deployPlat> <machineName> <os> <resultTextPath> <isMds> [<description>]");
      }
      String description = null;
      if( args.length == 11 ) {
        description = args[10]; 
      }
      ResultLogger logger = new ResultLogger(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], 
                                             args[8], args[9], description);
      logger.publishKavaResult();
  }
  
  public void publishKavaResult() throws Exception
  {
     // Steps run in a fixed order: the config id must exist before insertKavatest, and the id,
     // label and stats fields are all set before the insert reads them.
     openConnection();
     try {

     // if config does NOT exist create it
     if( !isConfigExist() ) { 
        KavaJDBCInfo mJDBCInfo = new KavaJDBCInfo(); 
        // The static fields read just below are taken only after parseConnectString has run on
        // mConnUrl, so these calls must stay in this order.
        KavaJDBCInfo.mJDBCConnURL = mConnUrl; 
        mJDBCInfo.parseConnectString(mConnUrl);
        mDBMachine = KavaJDBCInfo.mJDBCHostName;

        findConnectionInfo(KavaJDBCInfo.mJDBCDatabaseURL,
                           KavaJDBCInfo.mJDBCUserName,
                           KavaJDBCInfo.mJDBCUserPwd);        
        
        createNewConfig();
     }
     mKavatestId = nextKavatestId(); 
     findCurrentLabel();
     mStats = new StatsParser().getStats(mResTextPath);

    insertKavatest();
     } finally {
    closeConnection();
     }
 }
 
 public void openConnection() throws Exception
 {
    try 
    { 
      Class.forName(DRIVER_CLASS).newInstance();
      conn = DriverManager.getConnection(CONNECTION_URL, DB_USER, DB_PWD); 
      // With auto-commit off, each write becomes visible only through the explicit commit in
      // createNewConfig or insertKavatest.
      conn.setAutoCommit(false);
    }                                     
    catch(Exception e)                   
    { 
      // if driver not found 
      // if connection failure 
      e.printStackTrace(); 
      throw e;
    }                                              // End try .. catch 
 }                                            
 

 public void closeConnection() throws SQLException
 {
     try
     { 
        conn.close(); 
     } 
     catch(SQLException e) 
     {
       // if SQL exception occurs.
       System.out.println("Caught SQL Exception: (Closing Connection).");
       e.printStackTrace();

       // If close fails, uncommitted work is rolled back as a best effort, and the original close
       // exception is still rethrown.
       if(conn != null) 
       {
         try 
         {
           conn.rollback();
         } 
         catch(SQLException e1) 
         {
           System.out.println("Caught SQL (Rollback Failed) Exception.");
           e1.printStackTrace();
         }
       } 
       throw e;
     }
 } 




  /**
   * Opens a separate short-lived connection to the database under test, not the results database,
   * only to read its product name, version and driver version.
   */
  private void findConnectionInfo(String connUrl, 
                                  String user, String pwd)
  {
    Connection conn = null; 

    try {
      // The jbo.SQLBuilder system property picks the builder that registers the JDBC driver for
      // this URL before DriverManager is asked for a connection.
      String sqlBldType = System.getProperty("jbo.SQLBuilder");
      SQLBuilder sqlBuilder = SQLBuilderFactory.create(sqlBldType);
      sqlBuilder.doRegisterDefaultDriver(connUrl);
      conn = DriverManager.getConnection(connUrl, user, pwd);
      DatabaseMetaData md = conn.getMetaData();
      // Drivers built against an older JDBC interface can throw AbstractMethodError for these
      // methods; each one is caught on its own so the other values are still read.
      try { // Catch AbstractMethodError
        tDBName = massageDBProductName(md.getDatabaseProductName());
      } catch(AbstractMethodError ame1) {};
      
      try { // Catch AbstractMethodError
        // massageDBVersion checks tDBName, so the product name must be read first.
        tDBVersion = massageDBVersion(md.getDatabaseProductVersion());
      } catch(AbstractMethodError ame2) {};
      
      try { // Catch AbstractMethodError
        tDriverVersion = md.getDriverVersion();
      } catch(AbstractMethodError ame3) {};
    } catch (SQLException sqle) {
      sqle.printStackTrace();
    } finally  {
      try { 
        if (conn != null) {
          conn.close(); 
        }
      } catch (SQLException sqle2) {}
    }
  }

private String massageConfigName(String config) 
 {
   // Example: "C:\cfg\MyConfig.xml" becomes "C:/cfg/MyConfig.xml"; the text between the last slash
   // and ".xml" is "MyConfig", returned as "myconfig". With no slash, start is -1 and the name
   // begins at index 0; a name without ".xml" makes substring throw.
   config = config.replace('\\', '/'); 
   int start = config.lastIndexOf('/'); 
   int end = config.lastIndexOf(".xml");
   return config.substring(start+1,end).toLowerCase();    
 } 





  private String massageDBProductName(String dbName) 
  {
      // Only a lower-case "db2" prefix is turned into "DB2"; other names pass through unchanged.
      if (dbName.startsWith("db2")) 
      {
        return "DB2"; 
      }
      return dbName ;
  }; 


  private String massageDBVersion(String dbVersion) 
  {
      if (tDBName.equals("Oracle"))
      {
        // Example: "Oracle Database 10g Release 10.2.0.4.0 - Production" returns "10.2.0.4.0",
        // because "10g" has no dot after its digits and so fails the match. Non-Oracle versions,
        // or text with no match, come back whole.
        String orclVersPtrn = "\\d+\\.\\S*"; // something like: 10.2.0.4.0
        Pattern pattern = Pattern.compile(orclVersPtrn);
        Matcher matcher = pattern.matcher(dbVersion);
        if(matcher.find())
        {
          return dbVersion.substring(matcher.start(),matcher.end()); 
        }
      }
      return dbVersion; 
  }; 


  private void resolveConfigName() 
  {
    StringBuilder sb = new StringBuilder();
  
    // Example: owner "qa", machine "host1", config "nightly" gives "qa_host1_nightly". The owner
    // prefix is skipped when the machine or config name already starts with it, and the machine
    // prefix is skipped when the config name starts with it.
    if (!mMachineName.startsWith(mOwner) && !mConfigName.startsWith(mOwner)) 
    {
      sb.append(mOwner + '_');
    }
    if (!mConfigName.startsWith(mMachineName)) 
    {
      sb.append(mMachineName + '_');
    }
    sb.append(mConfigName);
    dbConfigName = sb.toString();
  }

  private boolean isConfigExist() throws SQLException
  {
      String sqlText = "SELECT id FROM config WHERE config_name = ?";
      PreparedStatement stmt = conn.prepareStatement(sqlText);
      // Sets mConfigId as a side effect when a row is found; only the first row is read.
      stmt.setString(1, mConfigName);
      ResultSet rs = stmt.executeQuery(); 
      boolean isExist = rs.next();
      if( isExist ){
        mConfigId = rs.getInt("ID"); 
      }
      return isExist;  
  }                             

  private void createNewConfig() throws SQLException
  {
      String sqlText = "INSERT INTO config ("+
        "  dbms,"+
        "  db_version,"+
        "  db_server_machine,"+
        "  sql_flavor,"+
        "  jdbc_driver,"+
        "  os,"+
        "  machine_name,"+
        "  deploy_platform,"+
        "  config_name,"+
        "  driver_type) "+
        "VALUES (?,?,?,?,?,?,?,?,?,?)";                                                                                                

      PreparedStatement pstmt = conn.prepareStatement(sqlText); 
      pstmt.setString(1, tDBName);
      pstmt.setString(2, tDBVersion);
      pstmt.setString(3, mDBMachine);
      pstmt.setString(4, mSqlFlavor);
      pstmt.setString(5, tDriverVersion);
      pstmt.setString(6, mOS);
      pstmt.setString(7, mMachineName);
      pstmt.setString(8, mDeployPlat);
      pstmt.setString(9, mConfigName);
      // Column order in the VALUES list matches the parameter indexes 1 to 10.
      pstmt.setString(10, "4");  // driver type is constant
      pstmt.executeUpdate(); 
      // The new row is committed before the id is read back by config name, because the id is not
      // supplied in the insert.
      conn.commit();
      pstmt.close();
      sqlText = "SELECT id FROM config WHERE config_name = ?";
      PreparedStatement stmt = conn.prepareStatement(sqlText);
      stmt.setString(1, mConfigName);
      ResultSet rs = stmt.executeQuery(); 
      if(rs.next() ){
        mConfigId = rs.getInt("ID"); 
      }
      
  }

  private void insertKavatest() throws IOException, SQLException
  {
    File file = null; 
    FileInputStream inputStream = null; 
    String sqlText = null; 
    PreparedStatement pstmt = null;
    try 
    {
      sqlText = "INSERT INTO kavatest ("+
        "  id,"+
        "  label,"+
        "  owner,"+
        "  config,"+
        "  machine_name,"+
        "  stats,"+
        "  mds_run,"+
        "  description,"+
        "  test_result) "+
        "VALUES (?,?,?,?,?,?,?,?,?)";                     
      pstmt = conn.prepareStatement(sqlText); 
      // mKavatestId, mLabel and mStats must already be set by publishKavaResult; if no label line
      // was found, mLabel is null here.
      pstmt.setInt(1, mKavatestId); 
      pstmt.setString(2, mLabel); 
      pstmt.setString(3, mOwner); 
      pstmt.setInt(4, mConfigId); 
      pstmt.setString(5, mMachineName);
      pstmt.setString(6, mStats); 
      pstmt.setString(7, mIsMds); 
      pstmt.setString(8, mDescription); 
      file = new File(mResTextPath); 
      inputStream = new FileInputStream(file);
      // Streams the result text file into test_result, with its length narrowed to int.
      pstmt.setAsciiStream(9, inputStream, (int)file.length()); 
      pstmt.executeUpdate();                          
      conn.commit();
      pstmt.close(); 
               
    }                            
    catch(IOException e) 
    {
      // if IO exception occurs. 
      System.out.println("Caught I/O Exception: (Write CLOB value - Put Method).");
      e.printStackTrace();
      throw e; 
    } 
    catch(SQLException e) 
    { 
      // if SQL exception occurs. 
      System.out.println("Caught SQL Exception: (Write CLOB value - Put Method).");
      System.out.println("SQL:\n"+sqlText);
      e.printStackTrace();
      throw e; 
    }  
  }  

  private int nextKavatestId() throws SQLException 
  {
    Statement stmt = conn.createStatement();
    // Each call uses up one sequence value, even if the later insert fails.
    ResultSet rs = stmt.executeQuery("SELECT kavatest_seq.NEXTVAL ID FROM dual"); 
    rs.next(); 
    return rs.getInt("ID"); 
  } 

  private void findCurrentLabel() throws FileNotFoundException, IOException 
  {
    String jboBase = mJboBase.replace('\\', '/'); 
    // Example: "C:\work\v1\bc4jdt" becomes "C:/work/v1/ade_info.vmd". A path without "bc4jdt"
    // gives idx -1, and substring throws.
    int idx = jboBase.lastIndexOf("bc4jdt"); 
    String adeInfoVmd = jboBase.substring(0, idx) + "ade_info.vmd";
    File adeInfoVmdFile = new File(adeInfoVmd); 
    BufferedReader reader = new BufferedReader(new FileReader(adeInfoVmdFile)); 
    String line = null; 
    while((line = reader.readLine()) != null) { 
      // The first line starting with VIEW_LABEL wins, and the rest of that line, trimmed, is the
      // label.
      if( line.startsWith("VIEW_LABEL") ) {
        mLabel = line.substring("VIEW_LABEL".length()).trim();
        break;   
      }
    } 
    reader.close();
  }

                                                
}

/*
 * Reads a whitespace-separated profiling file and inserts one timing_info row for each line with
 * at least four tokens, tagging every row with a build number and a configuration given on the
 * command line. main needs at least four arguments. processArgs then fills the four public fields:
 * the connection, the open file reader, the build number and the configuration. It exits if any of
 * them is still null. parseFile then reads from that reader and writes through that connection.
 * Auto-commit is off, so the commit is reached only after the last line has been inserted, and the
 * connection is closed after it.
 */
package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import oracle.jdbc.driver.OracleDriver;

public class InsertDB {
    public InsertDB() {
        initFields();
    }
  private void initFields()
  {
    this.mConnection  = null;
    this.mFis         = null;
    this.mBuildNumber = null;
    this.mConf        = null;
  }
                                  
  
  public static void main (String[] argv) {
     InsertDB DB = new InsertDB();
     // Fewer than four arguments means at least one of -C, -N, -B and -F cannot be present, so
     // usage is printed before any connection is tried.
     if (argv.length < 4)
     {
        showArgs();
        return;
     }
     DB.processArgs (argv);
     DB.parseFile();
     
  }

  public void processArgs(String[] argv)
  {
    // Each argument is matched by its two-character prefix, and the rest of the argument is its
    // value; unknown arguments are ignored, and a repeated flag runs again and the last one wins.
    for (int i = 0; i < argv.length; i++)
    {
      if (argv[i].startsWith("-C"))
        processConnectionInfo(argv[i].substring(2));
      if (argv[i].startsWith("-N"))
        processInputFile(argv[i].substring(2));
      if (argv[i].startsWith("-B"))
        mBuildNumber = argv[i].substring(2);
      if (argv[i].startsWith("-F"))
        mConf = argv[i].substring(2);
    }
    // processConnectionInfo and processInputFile print their errors and leave their field null, so
    // this check is what stops the run after a failed connection or an unopenable file; the exit
    // status is 0.
    if (mConnection == null || mFis == null || mBuildNumber == null || mConf == null)
    {
        showArgs();
        System.exit(0);
    }
  }

  private static void showArgs() {
    System.err.println("Usage: java oracle.jbo.kava.insertdb flags");
    System.out.println("Flags:");
    System.err.println("   -C<connection>");
    System.err.println("                 'jdbc:oracle:thin:scott/tiger@machine:1521:ORCL'");
    System.err.println("   -N<ProfilingFileName>");
    System.err.println("   -B<Build Number>");
    System.err.println("   -F<Configuration>");
  }

  private void processConnectionInfo(String ConnStr)
  {
    try
    {
        // Expected form: <prefix>:<user>/<password>@<host>:<port>:<sid>
        int slashindex = ConnStr.indexOf('/');
        // For example, "jdbc:oracle:thin:u/p@h:1521:S" gives beforeSlash "jdbc:oracle:thin:u",
        // username "u", prefix "jdbc:oracle:thin:", password "p" and suffix "@h:1521:S", so the
        // driver gets "jdbc:oracle:thin:@h:1521:S" with the credentials passed separately.
        String beforeSlash = ConnStr.substring(0,slashindex);
        int columnindex = beforeSlash.lastIndexOf(':');
        String username = ConnStr.substring(columnindex+1, slashindex);                        

        String prefix = ConnStr.substring(0,columnindex+1);
        int atIndex = ConnStr.indexOf('@');
        String password = ConnStr.substring(slashindex+1,atIndex);
        String suffix = ConnStr.substring(atIndex);
        String connectString = prefix + suffix;
        System.out.println (" User Name = " + username);
        System.out.println (" Password = ********");
        System.out.println (" Connection String = " + connectString);
        
        // Load Oracle driver
        DriverManager.registerDriver(new OracleDriver());
        mConnection = DriverManager.getConnection(connectString, username, password);
        // With auto-commit off, the inserts in parseFile become permanent only through its
        // explicit commit.
        mConnection.setAutoCommit(false);

    }
    catch(SQLException ex)
    {
        System.out.println ("Error Connectiong to Database");
        System.out.println (ex.toString());
    }
    catch(Exception ex)
    {
        // A string without '/' or '@' makes indexOf return -1 and substring throw, which lands
        // here with mConnection left null.
        System.out.println ("Error Parsing Connection String");
    }
  }

  private void processInputFile(String fileName)
  {
    try { mFis = new FileReader(fileName); }
    catch (Exception e) { System.out.println ("Error Opening Input file"); }
  }

  public void parseFile() 
  {
    try
    {
        // Read the profiling file given with -N
        BufferedReader br = new BufferedReader(mFis);
        String strLine;
        
        // The StringBuffer only builds a readable SQL echo for the console; the values reach the
        // database through the bound parameters of stmt.
        StringBuffer sb = new StringBuffer();
        PreparedStatement stmt = mConnection.prepareStatement(
            "insert into timing_info values( ?, ?, ?, ?, ?)");
        // Read File Line By Line
        while ((strLine = br.readLine()) != null)   
        {
            StringTokenizer st = new StringTokenizer(strLine);
            // Lines with fewer than four tokens, such as blank or header lines, are skipped, and
            // any tokens after the fourth are ignored.
            if ( st.countTokens() >= 4 )
            {
                // The first column is not stored
                st.nextToken();
                String ClassName     = st.nextToken();
                String AvgTime       = st.nextToken();
                String NumInvokes    = st.nextToken();

                // Do the insert Statement
                sb.append("insert into timing_info values( ")
                  .append("'").append(mBuildNumber).append("', ")
                  .append("'").append(mConf).append("', ")
                  .append("'").append(ClassName).append("', ")
                  .append(AvgTime).append(", ")
                  .append(NumInvokes).append(")")
                  .append("\n");
                stmt.setString(1, mBuildNumber);
                stmt.setString(2, mConf);
                stmt.setString(3, ClassName);
                // A line "1 Foo 2.5 10" inserts (build, conf, "Foo", 2.5, 10); a non-numeric third
                // or fourth token throws NumberFormatException, which jumps to the catch and skips
                // the commit.
                stmt.setBigDecimal(4, new BigDecimal(AvgTime));
                stmt.setBigDecimal(5, new BigDecimal(NumInvokes));
                stmt.executeUpdate();
                System.out.println (sb.toString());
                
                // A fresh buffer makes each echo show only the current row.
                sb = new StringBuffer();
            }
        }
        stmt.close();
        mConnection.commit();
        mConnection.close();
    }
    catch(Exception ex)
    {
        System.out.println ("Error Inserting Profiling information into database");
        System.out.println (ex.toString());
    }
    finally
    {
        // The reader is closed whether or not the inserts succeeded, and a failure to close is
        // ignored.
        try { mFis.close(); } catch (Exception e) { }
    }
  }
  
  /**
   * Public fields carry state from processArgs to parseFile, so processArgs has to run first.
   */
  public Connection mConnection;
  public FileReader mFis;
  public String     mBuildNumber;
  public String     mConf;
  
}

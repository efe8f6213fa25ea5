/*
 * Fills a test database by running the load programs' main methods in order (corp, supplier,
 * manufacturing, orders, rules), each while a JDBC connection is registered with
 * DatabaseConnection, then advances five sequences past the highest keys now in their tables.
 * Nothing is loaded when C_RULE already holds rows. All work is done in static methods.
 */
package oracle.jbo.kava;

import com.sun.ecperf.load.DatabaseConnection;
import com.sun.ecperf.load.LoadCorp;
import com.sun.ecperf.load.LoadMfg;
import com.sun.ecperf.load.LoadOrds;
import com.sun.ecperf.load.LoadRules;
import com.sun.ecperf.load.LoadSupp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jbo.test.util.QAUtilities;
import oracle.jdbc.driver.OracleDriver;

/*
  This class supports static database related methods for ecperf tests.
*/

public class KavaECPerfUtil
{
  public KavaECPerfUtil() 
  {
  }

  /**
   * The corp, supplier, manufacturing and orders loaders each get scaleFactor as their single
   * string argument; the rules loader gets the rule name and file. C_RULE must exist or the first
   * query throws.
   */
  public static void doDatabaseLoad(KavaJDBCInfo ji, int scaleFactor, String ruleName, String ruleFile) throws Exception
  {       
    //Register Driver
    DriverManager.registerDriver(new OracleDriver());
    
    //skip the load if the C_RULE table already has data
    boolean loaded = false;
    // This first connection is also the one registered during the corp load, and is closed after
    // it.
    Connection con = openConnection(ji);
    Statement s = con.createStatement();
    ResultSet rs = s.executeQuery("SELECT COUNT(1) FROM C_RULE");
    if (rs.next()){
      long size = rs.getLong(1);
      if (size > 0) loaded = true;
    }
    rs.close();
    s.close(); 
    
    if (loaded){
      closeConnection(con);
      return;
    }
    
    //Local Pipes
    DatabaseConnection.setPipeDir(QAUtilities.getJboTestoutBaseDir());

    doLoadCorp(scaleFactor);
    closeConnection(con);
    
    con = openConnection(ji);
    doLoadSupp(scaleFactor);
    closeConnection(con);
    
    con = openConnection(ji);
    doLoadMfg(scaleFactor);
    closeConnection(con);
    
    con = openConnection(ji);
    doLoadOrds(scaleFactor);
    closeConnection(con);
    
    con = openConnection(ji);
    doLoadRules(ruleName, ruleFile);
    closeConnection(con);

    //reset sequences
    con = openConnection(ji);
    updateSequences(con);
    closeConnection(con);
  }

  private static Connection openConnection(KavaJDBCInfo ji) throws Exception
  {
    // The URL, user and password are read from KavaJDBCInfo's static fields.
    Connection con = DriverManager.getConnection(KavaJDBCInfo.mJDBCDatabaseURL, KavaJDBCInfo.mJDBCUserName, KavaJDBCInfo.mJDBCUserPwd);
    DatabaseConnection.setConnection(con);
    return con;
  }
  
  private static void closeConnection(Connection con)
  {
    try{
      // Unregisters the connection before closing it; a failure to close is ignored.
      DatabaseConnection.setConnection(null);
      con.close();
    }
    catch (SQLException sqle){
      //ignore
    }
  }
  
  private static void doLoadCorp(int scaleFactor) throws Exception
  {
    LoadCorp.main(new String[]{String.valueOf(scaleFactor)});
  }
  
  private static void doLoadSupp(int scaleFactor) throws Exception
  {
    LoadSupp.main(new String[]{String.valueOf(scaleFactor)});
  }
  
  private static void doLoadMfg(int scaleFactor) throws Exception
  {
    LoadMfg.main(new String[]{String.valueOf(scaleFactor)});
  }
  
  private static void doLoadOrds(int scaleFactor) throws Exception
  {
    LoadOrds.main(new String[]{String.valueOf(scaleFactor)});
  }
  
  private static void doLoadRules(String ruleName, String ruleFile) throws Exception
  {
    LoadRules.main(new String[]{ruleName, ruleFile});
  }
  
  private static void updateSequences(Connection con) throws Exception
  {
    // Each call names a sequence, the table it feeds and that table's key column.
    updateSequence(con, "S_PURCHASE_ORDER_SEQ", "S_PURCHASE_ORDER", "PO_NUMBER");
    updateSequence(con, "M_WORKORDER_SEQ", "M_WORKORDER", "WO_NUMBER");
    updateSequence(con, "M_LARGEORDER_SEQ", "M_LARGEORDER", "LO_ID");
    updateSequence(con, "O_ORDER_SEQ", "O_ORDERS", "O_ID");
    updateSequence(con, "O_CUSTOMER_SEQ", "O_CUSTOMER", "C_ID");
  }
  
  /**
   * Example: with max 1200 and the sequence's last value at 1, the increment becomes 1200, one
   * nextval yields 1201, and after restoring the increment the next value is 1202.
   */
  private static void updateSequence(Connection con, String seqName, String tableName, String columnName) throws Exception
  {
    Statement s = con.createStatement();
    
    //get the current max value
    StringBuffer theStmt = new StringBuffer("select max(");
    theStmt.append(columnName);
    theStmt.append(") from ");
    theStmt.append(tableName);
    ResultSet rs = s.executeQuery(theStmt.toString());
    // An empty table gives a NULL max, which JDBC getLong returns as 0, so the sequence is left
    // alone; a max of 1 is left alone as well.
    if (rs.next()){
      long maxvalue = rs.getLong(1);
      if (maxvalue > 1) {
        //advance the sequence past the max value by temporarily raising its increment
        StringBuffer del = new StringBuffer("alter sequence ");
        del.append(seqName);
        del.append(" increment by ");
        del.append(maxvalue);
        s.executeQuery(del.toString());
        
        StringBuffer nextval = new StringBuffer("select ");
        nextval.append(seqName);
        nextval.append(".nextval from dual");
        // Drawing one value is what applies the large step to the sequence.
        s.executeQuery(nextval.toString());
        
        StringBuffer add = new StringBuffer("alter sequence ");
        add.append(seqName);
        add.append(" increment by 1"); //restore increment value to 1
        s.executeQuery(add.toString());
      }
    }
    rs.close();
    s.close();
  }
}

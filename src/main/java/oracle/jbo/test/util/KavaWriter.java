/*
 * Inserts one test-run summary into kava_results and fills two CLOB columns of that row from HTML
 * report files found under QAUtilities.getResultsPath(). WriteResults first deletes any row with
 * the same test id and build through KillDup, which commits the delete at once. It then inserts
 * the new row with empty_clob() in SUMM and FAIL, selects that row again FOR UPDATE, and streams
 * TestSummary.html into SUMM and testdiffs.html into FAIL through the CLOB writers. FindDBVer and
 * FindDBName each open their own connection to a given host, port and SID and return the product
 * version or name from the JDBC metadata, or an empty string on an SQLException.
 */
package oracle.jbo.test.util;

import java.io.File;
import java.io.FileReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.jdbc.driver.OracleDriver;
import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.CLOB;

public class KavaWriter
{
    public static final String htmlFileName = "TestSummary.html";
    public static final String htmlFailedFileName = "FailedTests.html";
    public static final String htmlDiffFileName = "testdiffs.html";
    /**
     * The report file name is appended directly to this path, so the path is expected to end with
     * a separator.
     */
    static String resultsPath;
    
    public KavaWriter()
    {
    }

    public static void WriteResults(String kava_testId, String jbo_build,
                                    int TotalTestCase, int FailedTestCase, int NETestCase,
                                    String link_sum, String link_fail, String tool_name,
                                    String JDBC, String CLI, String MT, String DB, String CFG,
                                    String MACH, String MT_MACH, String DB_MACH, String NOTES,
                                    Timestamp START_TIME, Timestamp END_TIME,
                                    String os, String db_os, String wbt, String wbs,
                                    String jd, String sd, String usr, String pass)
    {
        Connection conn = null;
        try
        {
            DriverManager.registerDriver(new oracle.jdbc.driver.OracleDriver());
            conn = DriverManager.getConnection("jdbc:oracle:thin:@db.example:1521:JTORCL","qa", "PASSWORD");
            DatabaseMetaData dmd = conn.getMetaData();
            conn.setAutoCommit(false);
    
            // Removing earlier rows for this test id and build first means the later SELECT on the
            // same two keys finds only the row inserted here.
            KillDup(conn, kava_testId, jbo_build);
    
            // SUMM and FAIL take empty_clob() literally, so parameters 20 to 28 map to SUMML, OS,
            // DB_OS, WEB_TEST, WEB_SERV, JDBC_PORT, SID, USR and PASS; jd therefore goes to
            // JDBC_PORT and sd to SID.
            PreparedStatement p = conn.prepareStatement("insert into kava_results (KAVA_TESTID,JBO_BUILD,TOTAL_TESTCASE,FAILED_TESTCASE,NE_TESTCASE,LINK_SUM,LINK_FAIL,TOOL_NAME,JDBC,CLI,MT,DB,CFG,MACH,MT_MACH,DB_MACH,NOTES,START_TIME,END_TIME,SUMM,FAIL,SUMML,OS,DB_OS,WEB_TEST,WEB_SERV,JDBC_PORT,SID,USR,PASS) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"+"empty_clob()"+","+"empty_clob()"+",?,?,?,?,?,?,?,?,?)");
            p.setString(1, kava_testId);
            p.setString(2, jbo_build);
            p.setInt(3, TotalTestCase);
            p.setInt(4, FailedTestCase);
            p.setInt(5, NETestCase);
            p.setString(6, link_sum);
            p.setString(7, link_fail);
            p.setString(8, tool_name);
            p.setString(9, JDBC);
            p.setString(10, CLI);
            p.setString(11, MT);
            p.setString(12, DB);
            p.setString(13, CFG);
            p.setString(14, MACH);
            p.setString(15, MT_MACH);
            p.setString(16, DB_MACH);
            p.setString(17, NOTES);
            p.setTimestamp(18, START_TIME);
            p.setTimestamp(19, END_TIME);
            p.setString(20, "X");
            p.setString(21, os);
            p.setString(22, db_os);
            p.setString(23, wbt);
            p.setString(24, wbs);
            System.out.println(jd);
            System.out.println(sd);
            System.out.println(usr);
            System.out.println("********");
            p.setString(25, jd);
            p.setString(26, sd);
            p.setString(27, usr);
            p.setString(28, pass);
    
            p.execute();
            p.close();
    
            // The row lock from FOR UPDATE is what lets the CLOB locators returned here be written
            // through.
            PreparedStatement stmt = conn.prepareStatement("SELECT SUMM,FAIL FROM kava_results WHERE KAVA_TESTID = ?" +
                                                           " AND JBO_BUILD = ?" + " FOR UPDATE");
            stmt.setString(1, kava_testId);
            stmt.setString(2, jbo_build);
            ResultSet rset = stmt.executeQuery();
            // Only the first matching row is filled; if none is found, both CLOBs keep their empty
            // values.
            if(rset.next())
            {
                CLOB clob = ((OracleResultSet)rset).getCLOB(1);
                Writer writer = clob.getCharacterOutputStream();
                resultsPath = QAUtilities.getResultsPath();
                File src = new File(resultsPath+htmlFileName);
                FileReader srcreader = new FileReader(src);
                // One buffer serves both files, and each write passes only nread characters, so
                // characters left over from an earlier, longer read are never written.
                char[] buffer = new char[10240];
                int nread = 0;
                while((nread = srcreader.read(buffer)) != -1)
                {
                    writer.write(buffer, 0, nread);
                }
                srcreader.close();
                // Closing the writer pushes the remaining buffered characters into the CLOB.
                writer.close();

                // FAIL receives the diff report testdiffs.html.
                clob = ((OracleResultSet)rset).getCLOB(2);
                writer = clob.getCharacterOutputStream();
                resultsPath = QAUtilities.getResultsPath();
                src = new File(resultsPath+htmlDiffFileName);
                srcreader = new FileReader(src);
                nread = 0;
                while((nread = srcreader.read(buffer)) != -1)
                {
                    writer.write(buffer, 0, nread);
                }
                srcreader.close();
                writer.close();
            }
            rset.close();
            stmt.close();
            conn.close();
        }
        catch(Exception ex)
        {
            // Any failure prints its stack trace and returns, and the finally block still closes
            // the connection.
            ex.printStackTrace();
            return;
        }
        finally
        {
            // closing the connection closes its statements
            try { if (conn != null) conn.close(); } catch (SQLException ex) { }
        }
    }
    private static void KillDup(Connection conn, String kava_testId, String jbo_build)
    {
        try
        {
         // Oracle accepts DELETE without FROM, so this removes every row matching both keys.
         PreparedStatement prepStmt = conn.prepareStatement("delete kava_results where kava_testid= ? AND jbo_build= ?");
         prepStmt.setString(1, kava_testId);
         prepStmt.setString(2, jbo_build);
         prepStmt.executeUpdate();
         conn.commit();
         prepStmt.close();
        }
        catch (SQLException ex)
        {
         // A failed delete is only printed, and WriteResults goes on to the insert.
         ex.printStackTrace();
        }
    }

    public static String FindDBVer(String m, String p, String sd, String usr, String pass)
    {
        try
        {

            DriverManager.registerDriver(new oracle.jdbc.driver.OracleDriver());
            // With m "h", p "1521" and sd "S", the URL becomes "jdbc:oracle:thin:@h:1521:S".
            Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@" + m + ":" + p + ":" + sd, usr, pass);
            DatabaseMetaData dmd = conn.getMetaData();

            return dmd.getDatabaseProductVersion();
        } catch(SQLException ex)
          {
            ex.printStackTrace();
            // Any SQLException, including a failed connection, yields an empty string instead of
            // being thrown.
            return "";
          }
    }

    public static String FindDBName(String m, String p, String sd, String usr, String pass)
    {
        try
        {
            DriverManager.registerDriver(new oracle.jdbc.driver.OracleDriver());
            Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@" + m + ":" + p + ":" + sd, usr, pass);
            DatabaseMetaData dmd = conn.getMetaData();
            return dmd.getDatabaseProductName();
        } catch(SQLException ex)
          {
            ex.printStackTrace();
            return "";
          }
    }
}

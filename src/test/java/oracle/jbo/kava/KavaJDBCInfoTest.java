/*
 * Exercises KavaJDBCInfo's parsing of connect strings, which writes its results into static
 * fields, and the connections it then opens. parse() resets the static inputs before each call so
 * that one case's host, port, SID or password cannot leak into the next. fields() joins the parsed
 * statics into one space-separated line for comparison. Rejected strings are checked by the
 * message of the KavaException they raise.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KavaJDBCInfoTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  static KavaJDBCInfo parse(String url, String version)
  {
    // Only the URL is a real input; the rest is reset so that a form without host, port or SID
    // shows the reset values, such as the -1 and the empty field in the oci8 line.
    KavaJDBCInfo.mJDBCConnURL = url;
    KavaJDBCInfo.mJDBCHostName = "";
    KavaJDBCInfo.mJDBCHostPort = -1;
    KavaJDBCInfo.mJDBCSidName = "";
    KavaJDBCInfo.mJDBCUserPwd = "";
    KavaJDBCInfo info = new KavaJDBCInfo();
    info.parseConnectString(version);
    return info;
  }

  static String fields()
  {
    return KavaJDBCInfo.mJDBCDriverTypeId + " " + KavaJDBCInfo.mJDBCDatabaseURL + " " + KavaJDBCInfo.mJDBCUserName +
      " " + KavaJDBCInfo.mJDBCUserPwd + " " + KavaJDBCInfo.mJDBCHostName + " " + KavaJDBCInfo.mJDBCHostPort + " " +
      KavaJDBCInfo.mJDBCSidName + " " + KavaJDBCInfo.mSQLPlusLogin;
  }

  @Test
  public void parseConnectStringForms()
  {
    // Each row holds the URL, the version argument and the expected fields() line; the same thin
    // URL gives a different database URL under 8i than under LOCAL.
    String[][] forms = {
      { "jdbc:oracle:thin:scott/tiger@dbhost:1521:ORCL", "LOCAL",
        "10 jdbc:oracle:thin:@dbhost:1521:ORCL scott tiger dbhost 1521 ORCL scott/tiger@dbhost" },
      { "jdbc:oracle:oci8:scott/tiger@tns1", "LOCAL", "11 jdbc:oracle:oci8:@tns1 scott tiger tns1 -1  scott/tiger@tns1" },
      { "jdbc:oracle:thin:scott/tiger@dbhost:1521:ORCL", "8i",
        "12 jdbc:oracle:kprb: scott tiger dbhost 1521 ORCL scott/tiger@dbhost" },
      { "jdbc:polite:POlite:system/manager", "LOCAL",
        "100 jdbc:polite:POlite system manager  -1  system/manager@odbc:polite:POlite" },
      { "jdbc:odbc:dsn1:system/manager", "LOCAL", "200 jdbc:odbc:dsn1 system manager  -1  system/manager@odbc:dsn1" },
      { "jdbc:db2:SAMPLE:db2admin/pw", "LOCAL", "500 jdbc:db2:SAMPLE db2admin pw SAMPLE -1 SAMPLE db2admin/pw" },
    };
    for (String[] f : forms)
    {
      parse(f[0], f[1]);
      assertEquals(f[0], f[2], fields());
    }
    // The jdbc:oracle form numbers its placeholder as :1, while jdbc:db2 uses a plain ?.
    assertEquals(":1", parse("jdbc:oracle:thin:a/b@h:1:S", "LOCAL").bindVariable(1));
    assertEquals("?", parse("jdbc:db2:SAMPLE:a/b", "LOCAL").bindVariable(1));
  }

  @Test
  public void parseConnectStringRejects()
  {
    // The cases are an unknown subprotocol, a missing jdbc: prefix and an unknown driver type
    // after jdbc:oracle.
    String[][] bad = { { "jdbc:mysql://h/db", "Unrecognized connect string: jdbc:mysql://h/db" },
                       { "oracle:thin:a/b@h:1:S", "Unrecognized connect string: oracle:thin:a/b@h:1:S" },
                       { "jdbc:oracle:fast:a/b@h:1:S", "Invalid JDBC driver type: fast" } };
    for (String[] b : bad)
    {
      try
      {
        parse(b[0], "LOCAL");
        fail(b[0]);
      }
      catch (KavaException e)
      {
        assertEquals(b[1], e.getMessage());
      }
    }
  }

  @Test
  public void createJDBCConnectionReachesTheSidDatabase() throws Exception
  {
    // Database files go to the temp folder; the last assertion expects a file named after the SID
    // there.
    System.setProperty("kava.db.dir", tmp.getRoot().getPath());
    KavaJDBCInfo info = parse("jdbc:oracle:thin:scott/tiger@dbhost:1521:KAVA1", "LOCAL");
    Connection conn = info.createJDBCConnection(null, null);
    conn.createStatement().execute("CREATE TABLE t (n NUMBER)");
    conn.close();
    // The second connection, opened with an empty string and empty Properties instead of nulls,
    // sees the table made by the first, so both reach the database named by the SID.
    conn = info.createJDBCConnection("", new Properties());
    ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM t");
    assertTrue(rs.next());
    conn.close();
    assertTrue(new File(tmp.getRoot(), "KAVA1.mv.db").isFile());
  }
}

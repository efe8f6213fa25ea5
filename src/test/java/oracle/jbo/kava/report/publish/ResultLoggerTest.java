/*
 * Checks the results publisher end to end: ResultLogger runs in its own JVM against a folder
 * holding a view description and a three-test summary, and the test then reads the rows it left in
 * an H2 database reached through the jdbc:oracle URL. Two runs must share one config row and add
 * one kavatest row each, with stats taken from the summary's PASSED and FAILED lines. A last run
 * in a second database folder shows the results account and password being read from the file
 * named by qa.properties.
 */
package oracle.jbo.kava.report.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultLoggerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void resultLoggerPublishesRun() throws Exception
  {
    File dir = tmp.getRoot();
    File db = tmp.newFolder("db");
    String results = "jdbc:oracle:thin:@dbhost.example:1523:adt1120";
    // The schema is made under the results account in the folder db; ResultLogger reaches the same
    // folder through kava.db.dir.
    Run.schema(db, results, "results_user", "<db-password>");
    Run.write(dir, "view/ade_info.vmd", "VIEW_OWNER qa\nVIEW_LABEL KAVA_MAIN_100\n");
    // Two PASSED lines and one FAILED line give the stats checked below: 2 of 3 passed is 66.7%,
    // and (1/3) is one failure among three tests.
    File summary = Run.write(dir, "TestSummary.txt", "SubTestsRun: smoke\n" +
                             "rt.kmCache001cli.............. PASSED (0/0) 12\n" +
                             "rt.kmCache003cli:kmConn001mt... FAILED (1/-)*** 30\n" +
                             "rt.kmCache004cli.............. PASSED (0/0) 3\n-------------\n");
    for (int run = 1; run <= 2; run++) // the second run finds its config
    {
      // The last argument, "run 1" or "run 2", becomes kavatest.description and tells the two rows
      // apart.
      Run r = Run.java(dir, "-Dkava.db.dir=" + db, "oracle.jbo.kava.report.publish.ResultLogger",
                       "jdbc:oracle:thin:scott/tiger@testhost:1521:TESTDB", "QA", "config/Linux_Local.xml",
                       dir + "/view/bc4jdt", "Oracle", "LOCAL", "VM", "Linux", summary.getPath(), "N", "run " + run);
      assertEquals(r.out, 0, r.exit);
    }
    Connection conn = Run.db(db, results, "results_user", "<db-password>");
    ResultSet rs = conn.createStatement().executeQuery(
      "SELECT id, config_name, dbms, db_server_machine, machine_name, deploy_platform FROM config");
    assertTrue(rs.next());
    int config = rs.getInt(1);
    // The config name comes from config/Linux_Local.xml lowered and without .xml, the machine name
    // VM is lowered to vm, and dbms reports H2, the engine behind the URL, not the Oracle
    // argument.
    assertEquals("linux_local H2 testhost vm LOCAL",
                 rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5) + " " + rs.getString(6));
    // A second config row here would mean the second run did not find the first run's config.
    assertFalse(rs.next());
    rs = conn.createStatement().executeQuery(
      "SELECT label, owner, config, stats, description, test_result FROM kavatest ORDER BY id");
    for (int run = 1; run <= 2; run++)
    {
      assertTrue(rs.next());
      assertEquals("KAVA_MAIN_100 qa 66.7% (1/3) run " + run,
                   rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(4) + " " + rs.getString(5));
      assertEquals(config, rs.getInt(3));
      // The whole summary file is stored unchanged as test_result.
      assertEquals(Run.read(dir, "TestSummary.txt"), rs.getString(6));
    }
    conn.close();

    // the results account of the QA properties file
    File other = tmp.newFolder("db2");
    // A separate database folder whose schema belongs to the account the properties file names;
    // this run passes no description argument.
    Run.schema(other, results, "qa", "s3cret");
    File props = Run.write(dir, "qa.properties", "kava.results.user=qa\nkava.results.password=s3cret\n");
    Run r = Run.java(dir, "-Dkava.db.dir=" + other, "-Dqa.properties=" + props, "oracle.jbo.kava.report.publish.ResultLogger",
                     "jdbc:oracle:thin:scott/tiger@testhost:1521:TESTDB", "QA", "config/Linux_Local.xml",
                     dir + "/view/bc4jdt", "Oracle", "LOCAL", "VM", "Linux", summary.getPath(), "N");
    assertEquals(r.out, 0, r.exit);
    conn = Run.db(other, results, "qa", "s3cret");
    rs = conn.createStatement().executeQuery("SELECT label, stats FROM kavatest");
    assertTrue(rs.next());
    // The same stats as before, read back under the account from the properties file.
    assertEquals("KAVA_MAIN_100 66.7% (1/3)", rs.getString(1) + " " + rs.getString(2));
    conn.close();
  }
}

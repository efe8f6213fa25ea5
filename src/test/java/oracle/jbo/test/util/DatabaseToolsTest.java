/*
 * Runs three database tools against an H2 database kept in a temporary folder and reached through
 * the jdbc:oracle URLs the tools expect, then reads back what they stored. TestSumm reads a
 * results folder and writes one kava_results row under an id built from the run's details;
 * InsertDB loads a timing file into timing_info; LobDisplay is driven as an interactive shell over
 * redirected standard input and output. Each test first creates the schema with Run.schema, then
 * runs the tool, in its own JVM or, for LobDisplay, in this one.
 */
package oracle.jbo.test.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The database tools, each against a fresh database folder, reading their rows back. */
public class DatabaseToolsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void testSummWritesKavaResults() throws Exception
  {
    File db = tmp.newFolder("db");
    File res = tmp.newFolder("res");
    // The schema's host differs from the one the check below connects to; only the database folder
    // ties them together.
    Run.schema(db, "jdbc:oracle:thin:@db.example:1521:JTORCL", "qa", "PASSWORD");
    // These lines feed the id K_LNX_17.0C_10204THIN_10204LNX_LOCAL_NIGHTLY: 17.0 from the VM
    // version, 10204 and THIN from the driver version and type, 10204 from the database version,
    // and LNX, LOCAL and NIGHTLY from the arguments.
    Run.write(res, "kavaout.txt", "# View-Label: KAVA_MAIN_100\nJavaVMVersion: 17.0.2-x\nJDBCDriverVersion: driver 10.2.0.4\n" +
              "mJDBCDriverType  = thin\nDatabaseProductName: Oracle\nDatabaseProductVersion: Database 10.2.0.4.0\n");
    Run.write(res, "TestSummary.txt", "kmBad002cli...... Failed (1/-),(30,0)***\n-----------------\nconfig\n");
    Run.write(res, "testdiffs.out", "< row 1\n");
    // The arguments are positional; 4 reaches total_testcase, 2 is the passed count and 1 reaches
    // failed_testcase.
    String[] cmd = { "-Dkava.db.dir=" + db, "-Dqa.output.dir=" + res, "oracle.jbo.test.util.TestSumm",
                     "opt", "vm", "Linux", "KAVA_MAIN_100", "4", "2", "1", "1704448800", "LOCAL", "LNX", "none", "JSP",
                     "1521", "TESTDB", "scott", "tiger", "NIGHTLY" };
    for (int run = 0; run < 2; run++) // the second run replaces the row of the first
    {
      Run r = Run.java(res, cmd);
      assertEquals(r.out, 0, r.exit);
      // Each run prints the id it stored, so both runs must build the same one.
      assertTrue(r.out, r.out.contains("KAVA_ID: K_LNX_17.0C_10204THIN_10204LNX_LOCAL_NIGHTLY"));
    }
    Connection conn = Run.db(db, "jdbc:oracle:thin:@localhost:1521:JTORCL", "qa", "PASSWORD");
    ResultSet rs = conn.createStatement().executeQuery(
      "SELECT kava_testid, jbo_build, total_testcase, failed_testcase, cfg, summ, fail, ne_testcase FROM kava_results");
    assertTrue(rs.next());
    assertEquals("K_LNX_17.0C_10204THIN_10204LNX_LOCAL_NIGHTLY", rs.getString(1));
    assertEquals("KAVA_MAIN_100", rs.getString(2));
    assertEquals(4, rs.getInt(3));
    assertEquals(1, rs.getInt(4));
    assertEquals("NIGHTLY", rs.getString(5));
    // Summary and diff text are stored with each newline turned into <BR>.
    assertTrue(rs.getString(6), rs.getString(6).contains("kmBad002cli...... Failed (1/-),(30,0)***<BR>"));
    assertTrue(rs.getString(7), rs.getString(7).contains("< row 1<BR>"));
    assertEquals(1, rs.getInt(8)); // of 4 tests 2 passed, 1 failed: 1 not run
    assertFalse(rs.next());
    conn.close();
  }

  @Test
  public void insertDBLoadsTimingInfo() throws Exception
  {
    File db = tmp.newFolder("db");
    Run.schema(db, "jdbc:oracle:thin:@perf:1521:PERF", "scott", "tiger");
    // The middle line has too few fields and is skipped, leaving two rows; a good line's first
    // field is not stored, so the first becomes build 100, LOCAL, the class name, 12.5 and 40.
    Run.write(tmp.getRoot(), "prof.txt", "T1 oracle.jbo.server.ViewObjectImpl 12.5 40\nshort line\nT2 Other 3 7\n");
    // Each option carries its value right after its letter: -C the connection, -N the input file,
    // -B the build and -F the platform.
    Run r = Run.java(tmp.getRoot(), "-Dkava.db.dir=" + db, "oracle.jbo.test.util.InsertDB",
                     "-Cjdbc:oracle:thin:scott/tiger@perf:1521:PERF", "-Nprof.txt", "-B100", "-FLOCAL");
    // InsertDB prints the insert it issues for a line, here the one for Other.
    assertTrue(r.out, r.out.contains("insert into timing_info values( '100', 'LOCAL', 'Other', 3, 7)"));
    Connection conn = Run.db(db, "jdbc:oracle:thin:scott/tiger@perf:1521:PERF", null, null);
    // Ordering by avg_time puts 12.5 before 3.
    ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM timing_info ORDER BY avg_time DESC");
    assertTrue(rs.next());
    assertEquals("100 LOCAL oracle.jbo.server.ViewObjectImpl 12.5 40",
                 rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getBigDecimal(4) + " " + rs.getInt(5));
    assertTrue(rs.next());
    assertEquals("Other", rs.getString(3));
    assertFalse(rs.next());
    conn.close();
  }

  @Test
  public void lobDisplayShowsClobColumns() throws Exception
  {
    File db = tmp.newFolder("db");
    Run.schema(db, "jdbc:oracle:thin:@localhost:1521:ORCL", "scott", "tiger");
    Connection conn = Run.db(db, "jdbc:oracle:thin:scott/tiger@localhost:1521:ORCL", null, null);
    // RPAD makes a 1500-character value, an x followed by 1499 y; row 2 holds an empty CLOB and
    // row 3 a null.
    conn.createStatement().execute("INSERT INTO kavatest (id, test_result) VALUES (1, RPAD('x', 1500, 'y'))");
    conn.createStatement().execute("INSERT INTO kavatest (id, test_result) VALUES (2, EMPTY_CLOB())");
    conn.createStatement().execute("INSERT INTO kavatest (id) VALUES (3)");
    conn.close();
    // A DESCRIBE, a blank line, a query and EXIT, typed one line per read.
    final byte[] input = "DESCRIBE kavatest\n\nSELECT id, test_result FROM kavatest ORDER BY id\nEXIT\n".getBytes();
    InputStream terminal = new InputStream() // hands out one line a read, as a terminal does
    {
      int pos = 0;

      public int read()
      {
        return pos < input.length ? input[pos++] : -1;
      }

      public int read(byte[] b, int off, int len)
      {
        int n = 0;
        // The test on pos - 1 applies only once a byte is copied, so copying stops just after a
        // newline and each call returns at most one line.
        while (n < len && pos < input.length && (n == 0 || input[pos - 1] != '\n'))
          b[off + n++] = input[pos++];
        // Returning -1 once nothing is left tells the reader input has ended.
        return n == 0 ? -1 : n;
      }
    };
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream oldIn = System.in;
    PrintStream oldOut = System.out;
    System.setIn(terminal);
    // Autoflush pushes each println into out as it happens.
    System.setOut(new PrintStream(out, true));
    try
    {
      LobDisplay.main(new String[0]);
    }
    finally
    {
      // Restoring both streams in finally keeps later code off the redirected streams even when
      // main throws.
      System.setIn(oldIn);
      System.setOut(oldOut);
    }
    String text = out.toString();
    // DESCRIBE lists test_result as kavatest's ninth column together with its type code.
    assertTrue(text, text.contains("9-th col:\n   ColumnType=2005\n"));
    // Row 1 prints its value, starting xyyy, and ends it with the length marker 1500; the empty
    // CLOB prints only the marker with 0, and row 3's null prints null before the next prompt.
    assertTrue(text, text.contains("row 1, col 2 (oracle.sql.CLOB)\nxyyyyyyyyy"));
    assertTrue(text, text.contains("y<EOLob: 1500>\n"));
    assertTrue(text, text.contains("row 2, col 2 (oracle.sql.CLOB)\n<EOLob: 0>\n"));
    assertTrue(text, text.contains("\nnull\nSQL> "));
    conn = Run.db(db, "jdbc:oracle:thin:scott/tiger@localhost:1521:ORCL", null, null);
    // INFORMATION_SCHEMA.SESSIONS is H2's view of open sessions.
    ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
    assertTrue(rs.next());
    assertEquals(1, rs.getInt(1)); // this one: LobDisplay has closed its connection
    conn.close();
  }
}

package oracle.jbo.guava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Proxy;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import oracle.jbo.test.util.Run;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Guava clients (DeptCli with DeptApp, DeptPoolFormCli; both show DeptForm) started by their main in their
 * own JVM on a project the Kava compiler saved: the form's window shows DeptView, its bindings and what it
 * shows are written to the client's output (needs a display, e.g. xvfb-run).
 */
public class GuavaCliBaseTest
{
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();
  /**
   * -C followed by the JDBC URL of the database.
   */
  static final String URL = "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:ORCL";

  @BeforeClass
  public static void compileProject() throws Exception
  {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    // Builds the Dept project in database ORCL, where department 20 is named RESEARCH.
    Run.compileDept(tmp.getRoot(), "ORCL", "RESEARCH");
    // The output file's folder, which follows the clients' package, must exist before the clients
    // run.
    new File(tmp.getRoot(), "out/testout/oracle/jbo/guava").mkdirs();
  }

  @Test
  public void formShowsTheViewObject() throws Exception
  {
    Run r = Run.kava(tmp.getRoot(), "", "oracle.jbo.guava.DeptCli", "-Sdept01.DeptAM", URL, "-APP:oracle.jbo.guava.DeptApp",
                         "-FORM:oracle.jbo.guava.DeptForm");
    assertEquals(r.out, 0, r.exit);
    String out = Run.read(tmp.getRoot(), "out/testout/oracle/jbo/guava/Dept.out");
    // the bindings: the current row's values, hints, the range's rows, the action
    assertTrue(out, out.contains("Control Binding :Dname\nDname|\nACCOUNTING|\n"));
    assertTrue(out, out.contains("Label :Dname\n"));
    assertTrue(out, out.contains("Control Binding :Depts\nDeptno|Dname|\n10|ACCOUNTING|\n10|ACCOUNTING|\n20|RESEARCH|\n"));
    assertTrue(out, out.contains("Control Binding :Next\nAction :Next\n"));
    // what the window shows, the current row selected; after Next the text field shows the next row
    assertTrue(out, out.contains("CHILD 0(javax.swing.JTextField): Dname\n    -- val (java.lang.String)=ACCOUNTING\n"));
    // The asterisk marks the current row.
    assertTrue(out, out.contains("CHILD 0(javax.swing.JTable): Depts\n       *[10\t| ACCOUNTING]\n        [20\t| RESEARCH]\n        CHILD 0"));
    assertTrue(out, out.contains("NEXT (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=RESEARCH\n"));
    assertTrue(Run.read(tmp.getRoot(), "ProfileInfo.txt").contains("2T oracle.jbo.guava.DeptCli "));
    // shutdownApplication ends the run; with -NOSHUTDOWN the run goes on until the window closes
    assertFalse(out, out.contains("Running until the window closes"));
    r = Run.kava(tmp.getRoot(), "", "oracle.jbo.guava.DeptCli", "-Sdept01.DeptAM", URL, "-APP:oracle.jbo.guava.DeptApp",
                 "-FORM:oracle.jbo.guava.DeptForm", "-NOSHUTDOWN");
    assertEquals(r.out, 0, r.exit);
    out = Run.read(tmp.getRoot(), "out/testout/oracle/jbo/guava/Dept.out");
    assertTrue(out, out.contains("NEXT (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=RESEARCH\nRunning until the window closes\n"));

    // a form class that is not there: the error in the output file, status 1
    r = Run.kava(tmp.getRoot(), "", "oracle.jbo.guava.DeptCli", "-Sdept01.DeptAM", URL, "-APP:oracle.jbo.guava.DeptApp",
                 "-FORM:NoForm");
    // A missing form class makes the run exit with status 1.
    assertEquals(r.out, 1, r.exit);
    out = Run.read(tmp.getRoot(), "out/testout/oracle/jbo/guava/Dept.out");
    assertTrue(out, out.contains("KavaTest Error: unexpected exception (java.lang.ClassNotFoundException)"));
  }

  @Test
  public void poolFormShowsTheViewObject() throws Exception
  {
    Run r = Run.kava(tmp.getRoot(), "", "oracle.jbo.guava.DeptPoolFormCli", "-Sdept01.DeptAM", URL,
                     "-FORM:oracle.jbo.guava.DeptForm");
    assertEquals(r.out, 0, r.exit);
    String out = Run.read(tmp.getRoot(), "out/testout/oracle/jbo/guava/DeptAM.out");
    assertTrue(out, out.contains("Control Binding :Depts\nDeptno|Dname|\n10|ACCOUNTING|\n10|ACCOUNTING|\n20|RESEARCH|\n"));
    assertTrue(out, out.contains("DNAME (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=ACCOUNTING\n"));

    // the same through a service module (Batch sync mode) of the client's one application
    r = Run.kava(tmp.getRoot(), "", "-Dguava.setting.syncmode=Batch", "oracle.jbo.guava.DeptPoolFormCli", "-Sdept01.DeptAM",
                 URL, "-FORM:oracle.jbo.guava.DeptForm");
    assertEquals(r.out, 0, r.exit);
    out = Run.read(tmp.getRoot(), "out/testout/oracle/jbo/guava/DeptAM.out");
    assertTrue(out, out.contains("DNAME (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=ACCOUNTING\n"));
  }

  @Test
  public void tableScrolledToItsLastRows() throws Exception
  {
    // at the bottom of its scroll pane the rows shown, none past the last: two rows high, no spacing
    assertEquals("(javax.swing.JTable): null\n  [20]\n  [30]\n", dumpScrolledTable(3, 0, 32));
    // two and a half rows high: from the row at the top, half shown
    assertEquals("(javax.swing.JTable): null\n  [30]\n  [40]\n  [50]\n", dumpScrolledTable(5, 1, 40));
  }

  static String dumpScrolledTable(int rows, int spacing, int height) throws Exception
  {
    // Cell values are 10, 20, 30, and so on, one per row.
    JTable table = new JTable(rows, 1);
    for (int i = 0; i < rows; i++)
      table.setValueAt((i + 1) * 10, i, 0);
    table.setIntercellSpacing(new Dimension(spacing, spacing));
    JScrollPane scroll = new JScrollPane(table);
    // No border, so the viewport gets the pane's whole height.
    scroll.setBorder(null);
    scroll.setSize(100, height);
    // Laid out by hand because the pane is never shown.
    scroll.doLayout();
    scroll.getViewport().doLayout();
    // Scrolls so that the last row touches the bottom of the viewport.
    table.scrollRectToVisible(table.getCellRect(rows - 1, 0, true));
    StringBuilder out = new StringBuilder();
    // Every call to the log appends its first argument as one line.
    GuavaLog log = (GuavaLog) Proxy.newProxyInstance(GuavaLog.class.getClassLoader(), new Class[] { GuavaLog.class },
                                                     (p, m, a) -> { out.append(a[0]).append('\n'); return null; });
    GuavaForm.dumpVisComponentStatic(0, "", table, GuavaForm.SHOW_VALUE | GuavaForm.SHOW_SKIP_EMPTY_IN_TABLE, log);
    return out.toString();
  }
}

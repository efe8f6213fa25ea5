package oracle.jbo.guava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;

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
  static final String URL = "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:ORCL";

  @BeforeClass
  public static void compileProject() throws Exception
  {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    Run.compileDept(tmp.getRoot(), "ORCL", "RESEARCH");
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
    assertTrue(out, out.contains("CHILD 0(javax.swing.JTable): Depts\n       *[10\t| ACCOUNTING]\n        [20\t| RESEARCH]\n        CHILD 0"));
    assertTrue(out, out.contains("NEXT (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=RESEARCH\n"));
    assertTrue(Run.read(tmp.getRoot(), "ProfileInfo.txt").contains("2T oracle.jbo.guava.DeptCli "));

    // a form class that is not there: the error in the output file, status 1
    r = Run.kava(tmp.getRoot(), "", "oracle.jbo.guava.DeptCli", "-Sdept01.DeptAM", URL, "-APP:oracle.jbo.guava.DeptApp",
                 "-FORM:NoForm");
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
  }
}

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

  static final String MT =
    "project Dept01 { package = \"dept01\"; }\n" +
    "execute \"create table DEPT (DEPTNO NUMBER(2), DNAME VARCHAR2(14))\";\n" +
    "execute \"insert into DEPT values (20, 'RESEARCH')\";\n" +
    "execute \"insert into DEPT values (10, 'ACCOUNTING')\";\n" +
    "package dept01 {\n" +
    "  entity Dept table DEPT Dept {\n" +
    "    attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO ;\n" +
    "    attribute String Dname : VARCHAR2(14) DNAME ;\n  }\n" +
    "  query DeptView { entity Dept * ; orderby \"DNAME\"; }\n" +
    "  appmodule DeptAM uses DeptView ;\n}\n";

  private static Run run(String main, String... args) throws Exception
  {
    File base = tmp.getRoot();
    String[] all = new String[args.length + 9];
    System.arraycopy(new String[] { "--add-exports", "java.base/sun.security.action=ALL-UNNAMED", "-cp",
      System.getProperty("java.class.path") + File.pathSeparator + new File(base, "out/testout"),
      "-Djbo.base=" + base, "-Dkava.out.base=" + new File(base, "out"), "-Dkava.db.dir=" + new File(base, "db"),
      "-Dqa.output.dir=" + base, main }, 0, all, 0, 9);
    System.arraycopy(args, 0, all, 9, args.length);
    return Run.java(base, all);
  }

  @BeforeClass
  public static void compileProject() throws Exception
  {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    Run r = run("oracle.jbo.kava.KavaIDE", URL, Run.write(tmp.getRoot(), "Deptmt.kava", MT).getPath());
    assertEquals(r.out, 0, r.exit);
    new File(tmp.getRoot(), "out/testout/oracle/jbo/guava").mkdirs();
  }

  @Test
  public void formShowsTheViewObject() throws Exception
  {
    File outFile = new File(tmp.getRoot(), "out/testout/oracle/jbo/guava/Dept.out");
    Run r = run("oracle.jbo.guava.DeptCli", "-Sdept01.DeptAM", URL, "-APP:oracle.jbo.guava.DeptApp",
            "-FORM:oracle.jbo.guava.DeptForm");
    assertEquals(r.out, 0, r.exit);
    String out = Run.read(outFile);
    // the bindings: the current row's values, hints, the range's rows, the action
    assertTrue(out, out.contains("Control Binding :Dname\nDname|\nACCOUNTING|\n"));
    assertTrue(out, out.contains("Label :Dname\n"));
    assertTrue(out, out.contains("Control Binding :Depts\nDeptno|Dname|\n10|ACCOUNTING|\n10|ACCOUNTING|\n20|RESEARCH|\n"));
    assertTrue(out, out.contains("Control Binding :Next\nAction :Next\n"));
    // what the window shows, the current row selected; after Next the text field shows the next row
    assertTrue(out, out.contains("CHILD 0(javax.swing.JTextField): Dname\n    -- val (java.lang.String)=ACCOUNTING\n"));
    assertTrue(out, out.contains("CHILD 0(javax.swing.JTable): Depts\n       *[10\t| ACCOUNTING]\n        [20\t| RESEARCH]\n        CHILD 0"));
    assertTrue(out, out.contains("NEXT (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=RESEARCH\n"));
    assertTrue(Run.read(new File(tmp.getRoot(), "ProfileInfo.txt")).contains("2T oracle.jbo.guava.DeptCli "));

    // a form class that is not there: the error in the output file, status 1
    r = run("oracle.jbo.guava.DeptCli", "-Sdept01.DeptAM", URL, "-APP:oracle.jbo.guava.DeptApp", "-FORM:NoForm");
    assertEquals(r.out, 1, r.exit);
    assertTrue(Run.read(outFile).contains("KavaTest Error: unexpected exception (java.lang.ClassNotFoundException)"));
  }

  @Test
  public void poolFormShowsTheViewObject() throws Exception
  {
    Run r = run("oracle.jbo.guava.DeptPoolFormCli", "-Sdept01.DeptAM", URL, "-FORM:oracle.jbo.guava.DeptForm");
    assertEquals(r.out, 0, r.exit);
    String out = Run.read(new File(tmp.getRoot(), "out/testout/oracle/jbo/guava/DeptAM.out"));
    assertTrue(out, out.contains("Control Binding :Depts\nDeptno|Dname|\n10|ACCOUNTING|\n10|ACCOUNTING|\n20|RESEARCH|\n"));
    assertTrue(out, out.contains("DNAME (javax.swing.JTextField): Dname\n  -- val (java.lang.String)=ACCOUNTING\n"));
  }
}

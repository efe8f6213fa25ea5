/*
 * Runs KavaIDE on KAVA source and checks the generated EJB files and descriptor. Through kava(),
 * KavaLoader prints the built project back as KAVA text, which is compiled again and must print
 * the same. Other tests check that a syntax error reports its file, line and column with a
 * non-zero status, and that suite mode records only the failing tests.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.tools.ToolProvider;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Kava compiler (KavaIDE) on one file and in suite mode, and KavaLoader reading back what it built.
 * Each run is a child java process: startParsing ends with System.exit.
 */
public class KavaCompilerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each feature checked below appears here: an entity method, a non-queriable attribute, an
     * association, a where clause, an EJB finder, and a session bean with home and remote methods.
     */
    static final String MT =
        "// two entities, an association, a view with a where clause, an application module with a session bean\n" +
        "project DeptEmp\n{\n   package = \"mypkg\";\n}\n" +
        "package mypkg\n{\n" +
        "   entity Dept table DEPT Dept\n   {\n" +
        "      attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO { isPrimaryKey = true; Scale = 0; Precision = 2; }\n" +
        "      attribute String Dname : VARCHAR2(14) DNAME ;\n" +
        "      public String describe(int level)\n      {\n         return \"{\" + getDname() + \"}\";\n      }\n" +
        "   }\n" +
        "   entity Emp table EMP Emp\n   {\n" +
        "      attribute oracle.jbo.domain.Number Empno : NUMBER EMPNO { isPrimaryKey = true; }\n" +
        "      attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO { isQueriable = false; }\n" +
        "   }\n" +
        "   association DeptEmpAssoc\n   {\n      master Dept (Deptno);\n      detail Emp (Deptno);\n   }\n" +
        "   query DeptView\n   {\n      entity Dept * ;\n      where \"DEPTNO > 10\";\n   }\n" +
        "   query EmpView\n   {\n      entity Emp attributes Empno ;\n      ejbfinder java.util.Collection findByEmpno(int empno) { }\n   }\n" +
        "   appmodule TestAM uses DeptView, EmpView\n   {\n      public void hello() { }\n" +
        "      BeanManagedSessionBean { ejbName = \"TestAMBean\"; ejbserver = \"mypkg.server.TestAMBean\";\n" +
        "         ejbhome = \"mypkg.common.TestAMHome\"; ejbobject = \"mypkg.common.TestAM\"; }\n" +
        "      ejbhome public void create() { }\n      ejbobject public String greet(String who) { return \"Hi \" + who; }\n   }\n" +
        "}\n";

    static final String BAD =
        "project Bad\n{\n   package = \"badpkg\";\n}\npackage badpkg\n{\n   pageMap Main { }\n}\n";

    /**
     * Starts KavaLoader on the project file with KAVA then EXIT on standard input. It strips the
     * prompts and returns the output from the first "project " on, dropping what was printed
     * before the listing. If no "project " appears, indexOf gives -1 and substring throws.
     */
    private String kava(File project) throws Exception
    {
        Run r = Run.kava(tmp.getRoot(), "KAVA\nEXIT\n", "oracle.jbo.kava.KavaLoader", project.getPath());
        assertEquals(r.out, 0, r.exit);
        String out = r.out.replace("Kava> ", "");
        return out.substring(out.indexOf("project "));
    }

    @Test
    public void compileProjectAndLoadItBack() throws Exception
    {
        Run r = Run.kava(tmp.getRoot(), "", "oracle.jbo.kava.KavaIDE", Run.write(tmp.getRoot(), "DeptEmpmt.kava", MT).getPath());
        assertEquals(r.out, 0, r.exit);

        // The project file that KavaLoader reads back, both here and after the recompile.
        File jpr = new File(tmp.getRoot(), "out/testout/mypkg/DeptEmp.jpr");
        // the session bean: its class, home and remote interface, ejb-jar.xml; the finder of EmpView's usage
        String ejb = "";
        // The five generated files are joined into one string so each check below can search them
        // all at once.
        for (String f : new String[] { "mypkg/server/TestAMBean.java", "mypkg/common/TestAMHome.java", "mypkg/common/TestAM.java",
                                       "META-INF/ejb-jar.xml", "mypkg/EmpView.xml" })
            ejb += Run.read(tmp.getRoot(), "out/testout/" + f);
        // The ejbhome create() becomes ejbCreate in the bean class, and the body of the ejbobject
        // method is copied into it.
        assertTrue(ejb, ejb.contains("public void ejbCreate()") && ejb.contains("{ return \"Hi \" + who;"));
        assertTrue(ejb, ejb.contains("public interface TestAMHome extends javax.ejb.EJBHome"));
        // In the home, create returns the remote interface type and declares RemoteException, as
        // an EJB remote home requires.
        assertTrue(ejb, ejb.contains("public TestAM create() throws java.rmi.RemoteException;"));
        assertTrue(ejb, ejb.contains("public String greet(String who) throws java.rmi.RemoteException;"));
        assertTrue(ejb, ejb.contains("<ejb-name>TestAMBean</ejb-name>") && ejb.contains("<ejb-class>mypkg.server.TestAMBean</ejb-class>"));
        // The finder signature of EmpView is kept as an attribute in EmpView.xml.
        assertTrue(ejb, ejb.contains("finder=\"java.util.Collection findByEmpno(int empno)\""));
        // the generated Java compiles
        String out = tmp.getRoot() + "/out/";
        // Only the three session bean sources are compiled, against this JVM's classpath; a result
        // of 0 means javac reported no errors.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out + "classes", "-cp", System.getProperty("java.class.path"),
            out + "testout/mypkg/server/TestAMBean.java", out + "testout/mypkg/common/TestAMHome.java", out + "testout/mypkg/common/TestAM.java"));
        String kava = kava(jpr);
        assertTrue(kava, kava.startsWith("project DeptEmp"));
        assertTrue(kava, kava.contains("package = \"mypkg\";"));
        assertTrue(kava, kava.contains("entity Dept table DEPT Dept"));
        assertTrue(kava, kava.contains("attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO"));
        assertTrue(kava, kava.contains("isPrimaryKey = true;"));
        assertTrue(kava, kava.contains("attribute String Dname : VARCHAR2(14) DNAME ;"));
        // The attribute setting isQueriable = false must survive the round trip.
        assertTrue(kava, kava.contains("isQueriable = false;"));
        assertTrue(kava, kava.contains("query DeptView"));
        assertTrue(kava, kava.contains("entity Dept * ;"));
        // A usage of selected attributes prints as "attributes" followed by the names, not as "*".
        assertTrue(kava, kava.contains("entity Emp attributes Empno ;"));

        // the KAVA text compiles back to the same project
        r = Run.kava(tmp.getRoot(), "", "oracle.jbo.kava.KavaIDE", Run.write(tmp.getRoot(), "againmt.kava", kava).getPath());
        assertEquals(r.out, 0, r.exit);
        // Printing the recompiled project must give exactly the same text, so whatever the printer
        // emits parses back without loss.
        assertEquals(kava, kava(jpr));
    }

    @Test
    public void syntaxErrorGivesFileLineAndStatus() throws Exception
    {
        File bad = Run.write(tmp.getRoot(), "badmt.kava", BAD);
        Run r = Run.kava(tmp.getRoot(), "", "oracle.jbo.kava.KavaIDE", bad.getPath());
        // The message starts with the path, then the line and column of the pageMap token,
        // separated by colons.
        assertTrue(r.out, r.out.contains(bad.getPath() + ":7:4: "));
        // Only a non-zero status is required, not a particular value.
        assertFalse(0 == r.exit);
    }

    @Test
    public void suiteNamesTheFailures() throws Exception
    {
        File base = tmp.getRoot();
        // Each test file is placed under kava-tests/scr in the folder named by the suite's base,
        // named as its test name followed by mt.kava.
        Run.write(base, "kava-tests/scr/basic/goodmt.kava", MT);
        Run.write(base, "kava-tests/scr/basic/badmt.kava", BAD);
        File suite = Run.write(base, "suite.xml",
            "<suites><sui name=\"smoke\" base=\"basic\"><tst name=\"good\"/><tst name=\"bad\"/></sui></suites>");
        File temp = new File(base, "temp");
        temp.mkdirs();
        // Suite mode: -T and the suite name, then the base folder, the suite file and the temp
        // folder, each after a "_", and last bldmt.
        Run r = Run.kava(base, "", "oracle.jbo.kava.KavaIDE", "-T", "smoke", "_", base.getPath(), "_", suite.getPath(),
                         "_", temp.getPath(), "bldmt");
        // The run succeeds although one of its tests fails; the failure is recorded in
        // parseFailures.xml instead.
        assertEquals(r.out, 0, r.exit);
        String failures = Run.read(temp, "parseFailures.xml");
        assertTrue(failures, failures.contains("<failed name=\"bad\" type=\"mt\"/>"));
        // Only failing tests are listed, so good must not appear.
        assertFalse(failures, failures.contains("\"good\""));
        // parseDone.xml appears after a finished run, and good's project is built into the usual
        // output folder.
        assertTrue(new File(temp, "parseDone.xml").exists());
        assertTrue(new File(base, "out/testout/mypkg/DeptEmp.jpr").exists());

        // a suite that is not in the file is an error, not an empty success
        new File(temp, "parseDone.xml").delete();
        // parseDone.xml was deleted first, so its absence afterwards shows that the run for the
        // unknown suite did not finish.
        r = Run.kava(base, "", "oracle.jbo.kava.KavaIDE", "-T", "nosuch", "_", base.getPath(), "_", suite.getPath(),
                     "_", temp.getPath(), "bldmt");
        assertFalse(0 == r.exit);
        assertFalse(new File(temp, "parseDone.xml").exists());
    }
}

package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private File write(File file, String text) throws IOException
    {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /** runs a main class in a child JVM; returns its exit status and output */
    private Object[] run(String input, String mainClass, String... args) throws Exception
    {
        File base = tmp.getRoot();
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djbo.base=" + base, "-Dkava.out.base=" + new File(base, "out"), "-Dide.home=" + base, mainClass));
        cmd.addAll(Arrays.asList(args));
        File out = new File(base, "run.out");
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out);
        if (input != null)
            pb.redirectInput(write(new File(base, "run.in"), input));
        int status = pb.start().waitFor();
        return new Object[] { status, new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1) };
    }

    private String kava(File project) throws Exception
    {
        Object[] r = run("KAVA\nEXIT\n", "oracle.jbo.kava.KavaLoader", project.getPath());
        assertEquals(r[1].toString(), 0, r[0]);
        String out = r[1].toString().replace("Kava> ", "");
        return out.substring(out.indexOf("project "));
    }

    @Test
    public void compileProjectAndLoadItBack() throws Exception
    {
        Object[] r = run(null, "oracle.jbo.kava.KavaIDE", write(new File(tmp.getRoot(), "DeptEmpmt.kava"), MT).getPath());
        assertEquals(r[1].toString(), 0, r[0]);

        File jpr = new File(tmp.getRoot(), "out/testout/mypkg/DeptEmp.jpr");
        // the session bean: its class, home and remote interface, ejb-jar.xml; the finder of EmpView's usage
        String ejb = "";
        for (String f : new String[] { "mypkg/server/TestAMBean.java", "mypkg/common/TestAMHome.java", "mypkg/common/TestAM.java",
                                       "META-INF/ejb-jar.xml", "mypkg/EmpView.xml" })
            ejb += new String(Files.readAllBytes(new File(tmp.getRoot(), "out/testout/" + f).toPath()));
        assertTrue(ejb, ejb.contains("public void ejbCreate()") && ejb.contains("{ return \"Hi \" + who;"));
        assertTrue(ejb, ejb.contains("public TestAM create() throws java.rmi.RemoteException"));
        assertTrue(ejb, ejb.contains("public String greet(String who) throws java.rmi.RemoteException"));
        assertTrue(ejb, ejb.contains("<ejb-name>TestAMBean</ejb-name>") && ejb.contains("<ejb-class>mypkg.server.TestAMBean</ejb-class>"));
        assertTrue(ejb, ejb.contains("finder=\"java.util.Collection findByEmpno(int empno)\""));
        String kava = kava(jpr);
        assertTrue(kava, kava.startsWith("project DeptEmp"));
        assertTrue(kava, kava.contains("package = \"mypkg\";"));
        assertTrue(kava, kava.contains("entity Dept table DEPT Dept"));
        assertTrue(kava, kava.contains("attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO"));
        assertTrue(kava, kava.contains("isPrimaryKey = true;"));
        assertTrue(kava, kava.contains("attribute String Dname : VARCHAR2(14) DNAME ;"));
        assertTrue(kava, kava.contains("isQueriable = false;"));
        assertTrue(kava, kava.contains("query DeptView"));
        assertTrue(kava, kava.contains("entity Dept * ;"));
        assertTrue(kava, kava.contains("entity Emp attributes Empno ;"));

        // the KAVA text compiles back to the same project
        r = run(null, "oracle.jbo.kava.KavaIDE", write(new File(tmp.getRoot(), "againmt.kava"), kava).getPath());
        assertEquals(r[1].toString(), 0, r[0]);
        assertEquals(kava, kava(jpr));
    }

    @Test
    public void syntaxErrorGivesFileLineAndStatus() throws Exception
    {
        File bad = write(new File(tmp.getRoot(), "badmt.kava"), BAD);
        Object[] r = run(null, "oracle.jbo.kava.KavaIDE", bad.getPath());
        assertTrue(r[1].toString(), r[1].toString().contains(bad.getPath() + ":7:4: "));
        assertFalse(0 == (Integer)r[0]);
    }

    @Test
    public void suiteNamesTheFailures() throws Exception
    {
        File base = tmp.getRoot();
        write(new File(base, "kava-tests/scr/basic/goodmt.kava"), MT);
        write(new File(base, "kava-tests/scr/basic/badmt.kava"), BAD);
        File suite = write(new File(base, "suite.xml"),
            "<suites><sui name=\"smoke\" base=\"basic\"><tst name=\"good\"/><tst name=\"bad\"/></sui></suites>");
        File temp = new File(base, "temp");
        temp.mkdirs();
        Object[] r = run(null, "oracle.jbo.kava.KavaIDE", "-T", "smoke", "_", base.getPath(), "_", suite.getPath(),
                         "_", temp.getPath(), "bldmt");
        assertEquals(r[1].toString(), 0, r[0]);
        String failures = new String(Files.readAllBytes(new File(temp, "parseFailures.xml").toPath()));
        assertTrue(failures, failures.contains("<failed name=\"bad\" type=\"mt\"/>"));
        assertFalse(failures, failures.contains("\"good\""));
        assertTrue(new File(temp, "parseDone.xml").exists());
        assertTrue(new File(base, "out/testout/mypkg/DeptEmp.jpr").exists());

        // a suite that is not in the file is an error, not an empty success
        new File(temp, "parseDone.xml").delete();
        r = run(null, "oracle.jbo.kava.KavaIDE", "-T", "nosuch", "_", base.getPath(), "_", suite.getPath(),
                "_", temp.getPath(), "bldmt");
        assertFalse(0 == (Integer)r[0]);
        assertFalse(new File(temp, "parseDone.xml").exists());
    }
}

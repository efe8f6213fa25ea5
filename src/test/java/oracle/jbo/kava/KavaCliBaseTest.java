/*
 * Two KAVA sources are compiled in order, the model with the database switch and then the client
 * that names its module. javac builds the generated client, which then runs with several switch
 * sets, and its output file and exit status are checked. A second test drives FindRow with proxy
 * rows instead of a database.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A test client generated from a cli.kava file: the compiler builds the project (creating and filling its
 * tables) and the client's source, javac compiles it, and the client runs in a child JVM as a user starts it.
 */
public class KavaCliBaseTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * DEPT gets 10, 30 and 20 in that order. DeptView keeps only DEPTNO > 10, sorted by name, so
     * it should give RESEARCH then SALES. The link then puts 7369 under 20, and 7499 and 7521
     * under 30.
     */
    static final String MT =
        "project Dept01 { package = \"dept01\"; }\n" +
        "execute \"create table DEPT (DEPTNO NUMBER(2), DNAME VARCHAR2(14))\";\n" +
        "execute \"insert into DEPT values (10, 'ACCOUNTING')\";\n" +
        "execute \"insert into DEPT values (30, 'SALES')\";\n" +
        "execute \"insert into DEPT values (20, 'RESEARCH')\";\n" +
        "execute \"create table EMP (EMPNO NUMBER(4), DEPTNO NUMBER(2))\";\n" +
        "execute \"insert into EMP values (7499, 30)\";\n" +
        "execute \"insert into EMP values (7369, 20)\";\n" +
        "execute \"insert into EMP values (7521, 30)\";\n" +
        "package dept01 {\n" +
        "   entity Dept table DEPT Dept {\n" +
        "      attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO { isPrimaryKey = true; }\n" +
        "      attribute String Dname : VARCHAR2(14) DNAME ;\n   }\n" +
        "   entity Emp table EMP Emp {\n" +
        "      attribute oracle.jbo.domain.Number Empno : NUMBER EMPNO { isPrimaryKey = true; }\n" +
        "      attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO ;\n   }\n" +
        "   query DeptView { entity Dept * ; where \"DEPTNO > 10\"; orderby \"DNAME\"; }\n" +
        "   query EmpView { entity Emp * ; orderby \"EMPNO\"; }\n" +
        "   queryAssociation DeptEmpLink { master DeptView (Deptno); detail EmpView (Deptno); }\n" +
        "   appmodule DeptAM uses DeptView, EmpView, DeptEmpLink ;\n}\n";

    /**
     * The client's doProcess executes the view objects of the first application module before
     * doing the inherited processing.
     */
    static final String CLI =
        "clientproject DeptCli { package = \"dept01.cli\"; rootamdef = \"dept01.DeptAM\"; }\n" +
        "public void doProcess() throws Exception\n{\n" +
        "   executeViewObjects(getApplicationModules()[0]);\n   super.doProcess();\n}\n";

    /**
     * Writes text to a file named name in the temp folder and runs KavaIDE with args followed by
     * that file's path. It fails the test on a non-zero exit and returns the run's output.
     */
    private String compile(String name, String text, String... args) throws Exception
    {
        List<String> all = new ArrayList<String>(Arrays.asList(args));
        all.add(Run.write(tmp.getRoot(), name, text).getPath());
        Run r = Run.kava(tmp.getRoot(), "", "oracle.jbo.kava.KavaIDE", all.toArray(new String[0]));
        assertEquals(r.out, 0, r.exit);
        return r.out;
    }

    @Test
    public void generatedClientWritesTheRows() throws Exception
    {
        String url = "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:ORCL";
        // The model goes first and needs -C, because its execute statements create and fill the
        // tables, and the client's rootamdef refers to its module.
        compile("Deptmt.kava", MT, url);
        compile("Deptcli.kava", CLI);
        File out = new File(tmp.getRoot(), "out");
        assertTrue(Run.read(out, "testout/dept01/cli/DeptCli.jpr").contains("dept01/cli/DeptCli.java"));   // the client's node
        new File(out, "classes").mkdirs();
        // This JVM's classpath is passed on so the generated client can find the framework classes
        // it extends.
        List<String> javac = new ArrayList<String>(Arrays.asList("-cp", System.getProperty("java.class.path"),
                                                                 "-d", new File(out, "classes").getPath()));
        javac.add(new File(out, "testout/dept01/cli/DeptCli.java").getPath());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));

        // The client is started by its class name, with the module definition and the same
        // database that the model filled.
        Run r = Run.kava(tmp.getRoot(), "", "dept01.cli.DeptCli", "-Sdept01.DeptAM", url);
        assertEquals(r.out, 0, r.exit);
        String rows = Run.read(out, "testout/dept01/cli/DeptAM.out");
        assertTrue(rows, rows.contains("********** APPMODULE: DeptAM_0 **********"));
        // the master's rows (where, orderby), then the details of each master row
        assertTrue(rows, rows.contains("***** DeptView *****\nDeptno\tDname\t\n20\tRESEARCH\t\n30\tSALES\t\nNumber of rows: 2\n"));
        // With the link, each DeptView row is printed as a one-row master block followed by its
        // EmpView rows: 20 has one employee, and 30 has two, ordered by EMPNO.
        assertTrue(rows, rows.contains("Master rows:\nDeptno\tDname\t\n20\tRESEARCH\t\nNumber of rows: 1\n\n"
                                       + "Empno\tDeptno\t\n7369\t20\t\nNumber of rows: 1\n"));
        assertTrue(rows, rows.contains("30\tSALES\t\nNumber of rows: 1\n\nEmpno\tDeptno\t\n7499\t30\t\n7521\t30\t\nNumber of rows: 2"));
        String profile = Run.read(tmp.getRoot(), "ProfileInfo.txt");
        // The profile must be exactly one line: 2T, the class name, two numbers and a newline.
        assertTrue(profile, profile.matches("2T dept01\\.cli\\.DeptCli \\d+ \\d+\n"));

        // -P8i: the module runs inside the database of -C's SID and connects to it through kprb: the same rows
        r = Run.kava(tmp.getRoot(), "", "dept01.cli.DeptCli", "-Sdept01.DeptAM", url, "-P8i");
        assertEquals(r.out, 0, r.exit);
        // The whole output file must equal the first run's, not merely contain the same rows.
        assertEquals(rows, Run.read(out, "testout/dept01/cli/DeptAM.out"));

        // an unknown switch: the usage and status 1
        r = Run.kava(tmp.getRoot(), "", "dept01.cli.DeptCli", "-Sdept01.DeptAM", "-Q");
        // No database switch is given; the unknown switch alone gives status 1, and the message
        // and usage go to the console rather than to the output file.
        assertEquals(1, r.exit);
        assertTrue(r.out, r.out.contains("Switch [-Q] is not recognized"));
        assertTrue(r.out, r.out.contains("Usage:  java dept01.cli.DeptCli"));

        // a database without the view's table: the error in the output file and status 1
        r = Run.kava(tmp.getRoot(), "", "dept01.cli.DeptCli", "-Sdept01.DeptAM",
                     "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:EMPTY");
        assertEquals(r.out, 1, r.exit);
        rows = Run.read(out, "testout/dept01/cli/DeptAM.out");
        assertTrue(rows, rows.contains("KavaTest Error: unexpected exception (oracle.jbo.JboException)"));
        assertTrue(rows, rows.contains("Table \"DEPT\" not found"));
    }

    /**
     * Returns a proxy of the one interface type whose every method returns result, whatever the
     * arguments, so only methods whose return type fits result may be called on it.
     */
    private static Object proxy(Class type, Object result)
    {
        return Proxy.newProxyInstance(KavaCliBaseTest.class.getClassLoader(), new Class[] { type }, (p, m, a) -> result);
    }

    @Test
    public void findRowPassesRowsWithoutTheAttribute()
    {
        // KavaTestBase.FindRow: a row whose attribute is null is not the one searched
        Row[] rows = { (Row) proxy(Row.class, null), (Row) proxy(Row.class, "SALES") };
        // The RowSet proxy answers every call with the array, and each Row answers with its value.
        // The first row's null Dname must be skipped without a match or an exception, which leaves
        // the second row.
        assertSame(rows[1], new KavaTestBase().FindRow((RowSet) proxy(RowSet.class, rows), "Dname", "SALES"));
    }
}

package oracle.jbo.kava.clients;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the example clients as a user starts them: a child JVM with the test classes and
 * <base>/out/testout on the class path, outputs, databases and QA results below the base folder.
 */
public class ClientRun
{
    public final File mBase;

    public ClientRun(File base)
    {
        mBase = base;
        new File(base, "out/testout/oracle/jbo/kava/clients").mkdirs();
    }

    /** exit status and output (stdout and stderr) of the main class */
    public Object[] run(String mainClass, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "--add-exports", "java.base/sun.security.action=ALL-UNNAMED", "-cp",
            System.getProperty("java.class.path") + File.pathSeparator + new File(mBase, "out/testout"),
            "-Djbo.base=" + mBase, "-Dkava.out.base=" + new File(mBase, "out"), "-Dide.home=" + mBase,
            "-Dkava.db.dir=" + new File(mBase, "db"), "-Dqa.output.dir=" + mBase, mainClass));
        cmd.addAll(Arrays.asList(args));
        File out = new File(mBase, "run.log");
        int status = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start().waitFor();
        return new Object[] { status, read("run.log") };
    }

    /** the Kava compiler builds project dept01 (DeptView on DEPT: 10 ACCOUNTING, 20 dname) and fills the SID's table */
    public void compileDept(String sid, String dname) throws Exception
    {
        File mt = new File(mBase, "Deptmt.kava");
        Files.write(mt.toPath(), ("project Dept01 { package = \"dept01\"; }\n"
            + "execute \"create table DEPT (DEPTNO NUMBER(2), DNAME VARCHAR2(14))\";\n"
            + "execute \"insert into DEPT values (10, 'ACCOUNTING')\";\n"
            + "execute \"insert into DEPT values (20, '" + dname + "')\";\n"
            + "package dept01 {\n   entity Dept table DEPT Dept {\n"
            + "      attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO { isPrimaryKey = true; }\n"
            + "      attribute String Dname : VARCHAR2(14) DNAME ;\n   }\n"
            + "   query DeptView { entity Dept * ; orderby \"DEPTNO\"; }\n"
            + "   appmodule DeptAM uses DeptView ;\n}\n").getBytes(StandardCharsets.ISO_8859_1));
        Object[] r = run("oracle.jbo.kava.KavaIDE", "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:" + sid, mt.getPath());
        assertEquals(r[1].toString(), 0, r[0]);
    }

    /** a file below the base folder */
    public String read(String path) throws Exception
    {
        return new String(Files.readAllBytes(new File(mBase, path).toPath()), StandardCharsets.UTF_8);
    }
}

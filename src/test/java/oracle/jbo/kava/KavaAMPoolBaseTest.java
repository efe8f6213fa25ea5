package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The AM-pool example client (clients.DeptPoolCli) on a project the Kava compiler built in two databases.
 */
public class KavaAMPoolBaseTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String ORCL = "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:ORCL";

    @Test
    public void poolsHandOutTheirInstances() throws Exception
    {
        File c = tmp.getRoot();
        Run.compileDept(c, "ORCL", "RESEARCH");
        // The second database, ORCL2, names department 20 SALES, so the two pools' rows differ.
        Run.compileDept(c, "ORCL2", "SALES");
        // Two -C arguments, ORCL first and ORCL2 second.
        Run r = Run.kava(c, "", "oracle.jbo.kava.clients.DeptPoolCli", "-Sdept01.DeptAM", ORCL, ORCL + "2");
        assertEquals(r.out, 0, r.exit);
        String out = Run.read(c, "out/testout/oracle/jbo/kava/clients/DeptAM.out");
        // pools by name, each on its -C database; an unnamed pool gets a numbered name
        assertTrue(out, out.startsWith("Pool 0: KavaPool amcls=dept01.DeptAM conn=jdbc:oracle:thin:scott/tiger@localhost:1521:ORCL2\n"
                                       + "Pool 1: TestApplicationPool_0 amcls=dept01.DeptAM conn=jdbc:oracle:thin:scott/tiger@localhost:1521:ORCL\n"));
        // Each pool hands out the same instance again after it has been released.
        assertTrue(out, out.contains("10\tACCOUNTING\t\n20\tSALES\t\nNumber of rows: 2\nKavaPool: pooled instance reused: true\n"));
        assertTrue(out, out.contains("20\tRESEARCH\t\nNumber of rows: 2\nTestApplicationPool_0: pooled instance reused: true\n"));
        assertTrue(Run.read(c, "ProfileInfo.txt").startsWith("2T oracle.jbo.kava.clients.DeptPoolCli "));

        // a database without the table: the error in the output file, status 1
        r = Run.kava(c, "", "oracle.jbo.kava.clients.DeptPoolCli", "-Sdept01.DeptAM", ORCL + "3", ORCL + "2");
        assertEquals(r.out, 1, r.exit);
        out = Run.read(c, "out/testout/oracle/jbo/kava/clients/DeptAM.out");
        assertTrue(out, out.contains("KavaTest Error: unexpected exception (oracle.jbo.JboException) raised during doProcess()"));
    }
}

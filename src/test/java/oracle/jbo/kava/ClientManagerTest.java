/*
 * Builds the Dept project and runs the DeptClients example. It checks that the manager ends
 * normally and that each of its two clients writes its own output file with the DeptView rows. It
 * also checks that each file is copied, under a header with the client's name, into the module's
 * shared output file.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The multi-threaded example client (clients.DeptClients): two KavaClientThreads under a ClientManager.
 */
public class ClientManagerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void managerCollectsItsClientsFiles() throws Exception
    {
        File c = tmp.getRoot();
        Run.compileDept(c, "ORCL", "RESEARCH");
        Run r = Run.kava(c, "", "oracle.jbo.kava.clients.DeptClients", "-Sdept01.DeptAM",
                         "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:ORCL");
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("Sweeper stopped. ClientManager is ending"));
        // Both client files must hold this: the view header, the column names, rows 10 and 20, and
        // the count 2.
        String rows = "***** DeptView *****\nDeptno\tDname\t\n10\tACCOUNTING\t\n20\tRESEARCH\t\nNumber of rows: 2\n";
        // each client's own file, in the folder of its class's package
        for (String name : new String[] { "Client1", "Client2" })
        {
            String own = Run.read(c, "out/testout/oracle/jbo/kava/" + name + ".out");
            assertTrue(own, own.contains(rows));
            // The shared file must contain the client's whole file, preceded by its name on a
            // tab-indented line and a rule line.
            assertTrue(Run.read(c, "out/testout/oracle/jbo/kava/clients/DeptAM.out").contains("\t" + name + "\n"
                + "_____________________________________________________\n\n" + own));
        }
    }
}

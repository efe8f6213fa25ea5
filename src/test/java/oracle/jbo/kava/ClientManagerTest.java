package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.jbo.kava.clients.ClientRun;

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
        ClientRun c = new ClientRun(tmp.getRoot());
        c.compileDept("ORCL", "RESEARCH");
        Object[] r = c.run("oracle.jbo.kava.clients.DeptClients", "-Sdept01.DeptAM",
                           "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:ORCL");
        assertEquals(r[1].toString(), 0, r[0]);
        assertTrue(r[1].toString(), r[1].toString().contains("Sweeper stopped. ClientManager is ending"));
        String rows = "***** DeptView *****\nDeptno\tDname\t\n10\tACCOUNTING\t\n20\tRESEARCH\t\nNumber of rows: 2\n";
        // each client's own file, in the folder of its class's package
        for (String name : new String[] { "Client1", "Client2" })
        {
            String own = c.read("out/testout/oracle/jbo/kava/" + name + ".out");
            assertTrue(own, own.contains(rows));
            assertTrue(c.read("out/testout/oracle/jbo/kava/clients/DeptAM.out").contains("\t" + name + "\n"
                + "_____________________________________________________\n\n" + own));
        }
    }
}

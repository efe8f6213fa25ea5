package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.jbo.kava.clients.ClientRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The EJB example clients: clients.HelloEJBCli (EJB 2, OC4J ORMI) and clients.HelloEJB3Cli (EJB 3,
 * WebLogic t3), their beans deployed in the client's process; the hosts named are never contacted.
 */
public class KavaEJBCliTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String DIR = "out/testout/oracle/jbo/kava/clients/";

    @Test
    public void ejbClientsCallTheirBeans() throws Exception
    {
        ClientRun c = new ClientRun(tmp.getRoot());
        String[] args = { "-SHelloBean", "-Hfarhost.example", "-IIOP23791", "-Jhelloapp", "-IASUSERadmin", "-IASPASSWDwelcome" };
        Object[] r = c.run("oracle.jbo.kava.clients.HelloEJBCli", args);
        assertEquals(r[1].toString(), 0, r[0]);
        assertEquals("Hello, Kava\n", c.read(DIR + "HelloBean.out"));
        assertTrue(r[1].toString(), r[1].toString().contains("HelloBean removed"));

        r = c.run("oracle.jbo.kava.clients.HelloEJB3Cli", "-SHelloEJB3", "-Hfarhost.example", "-IIOP7001");
        assertEquals(r[1].toString(), 0, r[0]);
        assertEquals("Hello, Kava (EJB 3)\n", c.read(DIR + "HelloEJB3.out"));
        assertTrue(c.read("ProfileInfo.txt").contains("2T oracle.jbo.kava.clients.HelloEJB3Cli "));

        // another application than the bean's: its name is not found there
        args[3] = "-Jotherapp";
        r = c.run("oracle.jbo.kava.clients.HelloEJBCli", args);
        assertEquals(r[1].toString(), 1, r[0]);
        String out = c.read(DIR + "HelloBean.out");
        assertTrue(out, out.contains("KavaTest Error: unexpected exception (javax.naming.NameNotFoundException) raised during procArgv()\n"
                                     + "javax.naming.NameNotFoundException: HelloBean not found in application 'otherapp'"));
    }
}

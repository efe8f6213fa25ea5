package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.jbo.test.util.Run;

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
        File c = tmp.getRoot();
        // Index 3 is the application (-J) switch, which the last run replaces.
        String[] args = { "-SHelloBean", "-Hfarhost.example", "-IIOP23791", "-Jhelloapp", "-IASUSERadmin", "-IASPASSWDwelcome" };
        Run r = Run.kava(c, "", "oracle.jbo.kava.clients.HelloEJBCli", args);
        assertEquals(r.out, 0, r.exit);
        assertEquals("Hello, Kava\n", Run.read(c, DIR + "HelloBean.out"));
        // The bean is removed after the call and reports it on the console.
        assertTrue(r.out, r.out.contains("HelloBean removed"));

        r = Run.kava(c, "", "oracle.jbo.kava.clients.HelloEJB3Cli", "-SHelloEJB3", "-Hfarhost.example", "-IIOP7001");
        assertEquals(r.out, 0, r.exit);
        assertEquals("Hello, Kava (EJB 3)\n", Run.read(c, DIR + "HelloEJB3.out"));
        assertTrue(Run.read(c, "ProfileInfo.txt").contains("2T oracle.jbo.kava.clients.HelloEJB3Cli "));

        // another application than the bean's: its name is not found there
        args[3] = "-Jotherapp";
        r = Run.kava(c, "", "oracle.jbo.kava.clients.HelloEJBCli", args);
        // The lookup failure goes into HelloBean.out, naming the phase (procArgv) and the
        // exception, and the status is 1.
        assertEquals(r.out, 1, r.exit);
        String out = Run.read(c, DIR + "HelloBean.out");
        assertTrue(out, out.contains("KavaTest Error: unexpected exception (javax.naming.NameNotFoundException) raised during procArgv()\n"
                                     + "javax.naming.NameNotFoundException: HelloBean not found in application 'otherapp'"));
    }
}

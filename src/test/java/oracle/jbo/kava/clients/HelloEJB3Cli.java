package oracle.jbo.kava.clients;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.jbo.kava.KavaEJB3Cli;

/**
 * An EJB 3 test client (WebLogic over t3): looks up the HelloEJB3 session bean and calls its business
 * interface. main first deploys the bean in this process (the app server's part).
 */
public class HelloEJB3Cli extends KavaEJB3Cli
{
    public interface Greeter
    {
        String greet(String name);
    }

    /**
     * Has to equal the name main binds, or the lookup finds nothing.
     */
    protected String getEJBName()
    {
        return "HelloEJB3";
    }

    public void doProcess() throws Exception
    {
        logln(((Greeter) getObject()).greet("Kava"));
    }

    public static void main(String[] args) throws Exception
    {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, ORMI_INITIAL_CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, "t3://localhost:7001");
        // Binding happens before procArgv, so the client's lookup succeeds. The lambda stands in
        // for the bean's business interface.
        new InitialContext(env).bind("HelloEJB3", (Greeter) name -> "Hello, " + name + " (EJB 3)");
        new HelloEJB3Cli().procArgv(args);
    }
}

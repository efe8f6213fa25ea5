/*
 * Runs an EJB 2 style client against a home object that main binds in this same process before the
 * client starts. deploy builds the bean from one dynamic proxy handler: the home proxy's create
 * returns a second proxy for Hello that reuses the same handler, so create, remove and the
 * business call all end up in invoke. getEJBName gives the name deploy binds the home under,
 * createEJBObject calls create on the home, and doProcess logs the greeting.
 */
package oracle.jbo.kava.clients;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.jbo.kava.KavaEJBCli;

/**
 * An EJB 2 test client (OC4J over ORMI): looks up HelloBean's home, creates the bean, calls it; the
 * bean is removed at the end. main first deploys the bean in this process (the app server's part):
 * its home bound as HelloBean in application helloapp.
 */
public class HelloEJBCli extends KavaEJBCli
{
    public interface HelloHome extends EJBHome
    {
        Hello create() throws CreateException, RemoteException;
    }

    public interface Hello extends EJBObject
    {
        String hello(String name) throws RemoteException;
    }

    protected String getEJBName()
    {
        return "HelloBean";
    }

    protected EJBObject createEJBObject() throws Exception
    {
        // The cast holds because deploy's home proxy implements exactly HelloHome; create goes to
        // the handler and comes back as a Hello proxy.
        return ((HelloHome) getEJBHome()).create();
    }

    public void doProcess() throws Exception
    {
        logln(((Hello) getEJBObject()).hello("Kava"));
    }

    static void deploy() throws Exception
    {
        // One handler serves both proxies and tells calls apart only by method name: create and
        // remove are answered specially, and any other call, hello included, returns a greeting
        // built from its first argument.
        InvocationHandler bean = new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                if (method.getName().equals("create"))
                {
                    // Passing this makes the Hello proxy share the handler, so its hello and
                    // remove calls come back to this same invoke.
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Hello.class }, this);
                }
                if (method.getName().equals("remove"))
                {
                    System.out.println("HelloBean removed");
                    return null;
                }
                // For example hello("Kava") arrives here with args[0] = "Kava" and returns "Hello,
                // Kava".
                return "Hello, " + args[0];
            }
        };
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, ORMI_INITIAL_CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, "ormi://localhost:23791/helloapp");
        // The home is bound as a proxy implementing only HelloHome, under the same name getEJBName
        // returns.
        new InitialContext(env).bind("HelloBean", Proxy.newProxyInstance(HelloEJBCli.class.getClassLoader(),
                                                                        new Class[] { HelloHome.class }, bean));
    }

    public static void main(String[] args) throws Exception
    {
        // deploy has to run before procArgv so the name is already bound when the client looks it
        // up.
        deploy();
        new HelloEJBCli().procArgv(args);
    }
}

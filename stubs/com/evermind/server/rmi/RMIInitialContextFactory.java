/*
 * Stand-in for OC4J's com.evermind.server.rmi.RMIInitialContextFactory (Oracle app server, not available here).
 * Plain: the app server is this process. Names are bound and looked up in one name space of the process
 * per application: the path of the provider URL (ormi://host:port/<application>); host and port are never
 * contacted, principal and credentials not checked. Binding a bean's home is its deployment.
 */
package com.evermind.server.rmi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class RMIInitialContextFactory implements InitialContextFactory
{
  private static Hashtable sNames = new Hashtable();

  public Context getInitialContext(final Hashtable env)
  {
    String url = (String) env.get(Context.PROVIDER_URL);
    final String application = url == null ? "" : url.replaceFirst("^\\w+://[^/]*/?", "");
    return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception
        {
          String name = method.getName();
          String key = args != null && args.length > 0 ? application + "/" + args[0] : null;
          if (name.equals("lookup"))
          {
            if (!sNames.containsKey(key))
            {
              throw new NameNotFoundException(args[0] + " not found in application '" + application + "'");
            }
            return sNames.get(key);
          }
          if (name.equals("bind") || name.equals("rebind"))
          {
            sNames.put(key, args[1]);
            return null;
          }
          if (name.equals("getEnvironment"))
          {
            return env;
          }
          if (name.equals("close"))
          {
            return null;
          }
          throw new OperationNotSupportedException(name);
        }
      });
  }
}

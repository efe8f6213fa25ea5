/*
 * Stand-in for BC4J's oracle.jbo.common.JboInitialContextFactory (Oracle product, not available here).
 * Plain: the JNDI context of every deploy platform (LOCAL, COLO, and the 3-tier VB, 8i, EjbIas:
 * no middle tier here, the application modules run in this process). Looking up an application
 * module definition name gives its home; the context's environment becomes the session's.
 * Other context operations are not supported.
 */
package oracle.jbo.common;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.server.ApplicationModuleImpl;

public class JboInitialContextFactory implements InitialContextFactory
{
  public Context getInitialContext(final Hashtable env)
  {
    return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception
        {
          if (method.getName().equals("lookup"))
          {
            final String defName = args[0].toString();
            return new ApplicationModuleHome()
            {
              public ApplicationModule create()
              {
                return ApplicationModuleImpl.createRootApplicationModule(defName, env);
              }
            };
          }
          if (method.getName().equals("getEnvironment"))
          {
            return env;
          }
          if (method.getName().equals("close"))
          {
            return null;
          }
          throw new OperationNotSupportedException(method.getName());
        }
      });
  }
}

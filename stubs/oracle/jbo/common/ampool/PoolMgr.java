/*
 * Stand-in for BC4J's oracle.jbo.common.ampool.PoolMgr (Oracle product, not available here).
 * Plain: the process's application module pools by name. A pool is made of the named pool class
 * (an ApplicationPoolImpl with a public no-argument constructor), or of a configuration: the entry
 * of <package path>/common/bc4j.xcfg on the class path (oracle.jbo.client.Configuration's form)
 * gives the definition (AppModuleJndiName), the connect string (DBconnection), user and password.
 */
package oracle.jbo.common.ampool;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;

public class PoolMgr
{
  private static PoolMgr sInstance = new PoolMgr();
  private Hashtable mPools = new Hashtable();

  public static PoolMgr getInstance()
  {
    return sInstance;
  }

  public ApplicationPool createPool(String name, String poolClassName, String appModuleClass,
                                    String connectString, Hashtable env) throws Exception
  {
    ApplicationPoolImpl pool = (ApplicationPoolImpl) Class.forName(poolClassName).getDeclaredConstructor().newInstance();
    pool.initialize(name, appModuleClass, connectString, env);
    mPools.put(name, pool);
    return pool;
  }

  public ApplicationPool createPool(String name, String packageName, String configName, Properties props)
    throws Exception
  {
    String file = packageName.replace('.', '/') + "/common/bc4j.xcfg";
    URL url = getClass().getClassLoader().getResource(file);
    if (url == null)
    {
      throw new JboException("Configuration file " + file + " not found on the class path");
    }
    Configuration config = new Configuration();
    config.loadFromFile(new File(url.toURI()).getPath());
    Hashtable env = new Hashtable(props);
    env.putAll(config.getConfiguration(configName));
    return createPool(name, ApplicationPoolImpl.class.getName(), (String) env.get("AppModuleJndiName"),
                      (String) env.get("DBconnection"), env);
  }

  public Enumeration getPoolNames()
  {
    return mPools.keys();
  }

  public ApplicationPool getPool(String name)
  {
    return (ApplicationPool) mPools.get(name);
  }
}

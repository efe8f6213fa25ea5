/*
 * Stand-in for BC4J's oracle.jbo.server.SQLBuilderFactory (Oracle product, not available here).
 * Plain: the Oracle flavour (the default, also for a null name) registers oracle.jdbc.driver.OracleDriver;
 * the other flavours have no default driver here, the URL's driver must be registered already.
 */
package oracle.jbo.server;

public class SQLBuilderFactory
{
  public static SQLBuilder create(final String name)
  {
    return new SQLBuilder()
    {
      public void doRegisterDefaultDriver(String url)
      {
        if (name == null || name.length() == 0 || name.equalsIgnoreCase("Oracle"))
        {
          try
          {
            Class.forName("oracle.jdbc.driver.OracleDriver");
          }
          catch (ClassNotFoundException e)
          {
            throw new IllegalStateException(e.getMessage());
          }
        }
      }
    };
  }
}

/*
 * Stand-in for BC4J's JDeveloper login panel oracle.jbo.dt.jdevx.ui.pkg.XPKLoginPanel (Oracle
 * product, not available here): opens the named connection of JDeveloper's connection manager.
 */
package oracle.jbo.dt.jdevx.ui.pkg;

import java.awt.Component;
import java.sql.Connection;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jdeveloper.cm.ConnectionManager;
import oracle.jdeveloper.cm.JdbcConnectionWrapper;

public class XPKLoginPanel
{
  /**
   * @return the open connection, or null (the user was told why).
   */
  public static Connection testConnection(Component parent, JboApplication app, String name, String type)
  {
    try
    {
      return ((JdbcConnectionWrapper)ConnectionManager.getInstance().getConnection(name)).getJdbcConnection();
    }
    catch (Exception e)
    {
      DtuUtil.errorMessageDialog(parent, "Unable to connect to " + name + ".", e);
      return null;
    }
  }
}

/*
 * Stand-in for Oracle Lite's SQL*Plus tool oracle.lite.tool.SQLPlus (Oracle product, not available here).
 * Plain: SQLPlus.main({"user/pwd@jdbcUrl", "@script"}) runs the script through JDBC (H2's RunScript)
 * over whichever registered driver takes the URL.
 */
package oracle.lite.tool;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;

public class SQLPlus
{
  public static void main(String[] args)
  {
    int at = args[0].indexOf('@');
    String login = args[0].substring(0, at);
    int slash = login.indexOf('/');
    try
    {
      Connection conn = DriverManager.getConnection(args[0].substring(at + 1),
                                                    slash < 0 ? login : login.substring(0, slash),
                                                    slash < 0 ? "" : login.substring(slash + 1));
      FileReader script = new FileReader(args[1].substring(1));
      RunScript.execute(conn, script);
      script.close();
      conn.close();
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }
}

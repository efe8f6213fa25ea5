/*
 * Stand-in for JDeveloper's connection manager oracle.jdeveloper.cm.ConnectionManager (Oracle
 * product, not available here): the IDE's one set of named connections.
 */
package oracle.jdeveloper.cm;

public class ConnectionManager
{
  private static ConnectionManager sInstance;

  public static ConnectionManager getInstance()
  {
    if (sInstance == null)
    {
      sInstance = new ConnectionManager();
    }
    return sInstance;
  }
}

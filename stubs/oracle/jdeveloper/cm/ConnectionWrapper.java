/*
 * Stand-in for JDeveloper's oracle.jdeveloper.cm.ConnectionWrapper (Oracle product, not available
 * here): a connection of the connection manager.
 */
package oracle.jdeveloper.cm;

public class ConnectionWrapper
{
  protected final ConnectionDescriptor mDescriptor;

  public ConnectionWrapper(ConnectionDescriptor cd)
  {
    mDescriptor = cd;
  }

  public ConnectionDescriptor getDescriptor()
  {
    return mDescriptor;
  }
}

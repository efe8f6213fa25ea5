/*
 * Stand-in for BC4J's oracle.jbo.NotConnectedException (Oracle product, not available here).
 */
package oracle.jbo;

public class NotConnectedException extends JboException
{
  public NotConnectedException(String message)
  {
    super(message);
  }
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboException (BC4J design time, Oracle product, not
 * available here).
 */
package oracle.jbo.dt.objects;

public class JboException extends RuntimeException
{
  public JboException(String message)
  {
    super(message);
  }
}

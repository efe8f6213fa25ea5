/*
 * Stand-in for BC4J's oracle.jbo.JboException (Oracle product, not available here).
 * Plain: unchecked; its details are the exceptions it wraps.
 */
package oracle.jbo;

public class JboException extends RuntimeException
{
  private Object[] mDetails;

  public JboException(String message)
  {
    super(message);
    mDetails = new Object[0];
  }

  /** Wraps the cause, which becomes the only detail. */
  public JboException(String message, Throwable cause)
  {
    super(message, cause);
    mDetails = new Object[] { cause };
  }

  public Object[] getDetails()
  {
    return mDetails;
  }
}

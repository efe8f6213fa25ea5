/*
 * Stand-in for BC4J's oracle.jbo.expr.JIException (Oracle product, not available here):
 * the unchecked error of the Java-expression interpreter, as thrown by oracle.jbo.test.interp.
 */
package oracle.jbo.expr;

public class JIException extends RuntimeException
{
  public JIException(String msg)
  {
    super(msg);
  }
}

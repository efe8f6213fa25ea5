/*
 * Stand-in for BC4J's oracle.jbo.server.util.Canonizer (Oracle product, not available here).
 * Plain: the forms of values, messages and exception class names written into test output
 * (their plain strings here).
 */
package oracle.jbo.server.util;

public class Canonizer
{
  public static String canonizeString(Object value)
  {
    return String.valueOf(value);
  }

  public static String canonizeMessage(String message, boolean stripDetails, boolean stripStack)
  {
    return message;
  }

  public static String canonizeExceptionClassName(Exception e)
  {
    return e.getClass().getName();
  }
}

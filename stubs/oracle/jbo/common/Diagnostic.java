/*
 * Stand-in for BC4J's oracle.jbo.common.Diagnostic (Oracle product, not available here).
 * Only the members Kava calls. As in BC4J, output goes to System.out only when
 * -Djbo.debugoutput=console is set and quiet mode is off.
 */
package oracle.jbo.common;

public class Diagnostic
{
  private static boolean mQuiet = false;
  private static boolean mStopOnAssert = false;

  private static boolean isOn()
  {
    return !mQuiet && "console".equals(System.getProperty("jbo.debugoutput"));
  }

  public static void print(String s)
  {
    if (isOn())
    {
      System.out.print(s);
    }
  }

  public static void println(String s)
  {
    if (isOn())
    {
      System.out.println(s);
    }
  }

  public static void printStackTrace(Throwable t)
  {
    if (isOn())
    {
      t.printStackTrace(System.out);
    }
  }

  public static void setQuiet(boolean quiet)
  {
    mQuiet = quiet;
  }

  public static void setStopOnAssert(boolean stop)
  {
    mStopOnAssert = stop;
  }

  public static void ASSERT(boolean cond, String msg)
  {
    if (!cond)
    {
      println("ASSERT: " + msg);
      if (mStopOnAssert)
      {
        throw new IllegalStateException(msg);
      }
    }
  }
}

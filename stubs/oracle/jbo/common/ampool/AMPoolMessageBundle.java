/*
 * Stand-in for BC4J's oracle.jbo.common.ampool.AMPoolMessageBundle (Oracle product, not available here): application module pool messages.
 * A few messages written for the stand-in, not Oracle's.
 */
package oracle.jbo.common.ampool;

import oracle.jbo.common.CheckedListResourceBundle;

public class AMPoolMessageBundle extends CheckedListResourceBundle
{
  public static final String EXC_POOL_FULL = "90201";
  public static final String EXC_POOL_NOT_FOUND = "90202";
  public static final String MSG_POOL_CREATED = "90203";

  private static final Object[][] sMessageStrings =
  {
    { EXC_POOL_FULL, "Stand-in: pool {0} is full." },
    { EXC_POOL_NOT_FOUND, "Stand-in: pool {0} not found." },
    { MSG_POOL_CREATED, "Stand-in: pool {0} created." },
  };

  public Object[][] getContents()
  {
    return sMessageStrings;
  }
}

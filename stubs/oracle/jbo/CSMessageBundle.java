/*
 * Stand-in for BC4J's oracle.jbo.CSMessageBundle (Oracle product, not available here): client/server messages.
 * A few messages written for the stand-in, not Oracle's.
 */
package oracle.jbo;

import oracle.jbo.common.CheckedListResourceBundle;

public class CSMessageBundle extends CheckedListResourceBundle
{
  public static final String EXC_NO_CONNECTION = "90001";
  public static final String EXC_ROW_NOT_FOUND = "90002";
  public static final String MSG_COMMITTED = "90003";

  private static final Object[][] sMessageStrings =
  {
    { EXC_NO_CONNECTION, "Stand-in: cannot connect to {0}." },
    { EXC_ROW_NOT_FOUND, "Stand-in: row {0} not found." },
    { MSG_COMMITTED, "Stand-in: transaction committed." },
  };

  public Object[][] getContents()
  {
    return sMessageStrings;
  }
}

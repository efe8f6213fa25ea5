/*
 * Stand-in for BC4J's oracle.jbo.common.CommonMessageBundle (Oracle product, not available here): common messages.
 * A few messages written for the stand-in, not Oracle's.
 */
package oracle.jbo.common;

import oracle.jbo.common.CheckedListResourceBundle;

public class CommonMessageBundle extends CheckedListResourceBundle
{
  public static final String EXC_CLASS_NOT_FOUND = "90101";
  public static final String EXC_INVALID_PROPERTY = "90102";
  public static final String MSG_LOADING = "90103";

  private static final Object[][] sMessageStrings =
  {
    { EXC_CLASS_NOT_FOUND, "Stand-in: class {0} not found." },
    { EXC_INVALID_PROPERTY, "Stand-in: property {0} has an invalid value {1}." },
    { MSG_LOADING, "Stand-in: loading {0}." },
  };

  public Object[][] getContents()
  {
    return sMessageStrings;
  }
}

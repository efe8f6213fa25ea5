/*
 * Stand-in for BC4J's oracle.jbo.uicli.UIMessageBundle (Oracle product, not available here): client UI messages.
 * A few messages written for the stand-in, not Oracle's.
 */
package oracle.jbo.uicli;

import oracle.jbo.common.CheckedListResourceBundle;

public class UIMessageBundle extends CheckedListResourceBundle
{
  public static final String EXC_CONTROL_NOT_BOUND = "90301";
  public static final String EXC_ITERATOR_NOT_FOUND = "90302";
  public static final String MSG_FORM_OPENED = "90303";

  private static final Object[][] sMessageStrings =
  {
    { EXC_CONTROL_NOT_BOUND, "Stand-in: control {0} is not bound." },
    { EXC_ITERATOR_NOT_FOUND, "Stand-in: iterator {0} not found." },
    { MSG_FORM_OPENED, "Stand-in: form {0} opened." },
  };

  public Object[][] getContents()
  {
    return sMessageStrings;
  }
}

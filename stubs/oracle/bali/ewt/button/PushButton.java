/*
 * Stand-in for Oracle's EWT oracle.bali.ewt.button.PushButton (Oracle product, not available here):
 * the client property keys that ask the EWT look and feel for rounded button ends; Swing's look
 * and feel ignores them.
 */
package oracle.bali.ewt.button;

public class PushButton
{
  public static final Object LEFTMOST_BUTTON_KEY = "LEFTMOST_BUTTON";
  public static final Object RIGHTMOST_BUTTON_KEY = "RIGHTMOST_BUTTON";
}

/*
 * Stand-in for Oracle's oracle.bali.share.nls.StringUtils (Oracle product, not available here):
 * a menu text marks its mnemonic with '&' before the letter.
 */
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public class StringUtils
{
  /**
   * The key code of the letter after the '&', or 0 if there is none.
   */
  public static int getMnemonicKeyCode(String text)
  {
    int i = text.indexOf('&');
    return i < 0 || i + 1 >= text.length() ? 0 : KeyEvent.getExtendedKeyCodeForChar(text.charAt(i + 1));
  }
}

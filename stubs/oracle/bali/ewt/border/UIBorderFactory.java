/*
 * Stand-in for Oracle's EWT oracle.bali.ewt.border.UIBorderFactory (Oracle product, not available
 * here): the borders of the look and feel, here Swing's.
 */
package oracle.bali.ewt.border;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class UIBorderFactory
{
  public static Border getRaisedBevelBorder()
  {
    return BorderFactory.createRaisedBevelBorder();
  }
}

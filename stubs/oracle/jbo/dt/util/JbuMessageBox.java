/*
 * Stand-in for BC4J's oracle.jbo.dt.util.JbuMessageBox (Oracle product, not available here):
 * a message with OK and Cancel (Swing's JOptionPane); the button and alert flags are not used.
 */
package oracle.jbo.dt.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JbuMessageBox
{
  /**
   * @return 1 for OK, 2 for Cancel or a closed dialog.
   */
  public static int messageBox(Component parent, String title, Object text, int buttons, int alertMode)
  {
    return JOptionPane.showConfirmDialog(parent, text, title == null ? "" : title, JOptionPane.OK_CANCEL_OPTION,
                                         JOptionPane.INFORMATION_MESSAGE) == JOptionPane.OK_OPTION ? 1 : 2;
  }
}

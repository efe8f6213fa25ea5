/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuWaitDialog (Oracle product, not available here):
 * a dialog with a text and a Cancel button, shown while a long operation runs.
 */
package oracle.jbo.dt.ui.main.dlg;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class DtuWaitDialog extends JDialog
{
  private final JLabel mText = new JLabel();
  private final JButton mCancel = new JButton("Cancel");

  public DtuWaitDialog()
  {
    getContentPane().add(mText, BorderLayout.CENTER);
    getContentPane().add(mCancel, BorderLayout.SOUTH);
  }

  public JLabel getTextLabel()
  {
    return mText;
  }

  public JButton getCancelButton()
  {
    return mCancel;
  }
}

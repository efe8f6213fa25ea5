/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.DtuPasswordDialog (Oracle product, not available
 * here): asks for a user name and password (see DtuUtil.promptForPassword).
 */
package oracle.jbo.dt.ui.main;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class DtuPasswordDialog
{
  private final JTextField mUserName;
  private final JPasswordField mPassword;

  DtuPasswordDialog(String userName, String password)
  {
    mUserName = new JTextField(userName, 16);
    mPassword = new JPasswordField(password);
  }

  /**
   * @return true when the user pressed OK.
   */
  boolean showDialog(Component parent)
  {
    JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
    panel.add(new JLabel("User name:"));
    panel.add(mUserName);
    panel.add(new JLabel("Password:"));
    panel.add(mPassword);
    return JOptionPane.showConfirmDialog(parent, panel, "Login", JOptionPane.OK_CANCEL_OPTION,
                                         JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
  }

  public String getUserName()
  {
    return mUserName.getText();
  }

  public String getPassword()
  {
    return new String(mPassword.getPassword());
  }
}

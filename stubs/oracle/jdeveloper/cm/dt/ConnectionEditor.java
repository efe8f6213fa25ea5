/*
 * Stand-in for JDeveloper's connection editor oracle.jdeveloper.cm.dt.ConnectionEditor (Oracle
 * product, not available here): a plain dialog of the connection's name, URL, user and password,
 * which adds the connection to the connection manager. JDeveloper's editor panels (the delegate
 * class) are not used.
 */
package oracle.jdeveloper.cm.dt;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionManager;

public class ConnectionEditor
{
  private ConnectionDescriptor mDescriptor;

  public static void setConnectionEditorDelegateClass(Class delegate)
  {
  }

  /**
   * Edits the named connection (a new one when the name is empty).
   * @param mode 1 to add a connection, 2 to edit one.
   * @return true when the user pressed OK.
   */
  public boolean runConnectionEditor(String name, int mode)
  {
    ConnectionDescriptor cd = ConnectionManager.getInstance().getConnectionDescriptor(name);
    JTextField nameField = new JTextField(name, 24);
    JTextField urlField = new JTextField(cd == null ? "jdbc:oracle:thin:@localhost:1521:ORCL" : cd.getURL());
    JTextField userField = new JTextField(cd == null ? "" : cd.getUsername());
    JPasswordField passwordField = new JPasswordField(cd == null ? "" : cd.getPassword());
    JCheckBox deployBox = new JCheckBox("Deploy password", cd == null || cd.isDeployPassword());
    JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
    panel.add(new JLabel("Connection name:"));
    panel.add(nameField);
    panel.add(new JLabel("URL:"));
    panel.add(urlField);
    panel.add(new JLabel("User name:"));
    panel.add(userField);
    panel.add(new JLabel("Password:"));
    panel.add(passwordField);
    panel.add(deployBox);
    if (JOptionPane.showConfirmDialog(null, panel, "Connection", JOptionPane.OK_CANCEL_OPTION,
                                      JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
    {
      return false;
    }
    mDescriptor = new ConnectionDescriptor(nameField.getText(), urlField.getText(), userField.getText(),
                                           new String(passwordField.getPassword()), deployBox.isSelected());
    ConnectionManager.getInstance().addConnection(mDescriptor);
    return true;
  }

  public ConnectionDescriptor getConnectionDescriptor()
  {
    return mDescriptor;
  }
}

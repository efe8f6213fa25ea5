/*
 * Stand-in for oracle.jbo.dt.objects.JboUIListener (BC4J design time, Oracle product, not
 * available here): how the design time talks to its user.
 */
package oracle.jbo.dt.objects;

import java.sql.Connection;

public interface JboUIListener
{
  int messageBox(String title, String message, int iconID, int buttons);

  void errorMessageBox(String message, Throwable ex);

  Connection getConnection(JboApplication app, String connectKey);

  void updateUI();

  void beep();

  void createBOM(JboApplication app);
}

/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.DtuUIListener (Oracle product, not available here):
 * the design time's messages to its user, as Swing dialogs over the owning component.
 */
package oracle.jbo.dt.ui.main;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.sql.Connection;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboUIListener;

public class DtuUIListener implements JboUIListener
{
  private Component mOwningComp;

  public DtuUIListener(Frame frame)
  {
    mOwningComp = frame;
  }

  public void setOwningComp(Component comp)
  {
    mOwningComp = comp;
  }

  public int messageBox(String title, String message, int iconID, int buttons)
  {
    return DtuUtil.messageBox(mOwningComp, message, iconID, buttons);
  }

  public void errorMessageBox(String message, Throwable ex)
  {
    DtuUtil.errorMessageDialog(mOwningComp, message, ex);
  }

  /**
   * The open connection of the application.
   */
  public Connection getConnection(JboApplication app, String connectKey)
  {
    return app.getConnection().getConnection();
  }

  public void updateUI()
  {
    mOwningComp.repaint();
  }

  public void beep()
  {
    Toolkit.getDefaultToolkit().beep();
  }

  public void createBOM(JboApplication app)
  {
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuWizardPanel (Oracle product, not available
 * here): a panel of a design-time dialog, entered when shown, left and finished on OK.
 */
package oracle.jbo.dt.ui.main.dlg;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import oracle.jbo.dt.objects.JboNamedObject;

public class DtuWizardPanel extends JPanel
{
  protected DtiDialog parentDlg;

  public DtuWizardPanel()
  {
  }

  public DtuWizardPanel(DtiDialog parentDlg)
  {
    this.parentDlg = parentDlg;
  }

  public void enter(JboNamedObject obj)
  {
  }

  /**
   * @return false to stay on the panel.
   */
  public boolean leave(int direction)
  {
    return true;
  }

  public boolean onFinish(JboNamedObject obj)
  {
    return true;
  }

  public String getPanelName()
  {
    return null;
  }

  public Object getParentWindow()
  {
    return parentDlg != null ? parentDlg : SwingUtilities.getWindowAncestor(this);
  }

  public Border createComponentBorder()
  {
    return BorderFactory.createEtchedBorder();
  }
}

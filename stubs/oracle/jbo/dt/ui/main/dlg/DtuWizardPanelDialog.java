/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuWizardPanelDialog (Oracle product, not
 * available here): a dialog of one wizard panel, titled by the panel's name.
 */
package oracle.jbo.dt.ui.main.dlg;

import java.awt.Frame;

public class DtuWizardPanelDialog extends DtuDialog
{
  public DtuWizardPanelDialog(Frame frame, DtuWizardPanel panel, Object obj, boolean modal, boolean autoSize)
  {
    super(frame, "", modal);
    if (panel != null)
    {
      setWizardPanel(panel);
    }
  }

  public void setWizardPanel(DtuWizardPanel panel)
  {
    mPanels.clear();
    mPanels.add(panel);
    setTitle(panel.getPanelName());
  }

  /**
   * The stand-in's dialogs always take the size of their panels.
   */
  public void setAutoSize(boolean autoSize)
  {
  }
}

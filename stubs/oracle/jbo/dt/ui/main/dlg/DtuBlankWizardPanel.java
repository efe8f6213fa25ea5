/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuBlankWizardPanel (Oracle product, not available
 * here): an empty, named wizard panel.
 */
package oracle.jbo.dt.ui.main.dlg;

public class DtuBlankWizardPanel extends DtuWizardPanel
{
  public DtuBlankWizardPanel(DtiDialog parentDlg, String name)
  {
    super(parentDlg);
    setName(name);
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtiWizard (Oracle product, not available here):
 * a design-time wizard.
 */
package oracle.jbo.dt.ui.main.dlg;

public interface DtiWizard extends DtiDialog
{
  void setNextButtonEnabled(boolean enabled);

  boolean isEditWizard();
}

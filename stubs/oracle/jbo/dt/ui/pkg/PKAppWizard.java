/*
 * Stand-in for BC4J's application wizard oracle.jbo.dt.ui.pkg.PKAppWizard (Oracle product, not
 * available here): the wizard of an application (a new one when app is null) and its package;
 * it has no panels of its own (see DtuWizard).
 */
package oracle.jbo.dt.ui.pkg;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class PKAppWizard extends DtuWizard
{
  protected JboApplication theApp;
  protected JboPackage pkg;

  public PKAppWizard(Frame frame, Object project, JboApplication app)
  {
    super(frame, app, "Application", true);
    theApp = app != null ? app : new JboApplication();
  }
}

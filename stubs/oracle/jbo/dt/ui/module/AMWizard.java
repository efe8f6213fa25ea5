/*
 * Stand-in for BC4J's application module wizard oracle.jbo.dt.ui.module.AMWizard (Oracle product, not
 * available here): the user names a new application module, which is added to the application's default
 * business package (see DtuWizard).
 */
package oracle.jbo.dt.ui.module;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class AMWizard extends DtuWizard
{
  public AMWizard(Frame frame, JboApplication app, JboAppModule obj)
  {
    super(frame, app, obj, new JboAppModule());
  }
}

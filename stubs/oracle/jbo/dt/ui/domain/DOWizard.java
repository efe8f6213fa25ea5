/*
 * Stand-in for BC4J's domain wizard oracle.jbo.dt.ui.domain.DOWizard (Oracle product, not
 * available here): the user names a new domain, which is added to the application's default
 * business package (see DtuWizard).
 */
package oracle.jbo.dt.ui.domain;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboDomain;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class DOWizard extends DtuWizard
{
  public DOWizard(Frame frame, JboApplication app, JboDomain obj)
  {
    super(frame, app, obj, new JboDomain());
  }
}

/*
 * Stand-in for BC4J's association wizard oracle.jbo.dt.ui.assoc.ASWizard (Oracle product, not
 * available here): the user names a new association, which is added to the application's default
 * business package (see DtuWizard).
 */
package oracle.jbo.dt.ui.assoc;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class ASWizard extends DtuWizard
{
  public ASWizard(Frame frame, JboApplication app, JboAssociation obj)
  {
    super(frame, app, obj, new JboAssociation());
  }
}

/*
 * Stand-in for BC4J's entity object wizard oracle.jbo.dt.ui.entity.EOWizard (Oracle product, not
 * available here): the user names a new entity object, which is added to the application's default
 * business package (see DtuWizard).
 */
package oracle.jbo.dt.ui.entity;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class EOWizard extends DtuWizard
{
  public EOWizard(Frame frame, JboApplication app, JboEntity obj)
  {
    super(frame, app, obj, new JboEntity());
  }
}

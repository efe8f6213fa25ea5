/*
 * Stand-in for BC4J's view object wizard oracle.jbo.dt.ui.view.VOWizard (Oracle product, not
 * available here): the user names a new view object, which is added to the application's default
 * business package (see DtuWizard).
 */
package oracle.jbo.dt.ui.view;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class VOWizard extends DtuWizard
{
  public VOWizard(Frame frame, JboApplication app, JboView obj, boolean bCreate)
  {
    super(frame, app, obj, new JboView());
  }
}

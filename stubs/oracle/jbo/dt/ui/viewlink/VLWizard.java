/*
 * Stand-in for BC4J's view link wizard oracle.jbo.dt.ui.viewlink.VLWizard (Oracle product, not
 * available here): the user names a new view link, which is added to the application's default
 * business package (see DtuWizard).
 */
package oracle.jbo.dt.ui.viewlink;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class VLWizard extends DtuWizard
{
  public VLWizard(Frame frame, JboApplication app, JboViewLink obj)
  {
    super(frame, app, obj, new JboViewLink());
  }
}

/*
 * Stand-in for BC4J's view attribute wizard oracle.jbo.dt.ui.view.VOAttributeWizard (Oracle
 * product, not available here): the stand-in edits no attributes (see DtuWizard).
 */
package oracle.jbo.dt.ui.view;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboViewAttr;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class VOAttributeWizard extends DtuWizard
{
  public VOAttributeWizard(Frame frame, JboApplication app, JboViewAttr attr)
  {
    super(frame, attr, "Attribute", true);
  }
}

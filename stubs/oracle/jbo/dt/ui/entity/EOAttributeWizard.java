/*
 * Stand-in for BC4J's entity attribute wizard oracle.jbo.dt.ui.entity.EOAttributeWizard (Oracle
 * product, not available here): the stand-in edits no attributes (see DtuWizard).
 */
package oracle.jbo.dt.ui.entity;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboEntityAttr;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class EOAttributeWizard extends DtuWizard
{
  public EOAttributeWizard(Frame frame, JboApplication app, JboEntityAttr attr)
  {
    super(frame, attr, "Attribute", true);
  }
}

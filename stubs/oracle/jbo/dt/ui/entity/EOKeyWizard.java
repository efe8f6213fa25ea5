/*
 * Stand-in for BC4J's entity key wizard oracle.jbo.dt.ui.entity.EOKeyWizard (Oracle product, not
 * available here): the stand-in edits no keys (see DtuWizard).
 */
package oracle.jbo.dt.ui.entity;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboKey;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class EOKeyWizard extends DtuWizard
{
  public EOKeyWizard(Frame frame, JboApplication app, JboEntity entity, JboKey key)
  {
    super(frame, key, "Key", true);
  }
}

/*
 * Stand-in for BC4J's JDeveloper package dialog oracle.jbo.dt.jdevx.ui.pkg.XPKNamePanel (Oracle
 * product, not available here): the user names a new package (its full name), which is added
 * to the application (see DtuWizard.addNewObject) and shown in the IDE's frame; the stand-in
 * edits no existing package.
 */
package oracle.jbo.dt.jdevx.ui.pkg;

import java.awt.Frame;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.ui.main.DtuMenuManager;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class XPKNamePanel
{
  public static JboPackage invokePackageDialog(Frame frame, JboApplication app, JboPackage pkg, boolean b)
  {
    if (pkg == null)
    {
      pkg = (JboPackage)DtuWizard.addNewObject(frame, app, new JboPackage());
      DtuMenuManager.setBomSelectedObject(pkg);
    }
    return pkg;
  }
}

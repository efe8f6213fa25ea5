/*
 * Stand-in for BC4J's JDeveloper application wizard oracle.jbo.dt.jdevx.ui.pkg.XPKAppWizard (Oracle
 * product, not available here): the stand-in has no application settings to edit, so the
 * application stays as it is.
 */
package oracle.jbo.dt.jdevx.ui.pkg;

import java.awt.Frame;

import oracle.ide.model.Project;
import oracle.jbo.dt.objects.JboApplication;

public class XPKAppWizard
{
  public static Object invokeApplicationWizard(Frame frame, Project project, JboApplication app, boolean b)
  {
    return app;
  }
}

/*
 * Stand-in for JClient's oracle.jbo.uicli.jui.JUPanelBinding (Oracle product, not available here).
 * Plain: the binding container of a JPanel form and the application module it is bound to; its
 * application is the JUApplication of that module's session (none if the module was not made by one).
 */
package oracle.jbo.uicli.jui;

import javax.swing.JPanel;

import oracle.jbo.ApplicationModule;
import oracle.jbo.uicli.binding.JUApplication;
import oracle.jbo.uicli.binding.JUFormBinding;

public class JUPanelBinding extends JUFormBinding
{
  private ApplicationModule mAM;

  public JUPanelBinding(JPanel panel)
  {
    super(panel);
  }

  public void setApplicationModule(ApplicationModule am)
  {
    mAM = am;
  }

  public ApplicationModule getApplicationModule()
  {
    return mAM;
  }

  public JUApplication getApplication()
  {
    return mAM == null ? null : (JUApplication) mAM.getSession().getUserData().get(JUApplication.class.getName());
  }
}

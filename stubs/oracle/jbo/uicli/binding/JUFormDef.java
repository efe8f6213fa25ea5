/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUFormDef (Oracle product, not available here).
 * Plain: a form definition names its panel class; its binding container is a new panel of that
 * class bound to the application module.
 */
package oracle.jbo.uicli.binding;

import javax.swing.JPanel;

import oracle.jbo.ApplicationModule;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class JUFormDef
{
  private String mPanelClassName;

  public JUFormDef(String panelClassName)
  {
    mPanelClassName = panelClassName;
  }

  public Object createBindingContainer(ApplicationModule am) throws Exception
  {
    JUPanelBinding binding = new JUPanelBinding((JPanel) Class.forName(mPanelClassName).getDeclaredConstructor().newInstance());
    binding.setApplicationModule(am);
    return binding;
  }
}

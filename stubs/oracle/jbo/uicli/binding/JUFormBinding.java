/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUFormBinding (Oracle product, not available here).
 * Plain: the binding container of a form's panel: the control bindings made on it.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;

public class JUFormBinding
{
  private Object mPanel;
  private ArrayList mControlBindings = new ArrayList();

  public JUFormBinding(Object panel)
  {
    mPanel = panel;
  }

  public Object getPanel()
  {
    return mPanel;
  }

  void addControlBinding(JUControlBinding binding)
  {
    mControlBindings.add(binding);
  }

  /** Executes the iterators of the control bindings that have no current row yet (their first row becomes current). */
  public void executeIfNeeded()
  {
    for (int i = 0; i < mControlBindings.size(); i++)
    {
      ((JUControlBinding) mControlBindings.get(i)).executeIfNeeded();
    }
  }
}

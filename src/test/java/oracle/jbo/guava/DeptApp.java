/*
 * Runs the form test: it makes sure the form's queries have run, logs the name, table and Next
 * bindings and the panel's visible content, then presses Next and logs only the name field.
 */
package oracle.jbo.guava;

import java.util.Hashtable;

import oracle.jbo.uicli.binding.JUFormBinding;

/** The test: the form's bindings and what it shows, before and after its Next button. */
public class DeptApp extends GuavaApplication
{
  public DeptApp(Hashtable env, String name, Object userData)
  {
    super(env, name, userData);
  }

  public void runFormForApp(JUFormBinding form) throws Exception
  {
    DeptForm panel = (DeptForm) form.getPanel();
    form.executeIfNeeded();
    mTestCase.logControlBinding(panel.mDnameBinding, mTestCase.SHOW_ALL);
    mTestCase.logControlBinding(panel.mTableBinding, mTestCase.SHOW_VALUE);
    mTestCase.logControlBinding(panel.mNextBinding, mTestCase.SHOW_VALUE);
    panel.dumpVisContent(GuavaForm.SHOW_NORMAL_WO_BOUNDS | GuavaForm.SHOW_SKIP_EMPTY_IN_TABLE);
    // doClick runs the button's listeners before it returns, so the dump below already sees the
    // next row.
    panel.mNext.doClick();
    panel.dumpVisComponent(0, "NEXT ", panel.mDname, GuavaForm.SHOW_VALUE);
    pause();
  }
}

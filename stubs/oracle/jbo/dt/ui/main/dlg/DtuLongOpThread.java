/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuLongOpThread (Oracle product, not available
 * here): a long operation (run()). The stand-in runs it at once on the caller's thread, with the
 * wait cursor over the component, and shows no wait dialog.
 */
package oracle.jbo.dt.ui.main.dlg;

import java.awt.Component;

import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.main.DtuUtil;

public abstract class DtuLongOpThread implements Runnable
{
  /** True when the operation reports that it did nothing. */
  protected boolean bApply;

  public void runWithWaitDialog(Component comp, String title, String text, boolean modal, boolean apply)
  {
    bApply = apply;
    Object cursor = SysIde.getInstance().enableWaitCursor(comp, true, null);
    try
    {
      run();
    }
    finally
    {
      SysIde.getInstance().enableWaitCursor(comp, false, cursor);
    }
  }

  protected void removeWaitDialog()
  {
  }

  protected void errorMessageDialog(Component comp, String message, Exception e)
  {
    DtuUtil.errorMessageDialog(comp, message, e);
  }
}

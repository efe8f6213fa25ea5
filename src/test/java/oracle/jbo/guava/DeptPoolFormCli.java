package oracle.jbo.guava;

import java.awt.event.WindowEvent;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.kava.KavaAMPoolDefEnt;

/**
 * A Guava AM-pool client: pool TestPool_1 of the -S definition on the -C database; the form of -FORM:
 * shows the application module its first session cookie checks out, and the test follows the window.
 */
public class DeptPoolFormCli extends GuavaCliAMPoolBase
{
  public KavaAMPoolDefEnt[] getAMPoolDefEnts()
  {
    // One pool, TestPool_1, whose application module is the -S definition.
    return new KavaAMPoolDefEnt[] { new KavaAMPoolDefEnt("TestPool_1", null, sessionInfoClassName, 0) };
  }

  public void doProcess() throws Exception
  {
    // mAM is set from the data control's application module before super.doProcess runs.
    mAM = startBC4JDataControl(new BindingContext(), DCDataControl.JCLIENT, 1).getApplicationModule();
    super.doProcess();
    DeptForm form = (DeptForm) mFrame.mForm;
    // Executed first so that the table binding has rows to log.
    form.getFormBinding().executeIfNeeded();
    logControlBinding(form.mTableBinding, SHOW_VALUE);
    form.dumpVisComponent(0, "DNAME ", form.mDname, GuavaForm.SHOW_VALUE);
  }

  public static void main(String[] args)
  {
    DeptPoolFormCli cli = new DeptPoolFormCli();
    cli.procArgv(args);
    // Ends the client as a user closing the window would.
    cli.mFrame.dispatchEvent(new WindowEvent(cli.mFrame, WindowEvent.WINDOW_CLOSING));
  }
}

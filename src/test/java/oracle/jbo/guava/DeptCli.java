package oracle.jbo.guava;

import java.awt.event.WindowEvent;

/**
 * A Guava test client: its root application module is the one named by -S; the form of -FORM:
 * shows it, the application of -APP: runs the test; then the client shuts down (with -NOSHUTDOWN it goes on
 * until its window is closed, as a user does).
 */
public class DeptCli extends GuavaCliBase
{
  public String getRootAmDefName()
  {
    // The root application module definition is the class name given by -S.
    return sessionInfoClassName;
  }

  public void setupFormDef()
  {
    mAM = session;
  }

  public static void main(String[] args) throws Exception
  {
    DeptCli cli = new DeptCli();
    cli.procArgv(args);
    // This ends the run unless -NOSHUTDOWN was given; only then are the lines below reached.
    cli.shutdownApplication();
    cli.logln("Running until the window closes");
    // Closes the window as a user would.
    cli.mFrame.dispatchEvent(new WindowEvent(cli.mFrame, WindowEvent.WINDOW_CLOSING));
  }
}

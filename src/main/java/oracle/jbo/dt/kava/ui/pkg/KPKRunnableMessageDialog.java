/*
 * Runnable that turns a wait dialog into a finished message: it shows the given text, relabels the
 * cancel button "OK" and beeps through the component's toolkit.
 */
package oracle.jbo.dt.kava.ui.pkg;

import java.awt.Component;

import oracle.jbo.dt.ui.main.dlg.DtuWaitDialog;

class KPKRunnableMessageDialog implements Runnable
  {
    String msg;
    Exception ex;
    Component comp;
    DtuWaitDialog waitDlg;
    
    public KPKRunnableMessageDialog( DtuWaitDialog waitDialog, Component component, String message, Exception exception )
    {
      waitDlg = waitDialog;
      msg = message;
      ex = exception;
      comp = component;
    }

    public void run()
    {
      waitDlg.getTextLabel().setText(msg);
      waitDlg.getCancelButton().setText("OK");
      comp.getToolkit().beep();
    }
  }

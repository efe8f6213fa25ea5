/*
 * Supplies the help dialog's wizard panel, which creates an `ICEBrowser` by reflection and shows
 * it, or shows a label with the load-error text if that fails. It listens to its dialog's window;
 * closing the window or finishing the panel drops the browser and clears the `helpPanel` reference
 * held by the shared `BceApp` `ide`.
 */
package oracle.jbo.dt.kava.ui.bced;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtuDialog;
import oracle.jbo.dt.ui.main.dlg.DtuWizardPanel;

class BceHelpPanel extends DtuWizardPanel implements WindowListener
{
    /**
     * Null until `jbInit` loads it, and set back to null when the dialog closes or the panel
     * finishes.
     */
    JComponent browser;

    /**
     * Registers as the dialog's window listener and resets the active dialog before building the
     * content; any exception is only printed.
     */
    public BceHelpPanel(DtuDialog dialog)
    {
        super(dialog);
        browser = null;

        try 
        {
            dialog.addWindowListener(this);
            dialog.resetActiveDialog();
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void jbInit() throws Exception
    {

    try {
      // Loaded by class name, so a failure shows an error dialog and the fallback label instead of
      // aborting the panel.
      browser = (JComponent)Class.forName("oracle.bali.ice.ICEBrowser").newInstance();
    }
    catch (Exception e) {
      DtuUtil.errorMessageDialog(null, Res.getString(Res.LOAD_ERROR), e);
    }
        this.setLayout(new BorderLayout());
        if (browser != null)
        {
            add(browser,BorderLayout.CENTER);
        }
        else {
            JLabel noHelp = new JLabel();
            noHelp.setText(Res.getString(Res.LOAD_ERROR));
            add(noHelp,BorderLayout.CENTER);
        }
    }

    public boolean onFinish(JboNamedObject jbo)
    {
        browser = null;
        BceApp.getInstance().ide.helpPanel = null;
        return super.onFinish(jbo);
    }

    public void setUrl(String urlToDisplay)
    {
    }

    public String getPanelName()
    {
        return Res.getString(Res.BOM_HELP);
    }

    public void windowClosed(WindowEvent e)
    {
        // Unregisters from the window so the closed dialog no longer references this panel.
        e.getWindow().removeWindowListener(this);
        browser = null;
        BceApp.getInstance().ide.helpPanel = null;


    }

    public void windowClosing(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }


}

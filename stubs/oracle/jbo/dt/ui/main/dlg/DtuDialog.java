/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuDialog (Oracle product, not available here):
 * a modal dialog of wizard panels, one under the other, with OK and Cancel. OK leaves each panel
 * (a panel that refuses keeps the dialog open), then finishes them.
 */
package oracle.jbo.dt.ui.main.dlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import oracle.jbo.dt.objects.JboNamedObject;

public class DtuDialog extends JDialog implements DtiDialog
{
  private static DtuDialog sActiveDialog;
  private static Component sFocusOwner;
  protected final ArrayList mPanels = new ArrayList();
  protected final JButton mOkButton = new JButton("OK");
  private boolean mResult;

  public DtuDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
  }

  public static DtuDialog getActiveDialog()
  {
    return sActiveDialog;
  }

  public void resetActiveDialog()
  {
    if (sActiveDialog == this)
    {
      sActiveDialog = null;
    }
  }

  public static void saveActiveDialogFocusOwner()
  {
    sFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public static void activateActiveDialog()
  {
    if (sActiveDialog != null)
    {
      sActiveDialog.toFront();
    }
    if (sFocusOwner != null)
    {
      sFocusOwner.requestFocus();
    }
  }

  /**
   * The help page of the class, relative to the help directory.
   */
  public static String getClassHelpUrl(String className)
  {
    return className + ".html";
  }

  /**
   * The object the dialog works on.
   */
  public Object getObject()
  {
    return null;
  }

  /**
   * Adds OK and Cancel at the bottom of the dialog.
   */
  public static void addDialogButtons(final DtuDialog dialog)
  {
    JButton cancel = new JButton("Cancel");
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(dialog.mOkButton);
    buttons.add(cancel);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.getRootPane().setDefaultButton(dialog.mOkButton);
    dialog.mOkButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dialog.finish();
      }
    });
    cancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dialog.dispose();
      }
    });
  }

  /**
   * Shows the dialog until OK or Cancel.
   * @return true for OK.
   */
  public boolean showDialog()
  {
    JboNamedObject obj = getObject() instanceof JboNamedObject ? (JboNamedObject)getObject() : null;
    JPanel pages = new JPanel();
    pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
    for (int i = 0; i < mPanels.size(); i++)
    {
      pages.add((Component)mPanels.get(i));
      ((DtuWizardPanel)mPanels.get(i)).enter(obj);
    }
    getContentPane().removeAll();
    getContentPane().add(pages, BorderLayout.CENTER);
    getContentPane().add(Box.createHorizontalStrut(480), BorderLayout.NORTH);
    addDialogButtons(this);
    pack();
    setLocationRelativeTo(getOwner());
    DtuDialog previous = sActiveDialog;
    sActiveDialog = this;
    mResult = false;
    setVisible(true);
    sActiveDialog = previous;
    return mResult;
  }

  public boolean showSubDialog()
  {
    return showDialog();
  }

  private void finish()
  {
    JboNamedObject obj = getObject() instanceof JboNamedObject ? (JboNamedObject)getObject() : null;
    for (int i = 0; i < mPanels.size(); i++)
    {
      if (!((DtuWizardPanel)mPanels.get(i)).leave(1))
      {
        return;
      }
    }
    for (int i = 0; i < mPanels.size(); i++)
    {
      ((DtuWizardPanel)mPanels.get(i)).onFinish(obj);
    }
    mResult = true;
    dispose();
  }
}

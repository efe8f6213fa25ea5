/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.DtuUtil (Oracle product, not available here): the
 * design time's dialogs (Swing), saving an application, file choice through the IDE (SysIde).
 */
package oracle.jbo.dt.ui.main;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.util.JbuMessageBox;

public class DtuUtil
{
  /** The kind of a file dialog that opens a file. */
  public static final int FILE_OPEN = 0;

  public static boolean isWindows()
  {
    return System.getProperty("os.name").startsWith("Windows");
  }

  /**
   * Swing's cross-platform look and feel (jfc true), or Oracle's.
   */
  public static void setJfcLook(boolean jfc)
  {
    try
    {
      UIManager.setLookAndFeel(jfc ? UIManager.getCrossPlatformLookAndFeelClassName() : OracleLookAndFeel.class.getName());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void CenterToScreen(Component comp)
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    comp.setLocation((screen.width - comp.getWidth()) / 2, (screen.height - comp.getHeight()) / 2);
  }

  public static void errorMessageDialog(Component parent, String message, Throwable t)
  {
    JOptionPane.showMessageDialog(parent, t == null ? message : message + "\n" + t, "Error", JOptionPane.ERROR_MESSAGE);
  }

  public static void exceptionMessageDialogInternal(String summary, String details, Throwable t)
  {
    errorMessageDialog(SysIde.getIdeFrame(), summary + "\n" + details, t);
  }

  public static int messageBox(Component parent, String message, int alertMode, int buttons)
  {
    return JbuMessageBox.messageBox(parent, null, message, buttons, alertMode);
  }

  public static DtuPasswordDialog promptForPassword(Component parent, String userName, String password)
  {
    DtuPasswordDialog dlg = new DtuPasswordDialog(userName, password);
    return dlg.showDialog(parent) ? dlg : null;
  }

  /**
   * The file the user picks (through the IDE), or null.
   */
  public static URL fileDialog(URL startDir, String extension, String description)
  {
    return SysIde.getInstance().fileDialog(description, startDir, description, extension, description, FILE_OPEN);
  }

  /**
   * Saves the application: its file, its packages and their objects.
   */
  public static void saveObject(Component parent, JboApplication app, boolean b1, boolean b2, boolean b3)
  {
    try
    {
      app.saveObject(false, false);
    }
    catch (JboException e)
    {
      errorMessageDialog(parent, e.getMessage(), null);
    }
  }

  /**
   * The stand-in's projects have one format: nothing to fix up.
   */
  public static void fixUpVersion(JboApplication app)
  {
  }

  /**
   * Gives the application a UI listener over the IDE's frame, if it has none.
   */
  public static void addJboAppUIListener(JboApplication app)
  {
    if (app.getUIListener() == null)
    {
      app.setUIListener(new DtuUIListener(SysIde.getIdeFrame()));
    }
  }

  /**
   * Shows the help page of the URL.
   */
  public static void help(String url)
  {
    try
    {
      JEditorPane page = new JEditorPane(new URL(url));
      page.setEditable(false);
      JDialog dlg = new JDialog(SysIde.getIdeFrame(), url);
      dlg.getContentPane().add(new JScrollPane(page));
      dlg.setSize(600, 500);
      dlg.setLocationRelativeTo(SysIde.getIdeFrame());
      dlg.setVisible(true);
    }
    catch (IOException e)
    {
      errorMessageDialog(SysIde.getIdeFrame(), url, e);
    }
  }
}

package oracle.jbo.dt.kava.ui.bced;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;

import oracle.jbo.dt.kava.wp.BcwIde;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.main.DtuFrame;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtuDialog;
import oracle.jbo.dt.util.JbuMessageBox;

public class BceIde extends BcwIde 
{
  /**
   * Gets the home directory of the user.
   * @return java.lang.String
   */
  public String getUserHomeDir()
  {
    // Delegates to BceApp, so this class and BceIdeEnvironment.getUserHomeDirectory report the
    // same directory.
    return BceApp.getUserHomeDir();
  }
  /**
   * Gets the root installation directory of the IDE.
   * @return java.lang.String
   */
  public String getIdeRootDir() 
  { 
	return BceApp.getJDevBaseDir(); 
  }
  
  // return the bin directory of the JDK configured in the IDE frame
  public String getJdkBinPath(JboApplication app)
  {
    
    String binPath = "";
    // The IDE frame must be a DtuFrame, because the JDK path is read from it.
    DtuFrame frame = (DtuFrame) (SysIde.getIdeFrame());
    binPath = frame.getJdkPath();
    // An empty JDK path stays empty instead of becoming a bare "/bin/" path. Otherwise a trailing
    // separator is added so a tool name can be appended, e.g. "/opt/jdk" becomes "/opt/jdk/bin/".
    if (binPath.length() > 0)
      binPath = binPath + File.separatorChar + "bin" + File.separatorChar;
    
    return binPath;

  }
  /* Gets the AWT frame holding the client interface.
   * @return java.awt.Frame 
   */
  public Frame getFrame() 
  { 
    return BceApp.getInstance().frame; 
  }

  /** 
   * Displays a dialog centered on the client frame displaying
   * the given message, also giving results when set to yes/no.
   * @return one of the DlgConst results (OK, CANCEL, etc.).
   * @param message  The message to display in the dialog.
   * @param button_mask Flags selecting which buttons to show in the dialog.
   * @param alert_mode Flags specifying the alert mode of the dialog. 
   */
  public int messageBox(Object message, int button_mask, int alert_mode)
  {
    // Passes no parent component and no title.
    return JbuMessageBox.messageBox(null, null, message, button_mask, alert_mode);
  }

  /** 
   * Displays a dialog centered above another component
   * @return one of the DlgConst results (OK, CANCEL, etc.).
   */
  public int messageBox(java.awt.Component parent, String title, Object text, int buttons, int alertMode)
  {
    return JbuMessageBox.messageBox(parent, title, text, buttons, alertMode);
  }


  public void exceptionMessageBox(String summary, String details, Throwable th)
  {
    DtuUtil.exceptionMessageDialogInternal(summary, details, th);
  }

  /**
   * A Swing method used to display a file dialog 
   */
  public URL fileDialog(String msg, URL startdir, String filterDesc, 
                          String filter, String extension, int filetype)
  {
    // first save out the focus owner
    DtuDialog.saveActiveDialogFocusOwner();
     
    // The chooser is modal and takes focus, so the active dialog's focus owner is saved first and
    // restored after it closes, whatever the user chose.
    JFileChooser f = new JFileChooser();

    if (startdir != null)
      f.setCurrentDirectory(new File(JboFileUtil.getFileNameFromURL(startdir)));

    if (filter != null) {
      BceExtensionFileFilter ef = new BceExtensionFileFilter();
      
      ef.setExtension(filter, extension);

      f.setFileFilter(ef);
    }

    // Any filetype other than FILE_OPEN gives a save dialog.
    f.setDialogType(filetype == DtuUtil.FILE_OPEN ? JFileChooser.OPEN_DIALOG : JFileChooser.SAVE_DIALOG);
       
    // With a null button text, the chooser keeps the approve label that setDialogType chose.
    int ret = f.showDialog(SysIde.getIdeFrame(),                 
                       null); 
    
    // now reactivate the previously active dialog
    DtuDialog.activateActiveDialog();
    
    // Cancel, close and error all return null; only approval yields a file URL.
    if (ret == JFileChooser.APPROVE_OPTION) 
    {
      return JboFileUtil.createFileURL(f.getSelectedFile().getPath());
    }

    return null;
  }

}

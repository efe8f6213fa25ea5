/*
 * Supplies IDE services to the editor. It holds the top-level frame and writes status text to it.
 * It turns help topics into file URLs and opens them in an external browser. It reads
 * registry-style settings from the shared BceApp properties. setIdeFrame must run before
 * setStatusLine is used. gotoHelp and getRegKeyValue both read the BceApp properties, and gotoHelp
 * also writes to them, so the missing-browser warning is shown only once.
 */
package oracle.jbo.dt.kava.ui.bced;

import java.awt.Frame;
import java.io.File;
import java.net.MalformedURLException;
import java.util.Properties;

import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtiDialog;

public class BceIdeEnvironment 
{ 
  /**
   * Top-level window installed by setIdeFrame. setStatusLine casts it to BceFrame, so by then it
   * must be set and must be a BceFrame.
   */
  Frame frame = null;
  /**
   * Help panel whose parent window is compared with a newly shown dialog; null means no panel is
   * tracked.
   */
  BceHelpPanel helpPanel = null;
  
  public BceIdeEnvironment(Object mametable, String name, 
                           String value1, String value2, String value3, boolean flag) { }
  
  public void setIdeFrame(Frame frame) { this.frame = frame; }
  public Frame getIdeFrame() { return frame; }
          
  public int showMessageBox(String messageKey, int buttons, int icon) 
  { 
    return 0; 
  }

  /**
   * Joins both parts with six spaces into one status string. Throws ClassCastException if the
   * frame is not a BceFrame, or NullPointerException if none has been set.
   */
  public void setStatusLine(String s1, String s2)
  {
    ((BceFrame) frame).setStatusText(s1 + "      " + s2);
  }

  protected void executeHelpDialog(String helpDoc) 
  { 
  }

  /**
   * If the helpDialog is different from the previous one displayed,
   * remove the old one.
   */
  protected void removeHelpDialog(DtiDialog newDialog)
  {
    if (helpPanel != null)
    {
      // Identity comparison, not equals: the old panel is dropped only when the new dialog is a
      // different window object.
      if (newDialog != helpPanel.getParentWindow())
        removeHelpDialog();
    }
  }
  
  /**
   * Remove the help dialog.
   */
  public void removeHelpDialog()
  {
    if (helpPanel != null)
    {
      helpPanel.getParentWindow();

      // Clearing the reference is what marks the panel as removed, so later calls see null and do
      // nothing.
      helpPanel = null;
    }
  }


  /**
   * Used to display help documents set from an Editor.
   */
  public void gotoHelp(String topicURL) throws MalformedURLException
  {
    String browserCommand = BceApp.getInstance().getBrowserCommand();

    try {
      // A null or empty browser command skips launching and falls back to the internal help
      // dialog.
      if ((browserCommand == null) || (browserCommand.length() == 0))
      {
        Properties props = BceApp.getBceProperties();
        String warned = props.getProperty("oracle.bced.browser.warned");
        // The warned flag is put into the properties and saved, so the no-browser message appears
        // once rather than on every help request.
        if ((warned == null) || (!warned.equals("true")))
        {
          DtuUtil.errorMessageDialog(null, Res.getString(Res.NO_BROWSER), null);
          props.put("oracle.bced.browser.warned", "true");
          BceApp.saveBceProperties();
        }
        // execute internal help dialog
        executeHelpDialog(topicURL);
        return;
      }
          
      // The topic URL is appended after one space. Runtime.exec(String) splits the line on
      // whitespace, so a URL containing spaces becomes several arguments.
      browserCommand += " " + topicURL;
   
      System.out.println("Executing command.. " + browserCommand);
   
      Process p = Runtime.getRuntime().exec(browserCommand);
      
      if (p == null)
        DtuUtil.errorMessageDialog(null, Res.format(Res.BROWSER_ERROR, new Object[] { browserCommand }), null);      
    }
    catch (Throwable t) {
      // Any failure in the try block is reported with the command text and the Throwable instead
      // of propagating. This covers saving the properties as well as starting the process.
      DtuUtil.errorMessageDialog(null, Res.format(Res.BROWSER_ERROR, new Object[] { browserCommand }), t);
      return;
    }
  }
  
  /**
   * Returns a file URL string for a help topic, or null when the local help file is missing.
   */
  public static String getBceHelpUrl(String path)
  {
    String fullPath = null;

    // strip off the package part
    int pos = path.indexOf("::");

    // Stripping happens only for a '::' after the first character, and the cut starts three
    // characters past it. This drops '::' plus one following character, so 'pkg:: a.htm' becomes
    // 'a.htm'.
    if (pos > 0)
      path = path.substring(pos+3, path.length());

    // A path already starting with 'file:' is returned unchanged, with no check that the file
    // exists.
    if (path.indexOf("file:") == 0)
    {
      fullPath = path;
    }
    else
    {
      // construct the full path
      String baseHelpDir = BceApp.getInstance().getHelpDir();
      String baseDir = baseHelpDir + "/wh/oracle/developing_bc_projects/";
      fullPath = baseDir + path;

      // convert to platform-specific path
      String filePath = fullPath.replace('/', File.separatorChar);
      
      File f = new File(filePath);   
      
      // A missing file shows an error naming the platform path and returns null, so callers must
      // handle null.
      if (!f.exists())
      {
        DtuUtil.errorMessageDialog(null, Res.getString(Res.UNDEF_HELP) + "\n\n      " + filePath, null);
        return null;
      }
      
      // convert to URL format 
      // if on windows, prepend a slash before the drive specifier
      String prefix;
      // With help dir C:/help and topic a.htm, this yields file:/C:/help/wh/.../a.htm on Windows.
      // With /opt/help elsewhere, it yields file:/opt/help/wh/.../a.htm.
      if (DtuUtil.isWindows())
       	prefix = "/";
      else
	prefix = "";
      
      // This uses fullPath with '/' separators; the platform-separator form was only for the
      // existence check.
      fullPath = "file:" + prefix + fullPath;
    }
    
    return fullPath;
  }
  
  public String getRegKeyValue(String regKey, String value)
  {
    String retVal = BceApp.getBceProperties().getProperty("oracle.registry." + value);

    if ((retVal == null) || (retVal.length() == 0))
    {
      // Only a missing or empty ORACLE_HOME raises a dialog. The null or empty value is still
      // returned either way.
      if (value.equals("ORACLE_HOME"))
      {
        DtuUtil.errorMessageDialog(null, Res.getString(Res.UNDEF_OHOME), null);
      }
    }

    return retVal;
  }
  
  public String getUserHomeDirectory()
  {
    return BceApp.getUserHomeDir();
  }
  
}

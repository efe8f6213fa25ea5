package oracle.jbo.dt.kava.ui.bced;

import java.awt.Frame;

import oracle.jbo.Version;
import oracle.jbo.dt.ui.main.dlg.DtuWelcomePanel;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

//----------------------------------------------------------------------------
/**
 *  About dialog showing the version, the Java version and the
 *  operating system name.
 */

class BceAboutWizard extends DtuWizard
{
   //-------------------------------------------------------------------------
   /**
    *  Creates the about dialog.
    */

   public BceAboutWizard(Frame frame)
   {
      super(frame, null, Res.getString(Res.ABOUT_TITLE), true);
      initWizard();
   }

   //--------------------------------------------------------------------------
   /**
    *  Initialize the wizard table.  Clears and initializes the member
    *  variables that describe the wizard table.
    */

   protected void initWizard()
   {
      // One array is reused for both formatted messages; its single slot is overwritten before
      // each Res.format call.
      Object[] msgText = new Object[1];

      finishEnableIndex = 0;     //only finish for welcome panel

      String mainText = "";
      mainText += Version.getAsString() + "\n";
      mainText += Res.getString(Res.COPYRIGHT);
      mainText += Res.getString(Res.ORACLE_INC) + "\n";
      mainText += Res.getString(Res.RIGHTS_RESERVED) + "\n";
      mainText += Res.getString(Res.OTHER_ABOUT_TEXT) + "\n";
      msgText[0] = System.getProperty("java.version");
      mainText += "\n" + Res.format(Res.JDKVERSION, msgText);

      msgText[0] = System.getProperty("os.name");
      mainText += "\n" + Res.format(Res.OSNAME, msgText);

      // The same mainText is passed to the constructor and again to setMainText2.
      welcomePanel = new DtuWelcomePanel(this, null, mainText);
      ((DtuWelcomePanel)welcomePanel).setWelcomeText(
         Res.getString(Res.BC4J));
      ((DtuWelcomePanel)welcomePanel).setMainText2(mainText);
      ((DtuWelcomePanel)welcomePanel).getCheckBox().setVisible(false);
   }

   //--------------------------------------------------------------------------
   /**
    *  Shows the dialog box as a modal dialog box.
    */

   public boolean showDialog()
   {
      return super.showDialog();
   }

}

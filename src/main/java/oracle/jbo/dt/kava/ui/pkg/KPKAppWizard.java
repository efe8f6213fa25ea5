package oracle.jbo.dt.kava.ui.pkg;

import java.awt.Frame;

import oracle.jbo.common.JboNameUtil;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.ui.main.dlg.DtuBlankWizardPanel;
import oracle.jbo.dt.ui.pkg.PKAppWizard;

public class KPKAppWizard extends PKAppWizard {

  protected KPKConnectPanel connectPanel;

  private void initFields() {
    connectPanel = null;
  }

  public KPKAppWizard(Frame theFrame, Object p, String theName,
                      String theTitle, String theClass, JboApplication app) {
     super(theFrame, p, app);

     initFields();

     // If this is new application, then set the paths.
     // Otherwise, this is existing application.
     if (app == null) {
       // Only a new application (app == null) gets its name from theClass and its source path from
       // theName as a file URL. An existing application keeps its own values.
       theApp.setName(theClass);
       theApp.setSourcePathURL(JboFileUtil.createFileURL(theName ));
     }
  }

  protected void initWizardPanels() {
    super.initWizardPanels();

    // Connection panel is new panel at the beginning.
    // The extra panels or steps are added at the end of panel stack.
    connectPanel = new KPKConnectPanel(this);
    connectPanel.setApplication(theApp);
    connectPanel.setConnection(theApp.getConnection());
    // The SQL flavor and type map combos are enabled only when not editing.
    connectPanel.addSqlCombo(!isEditWizard());

    // Index 0 puts the connection panel before every panel the superclass added.
    insertPanelAt(connectPanel, 0);

    // the empty panel to display rule details.
    if (isEditWizard()) {
      addPanel(new DtuBlankWizardPanel(this, "RegisteredRulesPanel"));
    }
  }

  /**
   * Builds the package that will hold component instances. A null or empty package name gets the
   * default name for the application; a name that fails full-name validation is converted to a
   * Java name and lowercased.
   */
  protected void initPackage() {
     // create package to hold component instances.
     pkg = new JboPackage();
     String appPkg = theApp.getPackageName();
     if (appPkg == null || appPkg.length() == 0) {
        appPkg = JboPackage.newDefaultPackageName(theApp);
     }
     else if (!JboNameUtil.isFullNameValid(appPkg)) {
        appPkg = JboFileUtil.getJavaName(null, appPkg, false, false).toLowerCase();
     }
     pkg.setPackageName(appPkg);
     pkg.setName(appPkg);
  }

}

/*
 * Wraps a KPKOldConnectPanel as one wizard step for choosing a database connection, and can add
 * SQL flavor and type map combo boxes to that panel's grid. The layout is built in the
 * constructor. setApplication must come before addSqlCombo, because addSqlCombo reads theApp, and
 * addSqlCombo must run before the first enter, because it does nothing once bInit is set. Changes
 * in the connections combo flow through itemStateChanged to enableNextButton, which ties the Next
 * button to a non-empty connection name. On leave, the chosen flavor and type map are written to
 * the application only when the inner panel accepts the step and the dialog is not an edit wizard.
 */
package oracle.jbo.dt.kava.ui.pkg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.MutableTreeNode;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboConnection;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.system.SysStructureNode;
import oracle.jbo.dt.ui.main.dlg.DtiDialog;
import oracle.jbo.dt.ui.main.dlg.DtiWizard;
import oracle.jbo.dt.ui.main.dlg.DtuWizardPanel;
import oracle.jbo.dt.ui.main.tree.DtuBaseTree;
import oracle.jbo.dt.util.GridConstraints;
import oracle.jdeveloper.cm.ConnectionDescriptor;

public class KPKConnectPanel extends DtuWizardPanel implements ItemListener {

  /**
   * Created in jbInit; the connection list, testing, naming and finishing are all delegated to it.
   */
  protected KPKOldConnectPanel oldPanel;
  protected DtiDialog theWizard;
  /**
   * Stays null until addSqlCombo runs; leave and addSummaryTreeInfo skip it while null, and
   * typeMapCombo follows the same rule.
   */
  protected JComboBox sqlCombo;
  protected JComboBox typeMapCombo;
  /**
   * Defaults to "JDBC" through initFields; only the two-argument constructor overrides it.
   */
  protected String connectType;
  protected String connectString;
  protected String userName;
  protected String password;
  protected boolean bPrompted;
  protected JboConnection connection;
  protected JboPackage container;
  protected JboApplication theApp;
  /**
   * Becomes true on the first enter. After that, enter no longer re-initialises the inner panel
   * and addSqlCombo no longer adds controls.
   */
  boolean bInit;
  boolean bListDirty;

  private void initFields() {
    oldPanel = null;
    sqlCombo = null;
    typeMapCombo = null;
    connectType = "JDBC";
    connection = null;
    container = null;
    theApp = null;
    bInit = false;
    bListDirty = false;
  }

  /**
   * Shared by all instances so each panel gets a distinct name on its first enter: the first panel
   * entered becomes pkConnectPanel_0, the next pkConnectPanel_1.
   */
  protected static int pkConnectPanelId = 0;


  public KPKConnectPanel(DtiDialog parentDlg) { 
    super(parentDlg);
    initFields();
    // jbInit hands theWizard to the inner panel, so it must be assigned before doJbInit.
    theWizard = parentDlg;
    doJbInit();
  }

  public KPKConnectPanel(DtiDialog parentDlg, String connectType) { 
    super(parentDlg);
    initFields();
    this.connectType = connectType;
    theWizard = parentDlg;
    doJbInit();
  }

  /**
   * Exceptions from jbInit are printed and swallowed, so construction still returns a panel even
   * if the layout failed.
   */
  protected void doJbInit() { 
    try { 
      jbInit(); 
    }
    catch (Exception e) { 
      e.printStackTrace(); 
    }
  }

  public void jbInit() throws Exception { 
    setLayout(new GridBagLayout());

    oldPanel = new KPKOldConnectPanel(theWizard, this);

    add(oldPanel, new GridConstraints(0,0,2,1,1.0,1.0,
                                   GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.BOTH,
                                   new Insets(10,0,10,0),0,0));

    // Listening on the inner combo keeps the Next button's state in step with the selected
    // connection.
    oldPanel.getConnectionsCombo().addItemListener(this);
  }


  public void setApplication(JboApplication app) { 
    theApp = app;
  }

  /**
   * Every type other than FTP counts as JDBC, including a null type; for example, ORACLE_JSERVER
   * returns true here.
   */
  public static boolean isJdbcConnection(ConnectionDescriptor cd) {
    String type = cd.getConnectionType();
    if (type == null || ! type.equals("FTP")) {
      return true;
    }
    return false;
  }

  /**
   * True only when the type is exactly ORACLE_JSERVER.
   */
  public static boolean isIIOPConnection(ConnectionDescriptor cd) {
    if (cd.getConnectionType().equals("ORACLE_JSERVER")) {
      return true;
    }
    return false;
  }

  public void setContainer(JboPackage container) { 
    this.container = container;
  }

  public void setConnection(JboConnection conn) { 
    this.connection = conn;
  }

  /**
   * The first entry passes the object to the inner panel and names this panel from the shared
   * counter. Every entry then recomputes Next before the base class runs.
   */
  public void enter(JboNamedObject obj) { 
    if (!bInit) {
      oldPanel.enter(obj);
      this.setName("pkConnectPanel_"+pkConnectPanelId);
      pkConnectPanelId += 1;
      bInit = true;
    }
    enableNextButton();
    super.enter(obj);
  }

  public void addSqlCombo(boolean isOpenSetInstances) { 
    // The guard makes a second call, or any call after the first enter, a no-op, so the controls
    // are added at most once.
    if (!bInit && sqlCombo == null) {
      typeMapCombo = new JComboBox();
      sqlCombo = new JComboBox();
      typeMapCombo.setEditable(false);
      sqlCombo.setEditable(false);
  
      JLabel label = new JLabel();
      label.setText(Res.getString(Res.SQL_LABEL));
      JLabel tlabel = new JLabel();
      tlabel.setText(Res.getString(Res.TYPEMAP_LABEL));
  
      sqlCombo.addItem("Oracle");
      sqlCombo.addItem("OLite");
      sqlCombo.addItem("SQL92");
      // Preselects the application's stored values. For a non-editable combo, a value that is not
      // in the list leaves the first added item selected; for example, an unknown flavor keeps
      // "Oracle".
      sqlCombo.setSelectedItem(theApp.getSqlFlavor());
      typeMapCombo.addItem("Oracle");
      typeMapCombo.addItem("Java");
      typeMapCombo.setSelectedItem(theApp.getSqlTypeMapName());
  
      // oldPanel has all standard elements...
      JPanel mainPanel = oldPanel.mainPanel;

      mainPanel.add(label, new GridConstraints(0,4,1,1,0.0,0.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(20,0,0,0),0,0));

      // The labels keep their natural size while the combos are given horizontal fill and weight,
      // so they stretch with the panel.
      mainPanel.add(sqlCombo, new GridConstraints(1,4,1,1,1.0,0.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(20,5,0,0),0,0));
      mainPanel.add(tlabel, new GridConstraints(0,5,1,1,0.0,0.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(3,0,0,0),0,0));

      mainPanel.add(typeMapCombo, new GridConstraints(1,5,1,1,1.0,0.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(3,5,0,0),0,0));

      // In an edit wizard the caller passes false, so the stored values are shown but cannot be
      // changed.
      label.setEnabled(isOpenSetInstances);
      sqlCombo.setEnabled(isOpenSetInstances);
      tlabel.setEnabled(isOpenSetInstances);
      typeMapCombo.setEnabled(isOpenSetInstances);
    }
  }

  /**
   * A null or empty name disables Next. Dialogs that are not DtiWizard instances are left as they
   * are.
   */
  protected void enableNextButton() {
    String connectName = oldPanel.getConnectionName();
    boolean bConnect = (connectName != null && connectName.length() > 0);

    if (theWizard != null && theWizard instanceof DtiWizard) {
        ((DtiWizard)theWizard).setNextButtonEnabled(bConnect);
    }
  }

  protected String getConnectString() {
    return connectString;
  }

  public void testAction() { 
    oldPanel.testAction();
  }

  /**
   * Returns true whatever the inner panel does, and skips the inner panel when it is null.
   */
  public boolean onFinish(JboNamedObject n) { 
    if (oldPanel != null) {
      oldPanel.onFinish(n);
    }
    return true;
  }

  public String getConnectionName() { 
    return oldPanel.getConnectionName();
  }
  
  public void setConnectionName(String connectionName) { 
    oldPanel.setConnectionName(connectionName);
  }

  public boolean leave(int direction) { 
    // The inner panel validates first; if it returns false, the step stops without touching the
    // application or the base class.
    boolean result = oldPanel.leave(direction);

    // SQL flavor and type map are not changed when editing
    boolean epsDialog = false;
    if (parentDlg != null && parentDlg instanceof DtiWizard) {
      DtiWizard wiz = (DtiWizard) parentDlg;
      epsDialog = wiz.isEditWizard();
    }

    // In an edit wizard the flavor and type map stay as stored, even though the combos exist.
    if (result) {
      if (sqlCombo != null && !epsDialog) {
        theApp.setSqlFlavor((String)sqlCombo.getSelectedItem());
      }
      if (typeMapCombo != null && !epsDialog) {
        theApp.setSqlTypeMap((String)typeMapCombo.getSelectedItem());
      }
      // The base leave runs only after the application has been updated.
      return super.leave(direction);
    }
    return false;
  }

  /**
   * Swing sends both a deselect and a select event for one change, so Next is simply recomputed on
   * each event.
   */
  public void itemStateChanged(ItemEvent ie) { 
    enableNextButton();
  }

  /**
   * Adds a node for the connection name, plus one each for flavor and type map when those combos
   * exist. The single args array is reused for each message.
   */
  protected void addSummaryTreeInfo(DtuBaseTree tree, MutableTreeNode rootNode) {
    SysStructureNode sn = null;

    Object[] args = {getConnectionName()};
    sn = new SysStructureNode(Res.format(Res.CONNECTION_NAME_TREE, args), 9);
    tree.addChild(rootNode, sn);

    if (sqlCombo != null) {
      args[0] = sqlCombo.getSelectedItem();
      sn = new SysStructureNode(Res.format(Res.SQLFLAVOR_NAME, args), 9);
      tree.addChild(rootNode, sn);
    }

    if (typeMapCombo != null) {
      args[0] = typeMapCombo.getSelectedItem();
      sn = new SysStructureNode(Res.format(Res.TYPEMAP_NAME, args), 9);
      tree.addChild(rootNode, sn);
    }
  }

  public String getPanelName() {
    return Res.getString(Res.CONNECTIONS);
  }


}

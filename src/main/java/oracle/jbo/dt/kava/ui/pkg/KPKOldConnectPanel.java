/*
 * Wizard page for picking a named database connection whose kind matches the owning
 * KPKConnectPanel's connectType, adding or editing one in the connection editor, and checking it
 * before moving on. The constructor fills the combo from ConnectionManager. The first enter then
 * selects the owner's current JboConnection. itemStateChanged copies the chosen descriptor's user,
 * password, URL and prompt flag into this panel's fields and labels. leave compares those fields
 * with the shared JboConnection, tests again only when needed, and writes the result back. Any add
 * or edit marks the list dirty, so onFinish saves the connections file.
 */
package oracle.jbo.dt.kava.ui.pkg;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.jbo.dt.kava.BckJdev;
import oracle.jbo.dt.objects.JboConnection;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtiDialog;
import oracle.jbo.dt.ui.main.dlg.DtuWizardPanel;
import oracle.jbo.dt.util.GridConstraints;
import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionManager;
import oracle.jdeveloper.cm.dt.ConnectionEditor;
import oracle.jdevimpl.cm.dt.cnpanels.ConnectionEditorImpl;

class KPKOldConnectPanel extends DtuWizardPanel implements ItemListener, ActionListener
{
  protected JPanel mainPanel;
  protected BorderLayout borderLayout1;
  protected KPKConnectPanel thePanel;
  protected JLabel labelConnectionName;
  protected JComboBox nameCombo;
  protected JButton addBtn;
  protected JPanel panelFeedback;
  protected JLabel labelUserName;
  protected JLabel labelConnectString;
  protected JLabel userNameEdit;
  protected JLabel connectStringEdit;
  protected JButton editBtn;
  /**
   * Values of the currently selected descriptor, refreshed by itemStateChanged and editConnection
   * and compared in leave against the owner's connection.
   */
  protected String connectString;
  protected String userName;
  protected String password;
  protected boolean bPrompted;

  /**
   * Set after the first enter so that initPanel runs only once.
   */
  boolean bInit;
  /**
   * Set by any confirmed add or edit; saveConnectionProperties writes the file only while this is
   * true.
   */
  boolean bListDirty;

  protected static String CONNECTION_KEY = "oracle.jbo.connections.";
  protected static String NAME_KEY = ".name";
  protected static String CONNECT_KEY = ".connect";
  protected static String USER_KEY = ".user";
  protected static int MAX_CONNECTIONS = 20;


  private void initFields() {
    mainPanel = new JPanel();
    borderLayout1 = new BorderLayout();
    labelConnectionName = new JLabel();
    nameCombo = new JComboBox();
    addBtn = new JButton();
    panelFeedback = new JPanel();
    labelUserName = new JLabel();
    labelConnectString = new JLabel();
    userNameEdit = new JLabel();
    connectStringEdit = new JLabel();
    editBtn = new JButton();
    bInit = false;
    bListDirty = false;
  }

  /**
   * thePanel must be assigned before loadConnectionProperties, which reads its connectType. The
   * combo is filled before jbInit attaches the item listener, so loading fires no itemStateChanged
   * calls.
   */
  public KPKOldConnectPanel(DtiDialog dtidialog, KPKConnectPanel kpkconnectpanel) {
    super(dtidialog);
    initFields();
    thePanel = kpkconnectpanel;
    loadConnectionProperties();
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Builds the name row (label, combo, Add), the feedback panel showing user name and connect
   * string, and the Edit button. Edit starts disabled until itemStateChanged finds a known
   * descriptor.
   */
  public void jbInit() throws Exception {
    setLayout(borderLayout1);
    add(mainPanel, "North");
    mainPanel.setLayout(new GridBagLayout());
    panelFeedback.setBorder(createComponentBorder());
    labelConnectionName.setText(Res.getString(Res.CONNECTION_NAME_));
    mainPanel.add(labelConnectionName, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    nameCombo.addItemListener(this);
    nameCombo.setEditable(false);
    mainPanel.add(nameCombo, new GridConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    addBtn.setText(Res.getString(Res.ADD_));
    addBtn.addActionListener(this);
    mainPanel.add(addBtn, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    panelFeedback.setLayout(new GridBagLayout());
    labelUserName.setText(Res.getString(Res.USER_NAME_));
    panelFeedback.add(labelUserName, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 0, 0));
    panelFeedback.add(userNameEdit, new GridConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 5), 0, 0));
    labelConnectString.setText(Res.getString(Res.CONNECT_STRING_));
    panelFeedback.add(labelConnectString, new GridConstraints(0, 2, 2, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 5), 0, 0));
    panelFeedback.add(connectStringEdit, new GridConstraints(0, 3, 2, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
    mainPanel.add(panelFeedback, new GridConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    editBtn.setText(Res.getString(Res.EDIT_));
    editBtn.addActionListener(this);
    editBtn.setEnabled(false);
    mainPanel.add(editBtn, new GridConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
  }

  /**
   * Later visits skip initPanel, so the user's own selection is kept when returning to the page.
   */
  public void enter(JboNamedObject jbonamedobject) {
    if (!bInit) {
      initPanel();
      nameCombo.setName("choiceConnectName");
      userNameEdit.setName("userNameEdit");
      connectStringEdit.setName("connectStringEdit");
      bInit = true;
    }
    super.enter(jbonamedobject);
  }

  /**
   * Does nothing when the owner has no connection. Otherwise it takes the user name, password and
   * prompt flag from that connection and selects its name. itemStateChanged is then called
   * directly because setSelectedItem fires no event when the selection does not change. That call
   * replaces the credentials with the descriptor's values and sets connectString.
   */
  protected void initPanel() {
    if (thePanel.connection != null) {
      JboConnection jboconnection = thePanel.connection;
      userName = jboconnection.getUserName();
      password = jboconnection.getPassword();
      bPrompted = jboconnection.isPrompted();
      try {
        nameCombo.setSelectedItem(jboconnection.getName());
        if (nameCombo.getSelectedIndex() >= 0) {
          itemStateChanged(null);
        }
      }
      catch (Exception exception) {
        if (jboconnection.getName() != null) {
        }
      }
      userNameEdit.setText(userName);
      connectStringEdit.setText(connectString);
    }
  }

  /**
   * Adds each registered name whose descriptor fits connectType. JDBC and IIOP use the owner's
   * type tests; any other type must equal the descriptor's own type. Names already present are
   * skipped, so calling this again after an add only appends the new one. A failure is printed and
   * can leave the combo partly filled.
   */
  protected void loadConnectionProperties()
  {
    try {
      ConnectionManager connectionmanager = ConnectionManager.getInstance();
      String[] connectionNames = connectionmanager.getConnectionNames();
      for (int i = 0; i < connectionNames.length; i++)
      {
          ConnectionDescriptor connectiondescriptor = connectionmanager.getConnectionDescriptor(connectionNames[i]);
          if ((((thePanel.connectType.equals("JDBC") && KPKConnectPanel.isJdbcConnection(connectiondescriptor)) || (thePanel.connectType.equals("IIOP") && KPKConnectPanel.isIIOPConnection(connectiondescriptor)) || thePanel.connectType.equals(connectiondescriptor.getConnectionType())) && !comboHasItem(nameCombo, connectionNames[i])))
        {
          nameCombo.addItem(connectionNames[i]);
        }
      }
    }
    catch(Exception exception)
    {
      JboUtil.printStackTrace(exception);
    }
  }

  /**
   * Linear scan using equals on the given name; item must not be null.
   */
  protected static boolean comboHasItem(JComboBox jcombobox, String item)
  {
    for(int i = 0; i < jcombobox.getItemCount(); i++)
      if(item.equals(jcombobox.getItemAt(i)))
        return true;

    return false;
  }

  /**
   * Writes the manager's whole connection set to the IDE connections file, and only after an add
   * or edit. A failure shows an error dialog but does not stop finishing, since onFinish returns
   * true regardless.
   */
  protected void saveConnectionProperties()
  {
    if ( bListDirty ) 
    {
      try
      {
        ConnectionManager connectionmanager = ConnectionManager.getInstance();
        connectionmanager.deployToFile(SysIde.getInstance().getConnectionsFileName(),false);
      }
      catch(Exception exception)
      {
        DtuUtil.errorMessageDialog(this, Res.getString(Res.CONNECTION_SAVE_ERROR), exception);
      }
    }
  }

  public boolean onFinish(JboNamedObject jbonamedobject)
  {
    saveConnectionProperties();
    return true;
  }

  public String getConnectionName()
  {
    return (String)nameCombo.getSelectedItem();
  }

  /**
   * If the selection throws, this falls back to the first entry; on an empty combo
   * setSelectedIndex(0) throws as well.
   */
  public void setConnectionName(String name)
  {
    try
    {
      nameCombo.setSelectedItem(name);
    }
    catch(Exception exception)
    {
      nameCombo.setSelectedIndex(0);
    }
  }

  public JComboBox getConnectionsCombo() {
    return nameCombo;
  }

  /**
   * thePanel.connection must be non-null here. With a selection, it tests through KPKLoginPanel
   * only when the owner has no live Connection or its user, password or named connection differ
   * from this panel's values. A null result returns false and keeps the wizard on this page.
   * Example: same name and credentials with an open connection skips the test. Without a
   * selection, every field of the owner's connection is blanked before the normal leave.
   */
  public boolean leave(int i)
  {
    JboConnection jboconnection = thePanel.connection;
    if ( nameCombo.getSelectedIndex() >= 0 )
    {
      String selectedName = (String)nameCombo.getSelectedItem();  
      // Only re-test the connection when something relevant has changed
      if( (jboconnection.getConnection() == null) || !isConnStringEqual(jboconnection.getUserName(), userName) || !isConnStringEqual(jboconnection.getPassword(), password) || !isConnStringEqual(jboconnection.getNamedConnection(), selectedName))
      {
        Connection connection = KPKLoginPanel.testConnection(this, null, selectedName, thePanel.connectType);
        if(connection == null)
        {
          return false;
        }
        jboconnection.setName(selectedName);
        jboconnection.setNamedConnection(selectedName);
        jboconnection.setConnection(connection);
      }
    }
    else
    {
      jboconnection.setName("");
      jboconnection.setNamedConnection("");
      jboconnection.setConnectName("");
      jboconnection.setUserName("");
      jboconnection.setPassword("");
      jboconnection.setPrompted(false);
      jboconnection.setConnection( null );
    }
    return super.leave(i);
  }

  /**
   * Null-aware comparison: two nulls match, and a null never matches a non-null value, so (null,
   * "") is false.
   */
  protected boolean isConnStringEqual(String first, String second)
  {
    return (first == null) || (second == null) ? first == second : first.equals(second);
  }

  /**
   * Reuses leave with argument 1 to run the check, which also updates the owner's connection, and
   * shows the success dialog only when it returns true.
   */
  public void testAction()
  {
    if ( leave(1) )
    {
      JOptionPane.showConfirmDialog(this, Res.getString(Res.SUCCESSFUL_CONNECTION), Res.getString(Res.CONNECTION_COMPLETE), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Add opens the editor for a new connection; Edit opens it on the current selection.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    Object source = actionevent.getSource();
    if ( source == addBtn )
    {
      editConnection(true);
    }
    else
    if ( source == editBtn )
    {
      editConnection(false);
    }
  }

  /**
   * Mode 1 creates a connection and mode 2 edits the selected one. The first call per class loader
   * initialises the IDE and installs the editor delegate. If installing the delegate throws,
   * bInitCM stays false and the next call tries again.
   */
  protected void editConnection(boolean addNew)
  {
    int mode = addNew ? 1 : 2;
    String name = addNew ? "" : (String)nameCombo.getSelectedItem();
    if ( !bInitCM )
    {
      try
      {
        BckJdev.initIde();
      }
      catch ( Throwable throwable )
      {
        throwable.printStackTrace();
      }
      try
      {
        ConnectionEditor.setConnectionEditorDelegateClass( ConnectionEditorImpl.class );
        bInitCM = true;
      }
      catch ( Throwable throwable )
      {
        throwable.printStackTrace();
      }
    }
    ConnectionEditor connectioneditor = new ConnectionEditor();
    if ( connectioneditor.runConnectionEditor( name, mode ) )
    {
      try
      {
        ConnectionManager.getInstance();
        ConnectionDescriptor connectiondescriptor = connectioneditor.getConnectionDescriptor();
        // A renamed connection is treated like a newly added one
        if  ( !addNew && !name.equals(connectiondescriptor.getConnectionName()) )
        {
          nameCombo.removeItem(name);
          addNew = true;
        }
        bListDirty = true;
        if ( addNew )
          loadConnectionProperties();
        connectString = KPKLoginPanel.getDescriptorURL(connectiondescriptor);
        userName = connectiondescriptor.getUsername();
        password = connectiondescriptor.getPassword();
        // A descriptor that does not deploy its password counts as prompted.
        bPrompted = !connectiondescriptor.isDeployPassword();
        // Selecting the name can fire itemStateChanged, which reloads the same descriptor values.
        nameCombo.setSelectedItem(connectiondescriptor.getConnectionName()); 
        userNameEdit.setText(userName);
        connectStringEdit.setText(connectString);
      }
      catch ( Exception exception )
      {
      }
    }
  }

  /**
   * The event argument is ignored, so initPanel can pass null. For a non-empty name it loads the
   * descriptor and enables Edit. An unknown name blanks the user and connect string and disables
   * Edit, leaving password and bPrompted unchanged.
   */
  public void itemStateChanged(ItemEvent itemevent)
  {
    int selectedIndex = nameCombo.getSelectedIndex();
    String selectedName = (String)nameCombo.getSelectedItem();
    if ( selectedName != null && selectedName.length() > 0 )
    {
      editBtn.setEnabled(selectedIndex >= 0 );
      ConnectionDescriptor connectiondescriptor = JboConnection.getConnectionDescriptor(selectedName);
      if ( connectiondescriptor != null )
      {
        userName = connectiondescriptor.getUsername();
        password = connectiondescriptor.getPassword();
        connectString = KPKLoginPanel.getDescriptorURL(connectiondescriptor);
        bPrompted = !connectiondescriptor.isDeployPassword();
      }
      else
      {
        userName = "";
        connectString = "";
        editBtn.setEnabled(false);
      }
      userNameEdit.setText(userName);
      connectStringEdit.setText(connectString);
    }
    else
    {
      editBtn.setEnabled(false);
    }
  }

  public String getPanelName()
  {
    return null;
  }

  /**
   * Static, so all instances share the one-time editor set-up done in editConnection.
   */
  static boolean bInitCM = false;

}

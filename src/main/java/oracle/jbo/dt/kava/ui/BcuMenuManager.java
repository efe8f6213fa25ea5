/*
 * Builds Swing menu items for business-component objects and opens the create or edit wizard that
 * matches a chosen object. Menu item events arrive at actionPerformed, which hands the action
 * command, with the application and invoked object held by the base class, to doAction. The
 * instance invoke methods forward to static counterparts, most of which take an explicit frame, so
 * other code can open the same wizards without a manager. The entity, view, view link, association
 * and application module helpers share one pattern: build the wizard, show it, and when it is
 * accepted and yields an object, select that object through setBomSelectedObject before returning
 * it.
 */
package oracle.jbo.dt.kava.ui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.model.Project;
import oracle.ide.resource.IdeIcons;
import oracle.jbo.dt.jdevx.ui.pkg.XPKAppWizard;
import oracle.jbo.dt.jdevx.ui.pkg.XPKLoginPanel;
import oracle.jbo.dt.jdevx.ui.pkg.XPKNamePanel;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboAttribute;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboEntityAttr;
import oracle.jbo.dt.objects.JboKey;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewAttr;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.assoc.ASWizard;
import oracle.jbo.dt.ui.entity.EOAttributeWizard;
import oracle.jbo.dt.ui.entity.EOKeyWizard;
import oracle.jbo.dt.ui.entity.EOWizard;
import oracle.jbo.dt.ui.main.DtuFrame;
import oracle.jbo.dt.ui.main.DtuMenuManager;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.module.AMWizard;
import oracle.jbo.dt.ui.view.VOAttributeWizard;
import oracle.jbo.dt.ui.view.VOWizard;
import oracle.jbo.dt.ui.viewlink.VLWizard;
import oracle.jbo.dt.util.JbuUtil;

public class BcuMenuManager extends DtuMenuManager implements ActionListener
{
  /**
   * Null after construction; while it stays null, the identity check in actionPerformed matches no
   * event source, since an event source is never null.
   */
  protected JMenuItem       newJboItem;
  protected ArrayList       popupItems;
  protected ArrayList       newItems;
  
  /**
   * Runs after super(frame, jbo) returns, so anything the base constructor does sees these fields
   * as null.
   */
  private void initFields()
  {
    newJboItem           = null;
    this.popupItems      = new ArrayList();
    this.newItems        = new ArrayList();
  }
  
  public BcuMenuManager(DtuFrame frame, JboApplication jbo)
  {
    super(frame, jbo);
    this.initFields();
  }
  
  public void closeObject()
  {
  }
  
  /**
   * Events from newJboItem are dropped; every other item's action command is dispatched against
   * the inherited app and invokeObject, so the invoked object must be set before the menu fires.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == this.newJboItem)
      return;
    String actionStr = e.getActionCommand();
    this.doAction(this.app, this.invokeObject, actionStr);
  }
  
  /**
   * Wraps a label in the CREATEITEMMENU pattern "New {0}...", e.g. "View Object" gives "New View
   * Object...".
   */
  public String getCreateMenuText(String menuText)
  {
    return Res.format(Res.CREATEITEMMENU, new Object[] { menuText });
  }

  public void getNewMenuItems(Object invokeObject, ArrayList itemList)
  {
    // Each branch uses index++ once, so the single helper that runs always receives 0; an object
    // that is not a JboBaseObject, or whose type name matches none of the four, leaves itemList
    // unchanged.
    int index = 0;
    if (invokeObject instanceof JboBaseObject)
    {
      JboBaseObject boObject = (JboBaseObject)invokeObject;
      String typeName = boObject.getObjectTypeName();
      // Types are matched by comparing the object's type name string with each class's static type
      // name, and only then is the object cast to that class.
      if (typeName.equals(JboApplication.getTypeName()))
        this.applicationNewPopupMenu((JboApplication)invokeObject, index++, itemList, false);
      else if (typeName.equals(JboPackage.getTypeName()))
        this.packageNewPopupMenu((JboPackage)invokeObject, index++, itemList);
      else if (typeName.equals(JboEntity.getTypeName()))
        this.entityNewPopupMenu((JboEntity)invokeObject, index++, itemList);
      else if (typeName.equals(JboView.getTypeName()))
        this.viewNewPopupMenu((JboView)invokeObject, index++, itemList);
    }
  }

  public Object createMenuItem(String item)
  {
    // A key code of 0 is treated as no mnemonic and none is set; the visible label has the
    // mnemonic marker stripped.
    int mnemonic = StringUtils.getMnemonicKeyCode(item);
    String itemLabel = JbuUtil.stripMnemonic(item);
    JMenuItem menuItem = new JMenuItem(itemLabel, IdeIcons.getIcon(0));
    if (mnemonic != 0)
      menuItem.setMnemonic(mnemonic);
    // While bInMenuAction is set, new items are created disabled, so no further action can be
    // started from them during a running menu action.
    if (bInMenuAction)
      menuItem.setEnabled(false);
    return menuItem;
  }

  public Object addSubMenuItem(Object parentMenu, String item)
  {
    // parentMenu must be a JMenu, such as the one from createSubMenuParentItem; any other object
    // makes the cast throw ClassCastException.
    Object menuItem = this.createMenuItem(item);
    ((JMenu)parentMenu).add((JMenuItem)menuItem);
    return menuItem;
  }

  public Object createSubMenuParentItem(String item)
  {
    int mnemonic = StringUtils.getMnemonicKeyCode(item);
    // Same mnemonic, icon and disabled-state rules as createMenuItem, but the result is a JMenu
    // that can hold children added through addSubMenuItem.
    String itemLabel = stripMnemonic(item);
    JMenu parentMenu = new JMenu(itemLabel);
    parentMenu.setIcon(IdeIcons.getIcon(0));
    if (mnemonic != 0)
      parentMenu.setMnemonic(mnemonic);
    if (bInMenuAction)
      parentMenu.setEnabled(false);
    return parentMenu;
  }

  public JboEntity invokeEntityWizard(JboPackage pkg, JboEntity refObject)
  {
    return invokeEOWizard(pkg, refObject);
  }

  public static JboEntity invokeEOWizard(JboPackage pkg, JboEntity refObject)
  {
    JboEntity newEO = null;
    // Parented on the IDE frame obtained from SysIde; this helper takes no frame argument.
    EOWizard eoWizard = new EOWizard(SysIde.getIdeFrame(), pkg.getApplication(), refObject);
    // Returns null when the dialog is not accepted or the wizard produces no object; only a
    // non-null result is selected.
    if (eoWizard.showDialog())
    {
      newEO = (JboEntity)eoWizard.getObject();
      if (newEO != null)
        setBomSelectedObject(newEO);
    }
    return newEO;
  }

  public JboView invokeViewWizard(JboPackage pkg, JboView refObject, boolean bCreate)
  {
    return invokeVOWizard(this.frame, pkg, refObject);
  }

  public static JboView invokeVOWizard(Frame frame, JboPackage pkg, JboView refObject)
  {
    JboView newVO = null;
    VOWizard voWizard = new VOWizard(frame, pkg.getApplication(), refObject, false);
    if (voWizard.showDialog())
    {
      newVO = (JboView)voWizard.getObject();
      if (newVO != null)
        setBomSelectedObject(newVO);
    }
    return newVO;
  }

  public JboViewLink invokeViewLinkWizard(JboPackage pkg, JboViewLink refObject, boolean bCreate)
  {
    return invokeVLWizard(this.frame, pkg, refObject);
  }

  public static JboViewLink invokeVLWizard(Frame frame, JboPackage pkg, JboViewLink refObject)
  {
    // The instanceof test is false for null, so a null refObject skips the check and opens the
    // wizard to create a new link; an existing link whose owning view is not available gets an
    // error dialog and null instead of the wizard.
    if (refObject instanceof JboViewLink)
    {
      if (!refObject.isOwningViewAvailable())
      {
        DtuUtil.errorMessageDialog(frame, Res.getString(Res.LINKEND_LOADERROR), null);
        return null;
      }
    }
    VLWizard vlWizard = new VLWizard(frame, pkg.getApplication(), refObject);
    JboViewLink newVL = null;
    if (vlWizard.showDialog())
    {
      newVL = (JboViewLink)vlWizard.getObject();
      if (newVL != null)
        setBomSelectedObject(newVL);
    }
    return newVL;
  }

  public JboAssociation invokeAssociationWizard(JboPackage pkg, JboAssociation refObject)
  {
    return invokeASWizard(this.frame, pkg, refObject);
  }

  public static JboAssociation invokeASWizard(Frame frame, JboPackage pkg, JboAssociation refObject)
  {
    // As in invokeVLWizard: null means create, and an existing association whose owning entity is
    // not available yields the ASSOCEND_LOADERROR dialog and null.
    if (refObject instanceof JboAssociation)
    {
      if (!refObject.isOwningEntityAvailable())
      {
        DtuUtil.errorMessageDialog(frame, Res.getString(Res.ASSOCEND_LOADERROR), null);
        return null;
      }
    }
    ASWizard asWizard = new ASWizard(frame, pkg.getApplication(), refObject);
    JboAssociation newAssoc = null;
    if (asWizard.showDialog())
    {
      newAssoc = (JboAssociation)asWizard.getObject();
      if (newAssoc != null)
        setBomSelectedObject(newAssoc);
    }
    return newAssoc;
  }

  public JboAppModule invokeAppModuleWizard(JboPackage pkg, JboAppModule refObject)
  {
    return invokeAMWizard(this.frame, pkg, refObject);
  }

  public static JboAppModule invokeAMWizard(Frame frame, JboPackage pkg, JboAppModule refObject)
  {
    JboAppModule newAM = null;
    AMWizard amWizard = new AMWizard(frame, pkg.getApplication(), refObject);
    if (amWizard.showDialog())
    {
      newAM = (JboAppModule)amWizard.getObject();
      if (newAM != null)
        setBomSelectedObject(newAM);
    }
    return newAM;
  }

  public void invokeKeyWizard(JboEntity eo, JboKey refObject)
  {
    invokeEOKeyWizard(this.frame, this.app, eo, refObject);
  }

  public static void invokeEOKeyWizard(Frame frame, JboApplication app, JboEntity eo, JboKey refObject)
  {
    EOKeyWizard eoKeyWizard = new EOKeyWizard(frame, app, eo, refObject);
    if (eoKeyWizard.showDialog())
    { }
  }

  public void invokeAttributeDialog(JboAttribute refObject)
  {
    invokeEOAttributeDialog(this.frame, this.app, refObject);
  }

  public static void invokeEOAttributeDialog(Frame frame, JboApplication app, JboAttribute refObject)
  {
    // Chooses the entity or view attribute wizard by the attribute's runtime class; any other
    // attribute type, or null, opens nothing.
    if (refObject instanceof JboEntityAttr)
    {
      EOAttributeWizard attrWizard = new EOAttributeWizard(frame, app, (JboEntityAttr)refObject);
      if (attrWizard.showDialog())
      { }
    }
    else if (refObject instanceof JboViewAttr)
    {
      VOAttributeWizard vattrWizard = new VOAttributeWizard(frame, app, (JboViewAttr)refObject);
      if (vattrWizard.showDialog())
      { }
    }
  }

  public JboPackage invokePackageWizard(JboPackage pkg, JboPackage refObject)
  {
    return invokePackageWizard(this.frame, pkg, refObject);
  }

  public static JboPackage invokePackageWizard(Frame frame, JboPackage pkg, JboPackage refObject)
  {
    // A JboApplication reference opens the application wizard on its IDE project and pkg is not
    // read; any other reference opens the package name dialog in pkg's application, so pkg must be
    // non-null there.
    if (refObject instanceof JboApplication)
    {
      return (JboPackage) XPKAppWizard.invokeApplicationWizard(frame, (Project) ((JboApplication) refObject).getIdeProject(), (JboApplication) refObject, false);
    }
    else
    {
      return XPKNamePanel.invokePackageDialog(frame, pkg.getApplication(), refObject, false);
    }
  }

  public Connection getConnection(JboApplication app, String dbName)
  {
    // Asks XPKLoginPanel to test a connection named dbName under the IDE's main frame, passing the
    // literal "JDBC", and returns the connection it gives back.
    return XPKLoginPanel.testConnection(SysIde.getInstance().getFrame(), app,
      dbName, "JDBC");
  }
}

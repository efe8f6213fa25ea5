/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.DtuMenuManager (Oracle product, not available here):
 * the context menus of the design-time objects and their actions. One menu manager is made
 * for the IDE (the last one made is getInstance()); its subclass makes the menu items and runs
 * the wizards. The menus: "New <type>..." (a package in an application; the business
 * components in a package) and Delete; the action of a "New" item adds to the application's
 * default business package.
 */
package oracle.jbo.dt.ui.main;

import java.awt.Component;
import java.awt.Frame;
import java.awt.MenuItem;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboDomain;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJboObject;
import oracle.jbo.dt.ui.domain.DOWizard;
import oracle.jbo.dt.util.JbuUtil;

public abstract class DtuMenuManager
{
  private static final String DELETE = "Delete";
  private static DtuMenuManager sInstance;

  /** True while a menu action runs. */
  protected static boolean bInMenuAction;
  protected JboApplication app;
  protected Object invokeObject;
  protected Frame frame;

  public DtuMenuManager(DtuFrame frame, JboApplication app)
  {
    sInstance = this;
    this.frame = (Frame)frame;
    this.app = app;
  }

  public static DtuMenuManager getInstance()
  {
    return sInstance;
  }

  public abstract String getCreateMenuText(String typeName);

  public abstract void getNewMenuItems(Object invokeObject, ArrayList itemList);

  public abstract Object createMenuItem(String item);

  public abstract JboEntity invokeEntityWizard(JboPackage pkg, JboEntity refObject);

  public abstract JboView invokeViewWizard(JboPackage pkg, JboView refObject, boolean bCreate);

  public abstract JboViewLink invokeViewLinkWizard(JboPackage pkg, JboViewLink refObject, boolean bCreate);

  public abstract JboAssociation invokeAssociationWizard(JboPackage pkg, JboAssociation refObject);

  public abstract JboAppModule invokeAppModuleWizard(JboPackage pkg, JboAppModule refObject);

  public abstract JboPackage invokePackageWizard(JboPackage pkg, JboPackage refObject);

  public JboDomain invokeDomainWizard(JboPackage pkg, JboDomain refObject)
  {
    DOWizard wizard = new DOWizard(frame, app, refObject);
    if (wizard.showDialog())
    {
      setBomSelectedObject((JboDomain)wizard.getObject());
    }
    return (JboDomain)wizard.getObject();
  }

  /**
   * Adds the menu items of the object to the list.
   */
  public void addContextMenus(JboApplication app, JboNamedObject obj, ArrayList list, boolean bIde)
  {
    this.app = app;
    invokeObject = obj;
    getNewMenuItems(obj, list);
    if (obj != app)
    {
      if (!list.isEmpty())
      {
        addSeparator(list.size(), list);
      }
      addMenuItem(DELETE, list.size(), list);
    }
  }

  public void applicationNewPopupMenu(JboApplication app, int index, ArrayList list, boolean bIde)
  {
    addMenuItem(getCreateMenuText(JboPackage.getTypeName()), index, list);
  }

  public void packageNewPopupMenu(JboPackage pkg, int index, ArrayList list)
  {
    String[] types = { JboEntity.getTypeName(), JboAssociation.getTypeName(), JboView.getTypeName(),
                       JboViewLink.getTypeName(), JboAppModule.getTypeName(), JboDomain.getTypeName() };
    for (int i = 0; i < types.length; i++)
    {
      addMenuItem(getCreateMenuText(types[i]), index + i, list);
    }
  }

  /**
   * The stand-in adds no parts (attributes, keys) to an entity.
   */
  public void entityNewPopupMenu(JboEntity entity, int index, ArrayList list)
  {
  }

  /**
   * The stand-in adds no parts (attributes) to a view.
   */
  public void viewNewPopupMenu(JboView view, int index, ArrayList list)
  {
  }

  public Object addMenuItem(String text, int index, ArrayList list)
  {
    Object item = createMenuItem(text);
    list.add(index, item);
    return item;
  }

  public void addSeparator(int index, ArrayList list)
  {
    list.add(index, new MenuItem("-"));
  }

  public void setItemEnabled(Object item, boolean enabled)
  {
    ((JMenuItem)item).setEnabled(enabled);
  }

  public static JMenuItem awtToJMenuItem(MenuItem item)
  {
    JMenuItem jitem = new JMenuItem(item.getLabel());
    jitem.setEnabled(item.isEnabled());
    return jitem;
  }

  public static String stripMnemonic(String text)
  {
    return JbuUtil.stripMnemonic(text);
  }

  /**
   * Runs the action of the menu text on the target object.
   */
  public void doAction(JboApplication app, Object target, String text)
  {
    this.app = app;
    invokeObject = target;
    if (frame == null)
    {
      frame = SysIde.getIdeFrame();
    }
    JboPackage pkg = app.getDefaultBusinessPackage();
    bInMenuAction = true;
    try
    {
      if (text.equals(getCreateMenuText(JboPackage.getTypeName())))
        invokePackageWizard(app, null);
      else if (text.equals(getCreateMenuText(JboEntity.getTypeName())))
        invokeEntityWizard(pkg, null);
      else if (text.equals(getCreateMenuText(JboAssociation.getTypeName())))
        invokeAssociationWizard(pkg, null);
      else if (text.equals(getCreateMenuText(JboView.getTypeName())))
        invokeViewWizard(pkg, null, true);
      else if (text.equals(getCreateMenuText(JboViewLink.getTypeName())))
        invokeViewLinkWizard(pkg, null, true);
      else if (text.equals(getCreateMenuText(JboAppModule.getTypeName())))
        invokeAppModuleWizard(pkg, null);
      else if (text.equals(getCreateMenuText(JboDomain.getTypeName())))
        invokeDomainWizard(pkg, null);
      else if (text.equals(DELETE))
        deleteObject(frame, (JboBaseObject)target, false);
    }
    finally
    {
      bInMenuAction = false;
    }
  }

  /**
   * The stand-in imports no packages.
   */
  public void importPackage(JboApplication app)
  {
  }

  /**
   * Shows the object in the IDE's frame.
   */
  public static void setBomSelectedObject(JboNamedObject obj)
  {
    Frame frame = SysIde.getIdeFrame();
    if (frame instanceof DtuFrame)
    {
      ((DtuFrame)frame).setSelectedObject(obj);
    }
  }

  /**
   * Removes the object (a package with its objects) and its files, after asking unless bQuiet,
   * and saves its container.
   */
  public static void deleteObject(Component parent, JboBaseObject obj, boolean bQuiet)
  {
    if (!bQuiet && JOptionPane.showConfirmDialog(parent, "Delete " + obj.getObjectTypeName() + " " + obj.getFullName() + "?",
                                                 DELETE, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
    {
      return;
    }
    if (obj instanceof JboPackage)
    {
      JboBaseObject[] children = ((JboPackage)obj).getChildren();
      for (int i = 0; i < children.length; i++)
      {
        ((SysJboObject)children[i].getSysObject()).removeObjectFiles(true);
      }
    }
    ((SysJboObject)obj.getSysObject()).removeObjectFiles(true);
    JboPackage container = obj.getContainer();
    container.removeChild(obj);
    container.saveObject(false, false);
    setBomSelectedObject(container);
  }
}

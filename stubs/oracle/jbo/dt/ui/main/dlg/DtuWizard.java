/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuWizard (Oracle product, not available here):
 * a wizard, shown as one dialog of its panels (Finish is OK). A wizard of a new business
 * component (see the constructor with the new object) instead asks for the name of the new
 * object in a plain dialog, adds it to the application's default business package and saves
 * that package; the stand-in edits no existing object (such a wizard has no panels and shows
 * nothing).
 */
package oracle.jbo.dt.ui.main.dlg;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

import oracle.jbo.common.JboNameUtil;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.ui.main.DtuUtil;

public class DtuWizard extends DtuDialog implements DtiWizard
{
  /** The last panel before which Finish is enabled. */
  public int finishEnableIndex;
  public DtuWizardPanel welcomePanel;
  private Object mObject;
  private JboApplication mApp;
  private JboBaseObject mNewObject;

  public DtuWizard(Frame frame, Object obj, String title, boolean modal)
  {
    super(frame, title, modal);
    mObject = obj;
  }

  /**
   * The wizard of a business component of the application: of the object, or (object null)
   * of newObject.
   */
  protected DtuWizard(Frame frame, JboApplication app, JboBaseObject obj, JboBaseObject newObject)
  {
    this(frame, obj, newObject.getObjectTypeName(), true);
    mApp = app;
    mNewObject = obj == null ? newObject : null;
  }

  protected void initWizardPanels()
  {
    if (welcomePanel != null)
    {
      addPanel(welcomePanel);
    }
  }

  public void insertPanelAt(DtuWizardPanel panel, int index)
  {
    mPanels.add(index, panel);
  }

  public void addPanel(DtuWizardPanel panel)
  {
    mPanels.add(panel);
  }

  public boolean isEditWizard()
  {
    return mObject != null;
  }

  public Object getObject()
  {
    return mObject;
  }

  public void setNextButtonEnabled(boolean enabled)
  {
    mOkButton.setEnabled(enabled);
  }

  public boolean showDialog()
  {
    if (mNewObject != null)
    {
      mObject = addNewObject(getOwner(), mApp.getDefaultBusinessPackage(), mNewObject);
      return mObject != null;
    }
    mPanels.clear();
    initWizardPanels();
    return !mPanels.isEmpty() && super.showDialog();
  }

  /**
   * Asks for the name of the new object (the full name of a package), adds the object to the
   * package and saves the package.
   * @return the object, or null if the user cancelled or the name is invalid or taken.
   */
  public static JboBaseObject addNewObject(Component parent, JboPackage pkg, JboBaseObject obj)
  {
    String type = obj.getObjectTypeName();
    String name = JOptionPane.showInputDialog(parent, type + " name:", "New " + type, JOptionPane.QUESTION_MESSAGE);
    if (name == null)
    {
      return null;
    }
    boolean isPackage = obj instanceof JboPackage;
    if (!(isPackage ? JboNameUtil.isFullNameValid(name) : JboNameUtil.isNameValid(name)) || pkg.findObjectByName(name) != null)
    {
      DtuUtil.errorMessageDialog(parent, "Invalid or existing " + type + " name: " + name, null);
      return null;
    }
    obj.setName(JboNameUtil.getLastPartOfName(name));
    if (isPackage)
    {
      ((JboPackage)obj).setPackageName(name);
    }
    pkg.addChild(obj);
    pkg.saveObject(false, false);
    return obj;
  }
}

/*
 * Hosts the business object browser as a top-level Swing window and serves as the DtuFrame
 * callback object for dialogs, wizards and menus. The constructor registers the frame with its
 * JboApplication and builds a single BcuBomPanel that fills the window; most queries and actions
 * are forwarded to that panel or to the shared DtuMenuManager. The panel is initialized lazily on
 * the first setVisible(true), and closing the window routes through dispose, which tells the panel
 * to close the application. Menu actions set the application's default business package from the
 * tree before being dispatched.
 */
package oracle.jbo.dt.kava.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.border.Border;

import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboDeployPlatform;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.ui.main.DtuFrame;
import oracle.jbo.dt.ui.main.DtuMenuManager;
import oracle.jbo.dt.ui.main.bced.BceFileNode;
import oracle.jbo.dt.ui.main.dlg.DtiDialog;
import oracle.jbo.dt.ui.main.dlg.DtuDialog;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;

public class BcuBomFrame extends JFrame
  implements DtuFrame, WindowListener
{

  public BcuBomFrame(JboApplication application)
  {
    borderLayout1 = new BorderLayout();
    bomPanel = null;
    bInitVis = false;
    app = null;
    app = application;
    // Registered before jbInit so the application can reach this frame while the panel is built.
    if(app != null)
      app.setFrame(this);
    try
    {
      // A failure here is only printed, leaving the frame constructed with whatever parts were
      // built.
      jbInit();
    }
    catch(Exception exception)
    {
      JboUtil.printStackTrace(exception);
    }
  }

  void jbInit()
    throws Exception
  {
    setSize(new Dimension(568, 544));
    setTitle(Res.getString(Res.BUSINESS_OBJECT));
    bomPanel = new BcuBomPanel(this, app);
    getContentPane().setLayout(borderLayout1);
    getContentPane().add(bomPanel, "Center");
    addWindowListener(this);
  }

  public void dispose()
  {
    bomPanel.bomClosed();
    app = null;
    super.dispose();
  }

  /**
   * doSetVisible runs before the window is shown so the panel's first initialization and the
   * placement happen while it is still hidden.
   */
  public void setVisible(boolean visible)
  {
    doSetVisible(visible);
    super.setVisible(visible);
  }

  public void doSetVisible(boolean visible)
  {
    // bInitVis makes this one-time: later show calls neither move the window nor re-run
    // initBomPanel.
    if(visible && !bInitVis)
    {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = getSize();
      // Places the window against the right screen edge, centred vertically; for a 1280x1024
      // screen and the 568x544 size set in jbInit, the location is (712, 240).
      setLocation(screenSize.width - size.width, (screenSize.height - size.height) / 2);
      bomPanel.initBomPanel();
      bInitVis = true;
    }
  }

  protected void importPackage(JboApplication application)
  {
    DtuMenuManager.getInstance().importPackage(application);
  }

  protected ArrayList getObjectMenuItems(JboApplication application, JboNamedObject object)
  {
    ArrayList list = new ArrayList();
    DtuMenuManager.getInstance().addContextMenus(application, object, list, false);
    return list;
  }

  public void dialogOpened(DtiDialog dialog)
  {
  }

  public void dialogClosed(DtiDialog dialog)
  {
  }

  /**
   * Each item must be either a JMenuItem or an AWT MenuItem; the latter are converted so the
   * result can go into a Swing menu, and the original order is kept.
   */
  protected ArrayList getObjectJMenuItems(JboApplication application, JboNamedObject object)
  {
    ArrayList list = new ArrayList();
    ArrayList menuItems = getObjectMenuItems(application, object);
    for(int i = 0; i < menuItems.size(); i++)
    {
      Object item = menuItems.get(i);
      if(!(item instanceof JMenuItem))
        item = DtuMenuManager.awtToJMenuItem((MenuItem)item);
      list.add(item);
    }

    return list;
  }

  public static String getAppModuleDeployJarName(JboAppModule appModule, int platform)
  {
    // The package dots become underscores and are joined without a separator: package a.b and
    // module Dept give a_bDeptClient followed by the platform name and .jar.
    return (new StringBuffer()).append(appModule.getPackageName().replace('.', '_')).append(appModule.getName()).append("Client").append(JboDeployPlatform.getPlatformName(platform)).append(".jar").toString();
  }

  protected void initDefaultBusinessPackage()
  {
    // New objects created by a menu action go into the package the tree would use as parent for
    // the current selection.
    app.setDefaultBusinessPackage(bomPanel.objectListTree.getPotentialParent());
  }

  protected void doMenuAction(Object target, String actionText)
  {
    // Done first for every action, so the view, import and generic branches all see the current
    // default package.
    initDefaultBusinessPackage();
    // The view action is matched by prefix, since its text only has to start with the VIEWMENU
    // string.
    if(actionText.indexOf(Res.getString(Res.VIEWMENU)) == 0 && (target instanceof BceFileNode))
    {
      bomPanel.setViewSourceFile((BceFileNode)target);
    } else
    {
      if(actionText.equals(Res.getString(Res.ADDPACKAGE)) && (target instanceof JboApplication))
      {
        importPackage((JboApplication)target);
        // After an import the panel selection is reset and re-read so the trees and file viewer
        // show the new contents.
        bomPanel.selectionItemChanged();
        return;
      }
      DtuMenuManager.getInstance().doAction(bomPanel.getApplication(), target, actionText);
    }
  }

  protected void processEvent(AWTEvent event)
  {
    super.processEvent(event);
    // The frame handles its own close here rather than in windowClosing, which is empty; dispose
    // then closes the application through the panel.
    if(event.getID() == WindowEvent.WINDOW_CLOSING)
      dispose();
  }

  public JboApplication getApplication()
  {
    return bomPanel.getApplication();
  }

  public void initWizardButtonPanel(DtuWizard wizard)
  {
  }

  public void initDialogButtonPanel(DtuDialog dialog)
  {
    DtuDialog.addDialogButtons(dialog);
  }

  public void initWizardApplyButton(DtuWizard wizard)
  {
  }

  public Border createComponentBorder()
  {
    return BorderFactory.createEtchedBorder();
  }

  public void roundedButton(JButton button)
  {
  }

  public void setComponentBeveledBorder(JComponent component)
  {
    component.setBorder(BorderFactory.createRaisedBevelBorder());
  }

  public BcuBomPanel getBomPanel()
  {
    return bomPanel;
  }

  public void setSelectedObject(JboNamedObject object)
  {
    bomPanel.objectListTree.setSelectedObject(object);
  }

  public String getJbsHelpUrl(String url)
  {
    return url;
  }

  public String getJdkPath()
  {
    return "";
  }

  public String getSwingClassPath()
  {
    return "";
  }

  public String getJdkClassPath()
  {
    return "";
  }

  /**
   * Applied to both trees as well as the frame, since components with their own cursor would not
   * show the frame's.
   */
  public void setAppCursor(int cursorType)
  {
    Cursor cursor = Cursor.getPredefinedCursor(cursorType);
    getBomPanel().objectListTree.setCursor(cursor);
    getBomPanel().objectDefTree.setCursor(cursor);
    setCursor(cursor);
  }

  public void selectionItemChanged()
  {
    getBomPanel().selectionItemChanged();
  }

  public void windowClosing(WindowEvent event)
  {
  }

  public void windowClosed(WindowEvent event)
  {
  }

  public void windowOpened(WindowEvent event)
  {
  }

  public void windowIconified(WindowEvent event)
  {
  }

  public void windowDeiconified(WindowEvent event)
  {
  }

  public void windowActivated(WindowEvent event)
  {
  }

  public void windowDeactivated(WindowEvent event)
  {
  }

  protected BorderLayout borderLayout1;
  protected BcuBomPanel bomPanel;
  /**
   * Set once the first show has positioned the window and initialized the panel.
   */
  boolean bInitVis;
  protected JboApplication app;
}

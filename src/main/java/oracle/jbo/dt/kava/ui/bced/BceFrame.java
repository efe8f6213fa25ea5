/*
 * Provides a standalone Swing main window for editing a business-components application. It builds
 * File, Edit, Object and Help menus and a status bar, and `actionPerformed` routes menu clicks to
 * actions that create, open or close a project. The current `JboApplication` is kept in the
 * inherited `app` field and shown through `bomPanel`. New and Open both build a `BcwProject` from
 * the chosen file plus the parent `BceApp`'s `classPath` and `outputDir`, store it in
 * `jdevProject`, and then call `initJboApp` to hand the application to `bomPanel`. The Object menu
 * is rebuilt from the current selection every time it opens and emptied when it closes, while
 * `doMenuAction` uses a static flag to refuse nested menu actions.
 */
package oracle.jbo.dt.kava.ui.bced;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.bali.ewt.border.UIBorderFactory;
import oracle.bali.ewt.button.PushButton;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jbo.dt.kava.BckApplication;
import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.kava.ui.BcuBomFrame;
import oracle.jbo.dt.kava.ui.pkg.KPKConnectPanel;
import oracle.jbo.dt.kava.wp.BcwProject;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.main.DtuMenuManager;
import oracle.jbo.dt.ui.main.DtuUIListener;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtiDialog;
import oracle.jbo.dt.ui.main.dlg.DtuDialog;
import oracle.jbo.dt.ui.main.dlg.DtuWizard;
import oracle.jbo.dt.ui.main.dlg.DtuWizardPanelDialog;

public class BceFrame extends BcuBomFrame implements MenuListener,ActionListener
{
    protected BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Holds the `BcwProject` built by `newAction` or `loadProject`; `initJboApp` attaches it to
     * the application's system object, and `closeAction` resets it to null.
     */
    protected Object jdevProject = null;
    protected JMenuBar menuBar1 = new JMenuBar();
    protected JMenu menuFile = new JMenu();
    protected JMenu menuEdit = new JMenu();
    protected JMenu menuObject = new JMenu();
    protected JMenu menuHelp = new JMenu();
    protected JMenuItem menuFileNew = new JMenuItem();
    protected JMenuItem menuFileOpen = new JMenuItem();
    protected JMenuItem menuFileClose = new JMenuItem();
    protected JMenuItem menuFileExit = new JMenuItem();
    protected JMenuItem menuHelpAbout = new JMenuItem();
    protected JMenuItem menuHelpIndex = new JMenuItem();
    protected JMenuItem menuHelpTutorial = new JMenuItem();
    protected JMenuItem menuEditDelete = new JMenuItem();
    protected JMenuItem menuEditPreferences = new JMenuItem();

    protected JLabel statusBar = new JLabel();


    /**
     * Owning application object, whose `ide`, `classPath`, `outputDir` and project directory are
     * read by the constructor and the project actions.
     */
    protected BceApp jbs = null;
    
    /**
     * Set by `doSetVisible` on the first show, so that centering and `bomPanel` initialization run
     * only once per frame.
     */
    protected boolean bInit = false;

    /**
     * Counter shared by all frames, used only to give each frame a distinct component name.
     */
    static protected int bomFrameId = 0;
    /**
     * Static, so a menu action running in any frame blocks every frame from starting another until
     * the `finally` in `doMenuAction` clears it.
     */
    protected static boolean bInMenuAction = false;

    /**
     * Registers this frame with the parent's `ide` before building the menus. An exception from
     * `jbInit2` is only printed, which leaves the frame partly built.
     */
    public BceFrame(BceApp parent)
    {
        super(null);
        jbs = parent;
        jbs.ide.setIdeFrame(this);
        try {
            jbInit2();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets localized texts, fills the menus and the bar, and registers this frame as
     * `ActionListener` on the items and as `MenuListener` on the Object, Edit and File menus, so
     * those menus get their contents and enabled states when they open.
     */
    private void jbInit2() throws Exception
    {
        setTitle(Res.getString(Res.BC4J));

        setSize(new Dimension(740, 650));
        menuFile.setText(Res.getString(Res.FILE_MENU));
        menuEdit.setText(Res.getString(Res.EDIT_MENU));
        menuObject.setText(Res.getString(Res.OBJECT_MENU));
        menuHelp.setText(Res.getString(Res.HELP_MENU));
        menuEditDelete.setText(Res.getString(Res.DELETE_ITEM));
        menuEditPreferences.setText(Res.getString(Res.PREFERENCES_ITEM));
        menuFileNew.setText(Res.getString(Res.NEW_ITEM));
        menuFileOpen.setText(Res.getString(Res.OPEN_ITEM));
        menuFileClose.setText(Res.getString(Res.CLOSE_ITEM));
        menuFileExit.setText(Res.getString(Res.EXIT_ITEM));
        menuHelpIndex.setText(Res.getString(Res.HELP_ITEM));
        menuHelpTutorial.setText(Res.getString(Res.HELP_TUTORIAL_ITEM));
        menuHelpAbout.setText(Res.getString(Res.ABOUT_ITEM));
        menuFile.add(menuFileNew);
        menuFile.add(menuFileOpen);
        menuFile.add(menuFileClose);
        menuFile.addSeparator();
        menuFile.add(menuFileExit);

        menuEdit.add(menuEditDelete);
        menuEdit.addSeparator();
        menuEdit.add(menuEditPreferences);

        menuHelp.add(menuHelpIndex);
        menuHelp.addSeparator();
        menuHelp.add(menuHelpAbout);

        menuBar1.add(menuFile);
        menuBar1.add(menuEdit);
        menuBar1.add(menuObject);
        menuBar1.add(menuHelp);
        menuFileNew.addActionListener(this);
        menuFileOpen.addActionListener(this);
        menuFileClose.addActionListener(this);
        menuFileExit.addActionListener(this);

        menuEditPreferences.addActionListener(this);
        menuEditDelete.addActionListener(this);

        menuHelpAbout.addActionListener(this);
        menuHelpIndex.addActionListener(this);
        menuHelpTutorial.addActionListener(this);
        menuObject.addMenuListener(this);
        menuEdit.addMenuListener(this);
        menuFile.addMenuListener(this);

        setJMenuBar(menuBar1);

        statusBar.setText(Res.getString(Res.BC4J));

        setComponentBeveledBorder(statusBar);


        this.getContentPane().add(statusBar, BorderLayout.SOUTH);

        // Uses the counter and then increments it, so the first frame is named bomFrame_0 and the
        // next bomFrame_1.
        setName("bomFrame_" + bomFrameId);
        bomFrameId++;

    }



    /**
     * `doSetVisible` runs before the superclass call, so the frame is centered and `bomPanel`
     * initialized before the window appears.
     */
    public void setVisible(boolean b) {
        doSetVisible(b);
        super.setVisible(b);
    }

    public void doSetVisible(boolean b) {
        // one-time setup on first show
        if (b && !bInit) {
            DtuUtil.CenterToScreen(this);
            bomPanel.initBomPanel();
            bInit = true;
        }
    }



    public void setStatusText(String s)
    {
        // repaint right away so the text shows while operations proceed
        statusBar.setText(s);
        statusBar.paintImmediately(0,0,statusBar.getWidth(),statusBar.getHeight());
    }

    /**
     * Clears the status text first and then dispatches on the source item.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        setStatusText(" ");
        if (source == menuFileNew)
            newAction();
        else if (source == menuFileOpen)
            openAction();
        else if (source == menuHelpAbout)
            aboutAction(e);
        else if (source == menuHelpIndex)
            helpAction(e, false);
        else if (source == menuHelpTutorial)
            helpAction(e, true);
        else if (source == menuFileClose)
            closeAction();
        else if (source == menuFileExit)
            exitAction(e);
        else if (source == this.menuEditPreferences)
            doPreferences();
        else if (source == this.menuEditDelete) {
            // Delete acts on the selected object, or on `app` when nothing is selected, and does
            // nothing for the application itself, matching the enabled rule in `menuSelected`.
            JboBaseObject obj = getMenuObject();
            if ( obj != null && ( obj != app ) ) {
                DtuMenuManager.deleteObject(this,obj,false);
            } 
        } // end of else if
    }

    /**
     * Shows the project wizard panel modally; on cancel nothing changes.
     */
    public void newAction() {
        BceProjectPanel bpp = new BceProjectPanel();

        DtuWizardPanelDialog dlg = new DtuWizardPanelDialog(this,
                                                            bpp,
                                                            null,
                                                            true,
                                                            false);
           
                                                          
        if (dlg.showDialog())
        {
            bpp.getFullProjectFileName();
            // Converts the full project file name to a file URL, then derives the application name
            // from that URL and the project directory from its parent.
            URL urlProject = JboFileUtil.createFileURL(bpp.getFullProjectFileName());
            
            String appName = JboUtil.getObjectNameFromFileURL(null, urlProject);
            URL projectDir = URLFileSystem.getParent(urlProject);

            BcwProject bp = new BcwProject(urlProject,
                                           projectDir,
                                           URLFactory.newDirURL(jbs.classPath),
                                           URLFactory.newDirURL(jbs.outputDir));
            jdevProject = bp;

            doInvokeApplicationDialog(jdevProject, appName);
        }

    }

    /**
     * Creates a named application tied to the project and asks for its connection. Only if the
     * connection is confirmed is the application made current through `initJboApp`; otherwise null
     * is returned.
     */
    protected JboApplication doInvokeApplicationDialog(Object jdevProject, String applicationName)
    {

        JboApplication app = new JboApplication();        
        app.setUIListener(new DtuUIListener(SysIde.getIdeFrame()));
        app.assignProjectInfo(jdevProject);

        app.setName(applicationName);

        boolean okConnection = invokeConnectionDialog(app, "Application Connection", "New Application");
        if (!okConnection)
            return null;

        setStatusText(Res.getString(Res.CREATE_MSG) + app.getName());
        initJboApp(app, app.getName());
        setStatusText(Res.getString(Res.CREATE_DONE));

        return app;
    }


    /**
     * Shows a modal connection panel for `app`, with the dialog title taken from `helpTitle`. On
     * OK the application is saved through `DtuUtil.saveObject` and true is returned. On cancel
     * `app.closeObject()` runs and false is returned, so callers must not keep using `app`.
     */
    public boolean invokeConnectionDialog(JboApplication app, String helpTitle,
                                          String infoTitle)
    {
        DtuWizardPanelDialog dlg = new DtuWizardPanelDialog(SysIde.getIdeFrame(), null, null, true, false);

        KPKConnectPanel connectPanel = new KPKConnectPanel(dlg);
        connectPanel.setConnection(app.getConnection());
        connectPanel.setApplication(app);
        connectPanel.addSqlCombo(true);

        connectPanel.setConnection(app.getConnection());
        connectPanel.addSqlCombo(true);

        dlg.setWizardPanel(connectPanel);

        dlg.setTitle(helpTitle);

        dlg.setAutoSize(true);

        if (dlg.showDialog())
        {
            DtuUtil.saveObject(null,app, false, false, false);
            return true;
        }
        else {
            app.closeObject();
            return false;
        }
    }


    /**
     * Opens a file chooser in the parent's project directory, filtered to the project XML suffix.
     * A null URL from cancelling does nothing; otherwise the chosen file name goes to
     * `openProject`.
     */
    public void openAction() {
         URL url = DtuUtil.fileDialog(JboFileUtil.createFileURL(jbs.getProjectDir()),
                        JboFileUtil.DOTJPR_XML_SUFFIX, Res.getString(Res.JPX_FILE_DESCRIPTION));
         if (url != null) {
            openProject(JboFileUtil.getFileNameFromURL(url));
         }
    }

    public void doPreferences()
    {
    }

    /**
     * Drops the current application and project and passes null to `bomPanel`; the File menu then
     * disables Close because `app` is null.
     */
    protected void closeAction()
    {
         app = null;
         jdevProject = null;
         bomPanel.setApplication(app);

    }

    protected void makeProjectAction()
    {

    }

    protected void rebuildProjectAction()
    {

        
    }

    protected void makefileAction()
    {

    }

    protected void importPackage(JboApplication app)
    {

    }


    public void openProject(String projectName)
    {
        // Accepts names ending in the project XML suffix, .jpr or .jbs, compared
        // case-insensitively. Any other name gets an error dialog, which adds instructions when
        // the name ends in the plain XML suffix.
        if ( !(projectName.toLowerCase().endsWith(
                 "." + JboFileUtil.JPR_XML_SUFFIX) ||
               projectName.toLowerCase().endsWith(".jpr") ||
               projectName.toLowerCase().endsWith(".jbs")) ) {
            String msg = Res.getString( Res.ILLEGAL_PROJECT );
            if (projectName.toLowerCase().endsWith(
                 "." + JboFileUtil.XML_SUFFIX) ) {
                 msg +=  "\n\n" + Res.getString( Res.ADD_XML_INSTRUCTIONS );
            }
            msg += "\n\n   " + projectName;
            DtuUtil.errorMessageDialog(this,
                                       msg,
                                       null);
            return;
        }

        // For a name ending in .jpr or .jbs this removes exactly the four-character extension, so
        // App.jbs becomes "App." followed by `JboFileUtil.JPR_XML_SUFFIX`.
        String projectBaseName = projectName.substring(0, projectName.length() - 4);
        String projectNameXml = projectBaseName + "." + JboFileUtil.JPR_XML_SUFFIX;
        setStatusText(Res.getString(Res.LOADING_MSG) + projectNameXml);

        // The XML project file must exist; otherwise an error dialog names it. The `finally` sets
        // the load-done status on every path, including exceptions.
        File f = new File(projectNameXml);
        try {
          if (f.exists())
          {
            // On systems other than Windows the path is made canonical, which resolves relative
            // parts and links; if that fails, the original path is kept.
            if (!DtuUtil.isWindows()) {
                try {
                    projectNameXml = f.getCanonicalPath();
                    projectNameXml.substring(0, projectNameXml.length() - 4);
                }
                catch (Exception e) {
                    // do nothing
                }
            }

            // load the project.
            app = loadProject(projectNameXml);

            // now figure out if we are in the context of a jbs or a jpr
            Object oPkgInfo[] = JboUtil.getFileURLObjectInfo(app, JboFileUtil.createFileURL(projectName), false);

            // A non-null result carries the package name in its second element. A null result
            // leads to `JboException.throwException`, with a message naming the project and the
            // application's source path.
            if (oPkgInfo != null) {
                app.setPackageName((String)oPkgInfo[1]);
                initJboApp(app, projectNameXml);
            }
            else {
                JboException.throwException(Res.format(Res.PROJECT_PATH_ERROR, new Object[]{projectName, JboFileUtil.getFileNameFromURL(app.getSourcePathURL())}), app, null);
            }
          }
          else
              DtuUtil.errorMessageDialog(this,
                                       Res.getString(Res.FILE_EXIST_ERROR) + projectNameXml,
                                       null);
        }
        finally {
           setStatusText(Res.getString(Res.LOAD_DONE));
        }

    }

    /**
     * Shows a wait cursor, builds a `BcwProject` (stored in `jdevProject`) and a named application
     * for the URL, marks it unloaded and reads it from the XML file. Any `Throwable` is reported
     * in an error dialog, and the application is still returned, possibly null or partly loaded.
     * The `finally` restores the cursor saved at the start.
     */
    public JboApplication loadProject(String projectName)
    {
        JboApplication app = null;
        Object oCurCursor = SysIde.getInstance().enableWaitCursor(SysIde.getIdeFrame(), true, null);
        try {
            URL urlProject = BckIde.createURL(projectName);
            URL projectDir = URLFileSystem.getParent(urlProject);

            BcwProject bp = new BcwProject(urlProject,
                                           projectDir,
                                           URLFactory.newDirURL(jbs.classPath),
                                           URLFactory.newDirURL(jbs.outputDir));
            jdevProject = bp;
            String appName = JboUtil.getObjectNameFromFileURL(null, urlProject);

            app = new JboApplication();
            app.setUIListener(new DtuUIListener(SysIde.getIdeFrame()));
            app.assignProjectInfo(jdevProject);
            app.setName(appName);

            app.setLoaded(false);
            app.loadFromXMLFile( urlProject, SysIde.getInstance().getFileReader(urlProject));
            DtuUtil.addJboAppUIListener(app);         
        }
        catch (Throwable re) {
            // error during load.
            String msg = JboUtil.getLoadExceptionMessage(app, re);
            DtuUtil.errorMessageDialog(null, msg, re);
            return app;

        }
        finally {
          SysIde.getInstance().enableWaitCursor(SysIde.getIdeFrame(), false, oCurCursor);
        }

        return app;
                                   
    }

    /**
     * Makes `app` current, links its system object (cast to `BckApplication`) to `jdevProject`,
     * shows it in `bomPanel` and runs `fixUpVersion`. `jdevProject` must already be set for this
     * application, as it is in `newAction` and `openProject`.
     */
    public void initJboApp(JboApplication app, String openString)
    {
        this.app = app;
        ((BckApplication)this.app.getSysObject()).setIdeProject(jdevProject);
        if (this.app != null) {
            bomPanel.setApplication(this.app);
            DtuUtil.fixUpVersion(this.app);
        }
                   

    }

    /**
     * Turns off Beans design-time mode and then ends the JVM with status 0, without any prompt.
     */
    public void exitAction(ActionEvent e)
    {
       Beans.setDesignTime(false);
        System.exit(0);
    }

    /**
     * Chooses the help key, "obcIntro" for the tutorial or "BceFrame" for the index, maps it to a
     * URL through `DtuDialog` and `BceIdeEnvironment`, and opens help only when a URL results.
     */
    public void helpAction(ActionEvent e, boolean tutorial)
    {
        String className = "BceFrame";
        if (tutorial)
            className = "obcIntro";

        String urlName = BceIdeEnvironment.getBceHelpUrl(DtuDialog.getClassHelpUrl(className));
        if (urlName != null)
            DtuUtil.help(urlName);

    }

    public void aboutAction(ActionEvent e)
    {
        BceAboutWizard dialog = new BceAboutWizard(this);
        dialog.showDialog();
    }

    /**
     * Handles the items this frame adds by comparing `operation` with localized resource strings:
     * Makefile, Make Project, Rebuild Project, Add Component on an application, and Test. Anything
     * else goes to the superclass. Every early return still reaches the `finally` that clears the
     * flag.
     */
    protected void doMenuAction(Object obj, String operation)
    {
        // guard against re-entrant menu actions
        if (bInMenuAction) {
            // Beeps to signal that the click was refused because another menu action is in
            // progress.
            SysIde.getIdeFrame().getToolkit().beep();
            return;
        }

        try {
            bInMenuAction = true;
            // check for beanclient specific actions
            if ( operation.equals(Res.getString(Res.MAKEFILE_ITEM)) ) {
                 makefileAction();
                 return;
            }
            if ( operation.equals(Res.getString(Res.MAKEPROJECT_ITEM)) ) {
                 makeProjectAction();
                 return;
            }
            if ( operation.equals(Res.getString(Res.REBUILDPROJECT_ITEM)) ) {
                 rebuildProjectAction();
                 return;
            }

            if ( operation.equals(Res.getString(Res.ADDCOMPONENT)) && (obj instanceof JboApplication) ) {
                 initDefaultBusinessPackage();
                 addComponent((JboApplication)obj);
                 return;
            }

            if ( operation.equals( Res.getString(Res.TESTMENU))) {
               
                 if (DtuUtil.messageBox(null,
                             Res.getString(Res.DO_MAKE_MESSAGE),
                             3,
                             3) == 1) {}
                 return;
            }
            super.doMenuAction(obj,operation);
        } // end of try
        finally {
            bInMenuAction = false;

        }
    }

    /**
     * For the application itself, appends Add Component, a separator and then Makefile after the
     * inherited items, with both items disabled when the application is read-only. `nSep` starts
     * at the list size and is incremented after each insert, so the three entries land at the end
     * in that order. Other objects get the inherited list unchanged.
     */
    protected ArrayList getObjectMenuItems( JboApplication jbo, JboNamedObject obj ) {
        ArrayList aMenuItemObjs = super.getObjectMenuItems(jbo,obj);
        if ( obj == jbo ) {
            int nSep = aMenuItemObjs.size();
            Object menuItemObj = null;
            menuItemObj = DtuMenuManager.getInstance().addMenuItem(Res.getString(Res.ADDCOMPONENT), nSep++, aMenuItemObjs);
            DtuMenuManager.getInstance().setItemEnabled(menuItemObj, !jbo.isReadOnly() );
            DtuMenuManager.getInstance().addSeparator(nSep++,aMenuItemObjs);
            menuItemObj = DtuMenuManager.getInstance().addMenuItem(Res.getString(Res.MAKEFILE_ITEM), nSep++, aMenuItemObjs);
            DtuMenuManager.getInstance().setItemEnabled(menuItemObj, !jbo.isReadOnly() );

        }
        return aMenuItemObjs;
    }

    public void menuCanceled(MenuEvent e)
    {
    }

    /**
     * Emptying the Object menu on close lets `menuSelected` rebuild it from the current selection
     * next time without duplicate items.
     */
    public void menuDeselected(MenuEvent e)
    {
        if (e.getSource() == this.menuObject) {
            menuObject.removeAll();

        }
    }


    /**
     * For the Object menu, tells `bomPanel` the selected object, then adds that object's items,
     * turning "-" entries into separators and routing clicks to `bomPanel`; with no object, a
     * single disabled placeholder is shown. The Edit menu enables Delete only for a selected
     * object that is not the application. The File menu enables Close only while an application is
     * loaded.
     */
    public void menuSelected(MenuEvent e)
    {
        Object source = e.getSource();

        if (source == this.menuObject) {
             JboBaseObject obj = getMenuObject();
             if (obj != null) {

                // tell the menu listeners the current selected object.
                bomPanel.setMenuSelectObject(obj);
                ArrayList pMenuItems = getObjectJMenuItems(obj.getApplication(), obj);
                JMenuItem menuItem = null;
                for (int i = 0; i < pMenuItems.size(); i++) {
                     menuItem = (JMenuItem)pMenuItems.get(i);
                     if (menuItem.getText() == "-")
                        this.menuObject.addSeparator();
                     else {
                         menuItem.addActionListener(bomPanel);
                         this.menuObject.add(menuItem);
                     }
                }
             }
             else {
                 JMenuItem menuItem = new JMenuItem();
                 menuItem.setText(Res.getString(Res.EDIT_ITEM_));
                 menuItem.setEnabled(false);
                 this.menuObject.add(menuItem);
             }

        }
        else if (source == this.menuEdit) {
             JboBaseObject obj = getMenuObject();
             menuEditDelete.setEnabled( obj != null && ( obj != app ) );
        }
        else if (source == this.menuFile) {
             menuFileClose.setEnabled(app != null);
        }


    }

    /**
     * Falls back to the current application when `bomPanel` has no selection, so the result is
     * null only when nothing is selected and no application is loaded.
     */
    protected JboBaseObject getMenuObject()
    {
        JboBaseObject menuObj = bomPanel.getSelectedObject();
        if (menuObj == null)
            menuObj = app;
        return menuObj;
    }


    public void addComponent(JboApplication app)
    {
    }

    /**
     * Both dialog hooks forward to the `ide` of the shared `BceApp` instance: the open hook passes
     * the dialog, and the close hook uses the no-argument form.
     */
    public void dialogOpened(DtiDialog dialog)
    {
        BceApp.getInstance().ide.removeHelpDialog(dialog);
    }


    public void dialogClosed(DtiDialog close)
    {
        BceApp.getInstance().ide.removeHelpDialog();
    }

    public String getBceHelpUrl(String helpTopicUrl)
    {
        return BceIdeEnvironment.getBceHelpUrl(helpTopicUrl);
    }

    /**
     * These path getters read from the shared `BceApp` instance, not from `jbs`.
     */
    public String getJdkPath()
    {
        return BceApp.getInstance().getJDKDir();        
    }


    public String getSwingClassPath()
    {
        return BceApp.getInstance().getSwingClassPath();        
    }

    public String getJdkClassPath()
    {
        return BceApp.getInstance().getJDKClassPath();        
    }


    /**
     * Applies the JFC look and, only when the Oracle look and feel is active, sets its color
     * scheme to cyan. Being static, it can run before any frame exists.
     */
    protected static void setLookAndFeel()
    {
        DtuUtil.setJfcLook(true);
        if ( UIManager.getLookAndFeel() instanceof OracleLookAndFeel ) {
            OracleLookAndFeel.setColorScheme( Color.cyan );
        }
    }

    /**
     * Both border helpers use the same raised bevel from `UIBorderFactory`.
     */
    public void setComponentBeveledBorder(JComponent component)
    {
        component.setBorder(UIBorderFactory.getRaisedBevelBorder());
    }



    /**
     * These empty hooks leave wizard and dialog button panels exactly as their classes build them.
     */
    public void initWizardButtonPanel(DtuWizard w)
    {
    }

    public void initWizardApplyButton(DtuWizard w)
    {
    }

    public void initDialogButtonPanel(DtuDialog d)
    {
    }


    public Border createComponentBorder()
    {
        return UIBorderFactory.getRaisedBevelBorder();
    }


    /**
     * Sets both `PushButton` edge keys to TRUE, so the button is marked as both the leftmost and
     * the rightmost in its row.
     */
    public void roundedButton(JButton button)
    {
        button.putClientProperty(PushButton.LEFTMOST_BUTTON_KEY, Boolean.TRUE);
        button.putClientProperty(PushButton.RIGHTMOST_BUTTON_KEY, Boolean.TRUE);
    }


}

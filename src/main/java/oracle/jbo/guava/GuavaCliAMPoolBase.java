/*
 * Drives a Swing form test on top of the pooled-application-module test base. It reads extra
 * command-line switches, builds a GuavaFrame from a form name or a form definition, centres and
 * shows it, and runs it. Teardown waits until the window closes or shutdownApplication is called,
 * and then may exit the JVM. It also writes pipe-separated dumps of control bindings to the test
 * log, creates pooled JUApplication sessions, and applies a default refresh option to binding
 * containers. The shared public fields hold the parsed switches, the frame and the lifecycle
 * flags.
 */
package oracle.jbo.guava;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControlFactory;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCExecutableBinding;
import oracle.adf.model.binding.DCExecutableBindingDef;
import oracle.adf.model.binding.DCInvokeMethodDef;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.generic.toplink.DataControlFactoryImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.common.ws.WSApplicationModuleImpl;
import oracle.jbo.kava.KavaAMPoolBase;
import oracle.jbo.kava.KavaJDBCInfo;
import oracle.jbo.kava.KavaVBCli;
import oracle.jbo.uicli.binding.JUApplication;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;
import oracle.jbo.uicli.binding.JUCtrlAttrsBinding;
import oracle.jbo.uicli.binding.JUCtrlListBinding;
import oracle.jbo.uicli.binding.JUCtrlRangeBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.binding.JUFormDef;

public class GuavaCliAMPoolBase extends KavaAMPoolBase implements GuavaLog
{
    public GuavaCliAMPoolBase()
    {
        super();
        initDefaults();        
    }

    /**
     * Sets every field in one place, called from the constructor. SHOW_ALL is -1, so all bits are
     * set and it includes SHOW_VALUE (1) and SHOW_CONTROL_HINTS (2).
     */
    private void initDefaults()
    {
        SHOW_ALL = -1;
        SHOW_VALUE = 1;
        SHOW_CONTROL_HINTS = 1 << 1;
        
        mApplications = new ArrayList(2);
        mApplicationClassNames = new ArrayList(2);
        mApplicationDefNames = new ArrayList(2);
        mUseApplicationClasses = false;
        mUseApplicationDefs = false;
        mFormName = null;
        mFormDef = null;
        mFrame = null;
        mAM = null;
        mIsAlive = true;
        mNoShutDown = false;
        mNoExit = false;
        mSkipRunForm = false;
        mStartTime = -1;
        mConnectTime = -1;
    }
    
    /**
     * Matches each switch by prefix only, so "-NOEXITX" also counts as -NOEXIT. The value after
     * the colon is whatever follows the prefix. "-APP:" and "-APPDEF:" cannot both match one
     * argument, because the fifth character is ':' in one and 'D' in the other. Any unmatched
     * argument goes to the base class. Stop-on-assert is switched on again at every call.
     */
    public boolean procArg(String arg)
    {
        Diagnostic.setStopOnAssert(true);

        if (arg.startsWith(TS_FORM))
        {
            mFormName = arg.substring(TS_FORM.length());
            Diagnostic.println("Form Name: " + mFormName);
            return true;
        }
        else
        if (arg.startsWith(TS_APP)) 
        {
            // The index is read before the add, so it equals the position of the new entry and can
            // be used in the log line.
            int i = mApplicationClassNames.size();
            mApplicationClassNames.add(arg.substring(TS_APP.length()));
            Diagnostic.println("Application Class Name " + i + ": " + mApplicationClassNames.get(i));
            mUseApplicationClasses = true;
            return true;
        }
        else
        if (arg.startsWith(TS_APP_DEF)) 
        {
            int i = mApplicationDefNames.size();
            mApplicationDefNames.add(arg.substring(TS_APP_DEF.length()));
            Diagnostic.println("Application Class Name " + i + ": " + mApplicationDefNames.get(i));
            mUseApplicationDefs = true;
            return true;
        }
        else
        if (arg.startsWith(TS_NO_SHUTDOWN)) 
        {
            mNoShutDown = true;
            Diagnostic.println("No Shut Down: " + mNoShutDown);
            return true;
        }
        else
        if (arg.startsWith(TS_NO_EXIT)) 
        {
            mNoExit = true;
            Diagnostic.println("No Exit: " + mNoExit);
            return true;
        }
        else
        if (arg.startsWith(TS_SKIP_RUN_FORM)) 
        {
            mSkipRunForm = true;
            Diagnostic.println("Skip Run Form: " + mSkipRunForm);
            return true;
        }
        else
        {
            return super.procArg(arg);
        }
    }
    
    /**
     * Only the first -APP: or -APPDEF: entry is used. A trailing "App" is removed, so "EmpApp"
     * gives "Emp". With neither switch given, the base session info class name is returned.
     */
    public String getOutFileNameBase() 
    {
        if (mUseApplicationClasses)
        {
            String appClass = (String) mApplicationClassNames.get(0);
            if (appClass.endsWith("App")) 
            {
                return appClass.substring(0, appClass.length() - 3);
            }
            else
            {
                return appClass;
            }
        }
        else
        if (mUseApplicationDefs)
        {
            return (String) mApplicationDefNames.get(0);
        }
        else 
        {
            return sessionInfoClassName;
        }
    }

    /**
     * Setup checks and session package loading in the base class apply only when the application
     * comes from the session class rather than from -APP: or -APPDEF:.
     */
    public void verifyMTSetup()
    {
        if (!mUseApplicationClasses && !mUseApplicationDefs)
        {
            super.verifyMTSetup();
        }
    }

    public void loadSessionPackage()
    {
        if (!mUseApplicationClasses && !mUseApplicationDefs)
        {
            super.loadSessionPackage();
        }
    }

    protected String getTopLinkProjectFileName()
    {
        return System.getProperty(JS_TOPLINK_PROJECT);
    }
    
    /**
     * Picks the data control factory from the "toplinkproject" system property. When it is set,
     * the descriptor file name and the JDBC user, password and connect string are added to the
     * caller's env map before the TopLink factory is used. Otherwise the generic factory gets env
     * unchanged.
     */
    public DCDataControl createSession(BindingContext bindCtx, String dcId, Map params, Map env)
    {
        String projFileName = getTopLinkProjectFileName();
        if(projFileName != null)
        {
            env.put("DeploymentDescriptorFileName", projFileName);
            env.put("user", KavaJDBCInfo.mJDBCUserName);
            env.put("password", KavaJDBCInfo.mJDBCUserPwd);
            env.put("jbo.jdbc.connectstring", KavaJDBCInfo.mJDBCDatabaseURL);
            DataControlFactory factory = new DataControlFactoryImpl();
            return (DCDataControl)factory.createSession(bindCtx, dcId,
                                                         params, env);
        }
        else
        {
            DataControlFactory factory = new oracle.adf.model.generic.DataControlFactoryImpl();
            return (DCDataControl)factory.createSession(bindCtx, dcId,
                                                         params, env);
        }
    }    
    
    /**
     * Hook for subclasses to fill mFormDef before createFrame runs, since createFrame uses it
     * whenever no -FORM: name was given.
     */
    public void setupFormDef() throws Exception
    {
        // does nothing by default
    }

    public void createFrame() throws Exception 
    {

        // build the frame from the form name when one is given
        if (mFormName != null) 
        {
            mFrame = new GuavaFrame(mFormName);
        }
        else 
        {
            // otherwise build it from mFormDef against mAM
            mFrame = new GuavaFrame(mFormDef, mAM);
        }

        // register this object as the frame's test case
        mFrame.setTestCase(this);
    }

    /**
     * Kept separate from createFrame so subclasses can change how the frame's components are
     * built.
     */
    public void initFrame(GuavaFrame frame) throws Exception
    {
        frame.jbInit();
    }

    /**
     * Caps the frame size at the screen size and then centres it. For a 1280x1024 screen and an
     * 800x600 frame, the location is (240, 212).
     */
    public void runFrame(GuavaFrame frame) throws Exception
    {
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.addWindowListener(new WindowAdapter() 
            {
                // Closing the window clears mNoShutDown so that teardown runs even when
                // -NOSHUTDOWN was given. If shutdown already happened, mIsAlive is false and the
                // process just exits with status 0.
                public void windowClosing(WindowEvent e)
                    {
                        mNoShutDown = false;
                        if (mIsAlive)
                        {
                            shutdownApplication();
                        }
                        else 
                        {
                            System.exit(0);
                        }
                    }
                });
        frame.setVisible(true);
        
        // runForm is called only after the window listener is in place and the frame is visible.
        frame.runForm();
    }
    
    public void setLookAndFeel() throws Exception 
    {
        Diagnostic.println("## LOOK AND FEEL: " + UIManager.getSystemLookAndFeelClassName()); 
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    
    /**
     * The order matters. The look and feel is set before any component exists, and setupFormDef
     * has to fill mFormDef before createFrame may read it.
     */
    public void doProcess() throws Exception
    {
        setLookAndFeel();
        setupFormDef();
        createFrame();
        initFrame(mFrame);
        runFrame(mFrame);
    }
    
    /**
     * Overrides the base cleanup so that it only records the two timestamps. The real cleanup is
     * deferred to shutdownApplication, which passes these values to super.cleanUp.
     */
    public void cleanUp(long startDoProcess , long endDoProcess) throws Exception
    {
        mStartTime = startDoProcess;
        mConnectTime = endDoProcess;
    }
    
    public void disconnectFromJboSession()
    {
    }

    /**
     * Runs at most once, because mIsAlive is cleared before the base cleanup starts. Later calls,
     * including the one from a window close, do nothing here. If cleanup throws, the error goes to
     * the data writer when there is one and to Diagnostic otherwise, the writer is closed, and the
     * exit status is 1. The process ends with status 0 after a normal cleanup, unless -NOEXIT was
     * given.
     */
    public void shutdownApplication()
    {
        if (mIsAlive && !mNoShutDown)
        {
            mIsAlive = false;
            try
            {
                super.cleanUp(mStartTime,mConnectTime);
            }
            catch (Exception e)
            {
                // A single-use server under the VB deploy platform is stopped before the error is
                // reported.
                if (mHome != null && deployPlatform.equals("VB"))
                {
                    if (mSingleUseServer)
                    {
                        KavaVBCli.exitServer( getRootAmDefName(), mServerConn);
                    }
                }
                String errMsg = "KavaTest Error: unexpected exception (" +
                  e.getClass().getName()+ ") raised during doProcess()";
                if (dataWriter != null)
                {
                    try
                    {
                        logSep();
                        logln(errMsg);
                        log(e);
                        Diagnostic.printStackTrace(e);
                        logSep();
                    }
                    catch (IOException ioe) { }
                }
                else
                {
                    Diagnostic.println("Kavaclibase fatal error: and no datawriter available - writing to Diagnostics");
                    Diagnostic.println(errMsg);
                    Diagnostic.printStackTrace(e);
                }
                closeWriter();
                if (!mNoExit)
                    System.exit( 1 );
            }
            
            if (!mNoExit)
                System.exit( 0 );
        }        
    } 
    
    /**
     * Writes a separator and the binding name, then hands off by binding type. Bindings that are
     * neither value nor action bindings get only the name.
     */
    public void logControlBinding( JUControlBinding bc, int showFlags ) throws Exception
    {
        logSep();
        logln("Control Binding :" + bc.getName());
        
        if ( bc instanceof JUCtrlValueBinding )
        {
            logCtrlValueBinding( (JUCtrlValueBinding) bc, showFlags);
        }
        else
        if ( bc instanceof JUCtrlActionBinding )
        {
            logCtrlActionBinding( (JUCtrlActionBinding) bc, showFlags);
        }
    }
    
    /**
     * Writes the attribute names as one pipe-terminated line and the current values as a second
     * line, for example "Empno|Ename|" followed by "7839|KING|". Both lines appear only when the
     * binding has at least one attribute def. After that come type-specific details, and then
     * either the control hints or the definition's initial value.
     */
    public void logCtrlValueBinding( JUCtrlValueBinding bc, int showFlags ) throws Exception
    {
        AttributeDef[] attrs = bc.getAttributeDefs();
        StringBuffer attrLine = new StringBuffer(100);

        // print the header
        //
        for (int i=0; i<attrs.length; i++)
        {
            attrLine.append(attrs[i].getName());
            attrLine.append('|');
        }
        
        if (attrLine.length() > 0)
        {
            logln(attrLine.toString());
                        
            // print the value
            attrLine.delete( 0, attrLine.length() );

            for (int i=0; i<attrs.length; i++)
            {
                attrLine.append(bc.getAttribute(attrs[i].getName()));
                attrLine.append('|');
            }

            logln(attrLine.toString());
            
        }
        
        // type-specific details, then basic info like label, tooltip, format, type...
        //
        if (bc instanceof JUCtrlAttrsBinding )
        {
            logCtrlAttrsBinding( (JUCtrlAttrsBinding) bc, showFlags);

            if ( bc instanceof JUCtrlListBinding )
                logCtrlListBinding( (JUCtrlListBinding) bc, showFlags);
        }
        else
        if ( bc instanceof JUCtrlRangeBinding )
        {
            logCtrlRangeBinding( (JUCtrlRangeBinding) bc, showFlags);
        }
            
        if (bc.getAttributeDef(0) != null)
        {
            // Bit 2 is SHOW_CONTROL_HINTS, so passing SHOW_ALL (-1) also prints the hints.
            if ((showFlags & 2) > 0 )
            {
                logSep();
                logln("Control Hints:" );
                logln("Label :" + bc.getLabel() );
                logln("ToolTip :" + bc.getTooltip() );
                logln("HasFormat :" + bc.hasFormatInformation() );
                logln("DisplayHint :" + bc.getDisplayHint() );
                logln("DisplayHeight :" + bc.getDisplayHeight() );
                logln("DisplayWidth :" + bc.getDisplayWidth() );
                logln("ControlType :" + bc.getControlType() );
            }
        }
        else
        {
            if (bc.getDef() != null)
                logln("Initial Value :" + bc.getDef().getInitialValue());
        }
    }
    
    /**
     * Writes one pipe-terminated line per object in the range set. Each attribute is resolved by
     * name on the object through DCUtil.findSpelObject.
     */
    public void logCtrlRangeBinding( JUCtrlRangeBinding bc, int showFlags ) throws Exception
    {
        Iterator ranges = bc.getRangeSet().iterator();
        if (ranges != null) 
        {
            // loop through all the objects in the range list and log each
            // object attributes that we are interested in.
            AttributeDef[] attrs = bc.getAttributeDefs();
            while(ranges.hasNext()) 
            {
                Object rangeObj = ranges.next();
                StringBuffer attrLine = new StringBuffer(100);                
                for (int i=0; i<attrs.length; i++)
                {
                    attrLine.append(DCUtil.findSpelObject(rangeObj, new StringBuffer(attrs[i].getName())));
                    attrLine.append('|');
                }
                logln(attrLine.toString());
            }
        }
    }
    
    /**
     * Attribute bindings add nothing by default. Subclasses can override this to log more.
     */
    public void logCtrlAttrsBinding( JUCtrlAttrsBinding bc, int showFlags ) throws Exception
    {
    }
   
    /**
     * When the selected value is a Row, only its first attribute is logged, not the Row object
     * itself.
     */
    public void logCtrlListBinding( JUCtrlListBinding bc, int showFlags ) throws Exception
    {
        // if we get a row in the selectionValue, let's print the attr 0
        logln("Selected index :" + bc.getSelectedIndex() );
        Object selected = bc.getSelectedValue();
        if (selected instanceof Row) 
        {
            logln("Selected row :" + ((Row) selected).getAttribute(0) );
        }
        else
        {
            logln("Selected value:" + selected);
        }
    }   
    
    /**
     * Logs the action name. For action id 999 it also logs the binding's invoke-method definition
     * with its instance, method, return name and each argument type and value. If the argument
     * value array is null, every value prints as "null".
     */
    public void logCtrlActionBinding( JUCtrlActionBinding bc, int showFlags ) throws Exception
    {
        logln("Action :" + JUCtrlActionBinding.actionIdToName( bc.getActionId() ) );
        if (bc.getActionId() == 999)
        {
            DCInvokeMethodDef operDef = bc.getInvokeMethodDef();
            String instName = operDef.getInstanceName();
            String methodName = operDef.getMethodName();
            String retType = operDef.getReturnName();
            String[] args = operDef.getArgTypes();
            String[] argValues = operDef.getArgVals();
            logln("Instance :" + instName + " - Method :" + methodName + " - Returns :" + retType);
            if (args != null)
            {
                for (int i = 0; i < args.length; i++) 
                {
                    logln("Arg["+ i +"].Name :" + args[i] + ", Value :" + (argValues != null ? argValues[i] : "null"));
                }
            }
        }
    }   
    
    ////////////////////////////////////////////////////////////////////////////////////
    // Utility methods
    ////////////////////////////////////////////////////////////////////////////////////

    public JUApplication startBC4JDataControl(BindingContext bindCtx, byte applicationType,int noOfApps)
    {
        
        // Boolean.valueOf gives false when jbo.doampooling is unset, so a missing property is
        // reported as running without pooling.
        String doAMPooling = JboEnvUtil.getProperty("jbo.doampooling");
        Diagnostic.println("TEST IS RUNNING with AMPooling :" +Boolean.valueOf(doAMPooling));
        Diagnostic.println("--------------------");
        String singleReadSupport = JboEnvUtil.getProperty("guava.setting.syncmode");
        // Batch mode is chosen only when guava.setting.syncmode equals "Batch", ignoring case. Any
        // other value, or none, gives the plain cookie-based application.
        boolean supportSingleRead = "Batch".equalsIgnoreCase(singleReadSupport);
        Diagnostic.println( "TEST IS RUNNING IN :");
        Diagnostic.println("SyncMode =" +singleReadSupport);
        Diagnostic.println("--------------------");

        JUApplication us;
        // All sessions come from the pool named TestPool_1. noOfApps must be at least 1, because
        // cookie 0 is always used below.
        ApplicationPool pool = getPoolMgr().getPool( "TestPool_1" );
        SessionCookie[] poolCookie = new SessionCookie[noOfApps];

        // Cookies use the names "Application" plus i and "Session" plus i, so with noOfApps of 2
        // they are Application0/Session0 and Application1/Session1.
        for (int i=0; i<noOfApps; i++)
        {
            String appId = "Application" + i;
            String jboSession ="Session" + i;
            poolCookie[i] = pool.createSessionCookie( appId, jboSession, null );
        }
        
        if (supportSingleRead)
        {
            // In batch mode the application wraps a web-service module built on cookie 0. The
            // cookie is also set on the application directly.
            WSApplicationModuleImpl serviceAM = new WSApplicationModuleImpl(poolCookie[0]);
            if (noOfApps > 1)
                new WSApplicationModuleImpl(poolCookie[1]);
            JUApplication app = new JUApplication(serviceAM);
            app.setSessionCookie(poolCookie[0]);
            us = app;
        }
        else 
        {
            us = new JUApplication( poolCookie[0] );
        }
        
        // Exception mode, client app type and binding context are set the same way for both kinds
        // of application.
        us.setBundledExceptionMode(1);        
        bindCtx.setClientAppType(applicationType);
        us.setBindingContext(bindCtx);

        return us;
    }
    
    /**
     * Applies the refresh option named in guava.setting.optionexec to every executable in this
     * container whose refresh option is still -1. Executables that already have an option keep it.
     * Nested binding containers are handled recursively, and each nested call reads the property
     * again.
     */
    protected void setupBindingContainer(DCBindingContainer page)
    {
        String defaultExec = JboEnvUtil.getProperty("guava.setting.optionexec");
        int defExecProp = -1;
        if (defaultExec != null) 
        {
            //get propert from system property
            if (page.getRegionContainer() != null)
            {
                return;
            }
            defExecProp = DCExecutableBindingDef.internalGetRefreshOptionFromString(defaultExec);
            Diagnostic.println("--------------------");
            Diagnostic.println("TEST IS RUNNING with: ");
            Diagnostic.println("Option =" +defaultExec);
            Diagnostic.println("Option(int) =" + defExecProp);
            Diagnostic.println("--------------------");
        }
        // -1 means no property was given. The same -1 test also covers any value that is returned
        // as -1 when converted.
        if (defExecProp == -1) 
            return;                
      List bindings = page.getExecutableBindings();
    
      if (bindings == null)
        return;
    
      DCExecutableBinding bind = null;
    
        for (int i=0; i < bindings.size(); i++) 
        {
            bind = (DCExecutableBinding) bindings.get(i);
            if (bind instanceof DCBindingContainer) 
            {
                setupBindingContainer((DCBindingContainer)bind);
            }
            else if(bind != null) 
            {           
                if(bind.getRefreshOption() == -1)
                    bind.setRefreshOption(defExecProp);
            }
        }
    } 
    
    /**
     * Filled by the constructor only. Nothing in this class adds entries to it.
     */
    public ArrayList       mApplications;
    public GuavaFrame      mFrame;
    /**
     * Used together with mFormDef to build the frame when no -FORM: name was given.
     */
    public ApplicationModule mAM;
    public JUFormDef       mFormDef;
    public String          mFormName;
    public ArrayList       mApplicationClassNames;
    public ArrayList       mApplicationDefNames;
    /**
     * Either flag being true skips the base class's session setup and changes how the output file
     * name is chosen.
     */
    public boolean         mUseApplicationClasses;
    public boolean         mUseApplicationDefs;
    /**
     * Bit flags for the logging methods' showFlags argument.
     */
    public int             SHOW_ALL;
    public int             SHOW_VALUE;
    public int             SHOW_CONTROL_HINTS;
    /**
     * True until shutdownApplication starts. It keeps teardown to a single run.
     */
    public boolean         mIsAlive;
    /**
     * Set by -NOSHUTDOWN and cleared when the window closes, so it only postpones teardown.
     */
    public boolean         mNoShutDown;
    /**
     * When set, shutdownApplication returns instead of calling System.exit on both the normal and
     * the error path.
     */
    public boolean         mNoExit;
    /**
     * Set by -SKIPRUNFORM. Nothing in this class reads it.
     */
    public boolean         mSkipRunForm;
    /**
     * Both times are stored by cleanUp and passed unchanged to the base cleanup at shutdown. -1
     * means they were never stored.
     */
    public long            mStartTime;
    public long            mConnectTime;
    
    /**
     * Command-line prefixes matched by procArg. The ones that end in a colon take the rest of the
     * argument as their value.
     */
    static final String TS_FORM = "-FORM:";
    static final String TS_APP = "-APP:";
    static final String TS_APP_DEF = "-APPDEF:";
    static final String TS_NO_SHUTDOWN = "-NOSHUTDOWN";
    static final String TS_NO_EXIT = "-NOEXIT";
    static final String TS_SKIP_RUN_FORM = "-SKIPRUNFORM";
    /**
     * System property that names the TopLink project file. If it is set, createSession uses the
     * TopLink data control factory.
     */
    static final String JS_TOPLINK_PROJECT = "toplinkproject";

}

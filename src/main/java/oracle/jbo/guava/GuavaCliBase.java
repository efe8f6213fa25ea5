package oracle.jbo.guava;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControlFactory;
import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCDataControlDef;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.adf.model.binding.DCInvokeMethodDef;
import oracle.adf.model.binding.DCUtil;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.kava.KavaJDBCInfo;
import oracle.jbo.kava.KavaTestBase;
import oracle.jbo.kava.KavaVBCli;
import oracle.jbo.uicli.binding.JUApplication;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;
import oracle.jbo.uicli.binding.JUCtrlAttrsBinding;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;
import oracle.jbo.uicli.binding.JUCtrlListBinding;
import oracle.jbo.uicli.binding.JUCtrlRangeBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.binding.JUFormDef;
import oracle.jbo.uicli.mom.JUApplicationDefImpl;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

// TOP LEVEL CLIENT FRAMEWORK TEST HARNESS
// Can be extended to express user defined actions.
// Provides means of debug, tracing, process lifecycle and exception handling.
// Provides means to bind to app modules using the DataControlDef API

public class GuavaCliBase extends KavaTestBase
implements GuavaLog
{

   public int SHOW_ALL 				= -1;      // Bitfield to control list debug output
   public int SHOW_CONTROL_HINTS = 2;			// Bitfield to control list debug output
   public int SHOW_VALUE			  = 1;			// Bitfield to control list debug output
   
   public ArrayList mApplications;		// An arraylist of application COntrols
   public ArrayList mApplicationClassNames;	// List if application classnames that will be instantiated
   public ArrayList mApplicationDefNames;		// List of application xml defs
   public boolean mUseApplicationClasses;	// When the application instances are known, the test case can get them directly
   public boolean mUseApplicationDefs;		// When the application defs are known, the test case will pull in the .mom file and use that
   public String mFormName = null;	// name of form resource  associated with this form
   public JUFormDef mFormDef;	// JUFormDef used directly for binding
   public GuavaFrame mFrame;				// reference to the top level swing component container
   public ApplicationModule mAM;		// frame will access this one.
   public boolean mIsAlive;			// indicates until ShutDownAppliction()
   public boolean mNoShutDown;		// Overides default behavior to close() the window and set mIsAlive = false
   public boolean mNoExit;			// Overides default behavior to end the jre process
   public boolean mSkipRunForm;		// If you just want to load Guava and have the test case run the form manually

	public long mStartTime = -1;
	public long mConnectTime = -1;
   
   // User callbacks that may be overloaded in a subclass

   // Every time after create SessionInfo, you will have the opportunity to
   // setup or tweak the application module.
   public void setupApplication(JUApplication app)
	throws Exception 
   {
   } // end.setupApplication()

  	public void setupApplication(DCDataControl dc)
  		throws Exception
  	{
  	}
  		
  	
  	protected String getTopLinkProjectFileName()
	{
					 return System.getProperty("toplinkproject");
	}

  	
  	
  	/**
  	 * The toplinkproject system property switches to the TopLink factory. paramMap must be
  	 * non-null and writable, because the connection entries are put into it.
  	 */
  	public DCDataControl createSession(BindingContext bindings, String kavaID, Map dcInfo, Map paramMap)
  	{
  		
		String projFileName = getTopLinkProjectFileName();
		if(projFileName != null)
		{
			paramMap.put("DeploymentDescriptorFileName", projFileName);
			
			paramMap.put("user", KavaJDBCInfo.mJDBCUserName);
			paramMap.put("password",  KavaJDBCInfo.mJDBCUserPwd);
			paramMap.put("jbo.jdbc.connectstring",  KavaJDBCInfo.mJDBCDatabaseURL);
			
	  		DataControlFactory factory = new oracle.adf.model.generic.toplink.DataControlFactoryImpl();			
	  		return (DCDataControl)factory.createSession(bindings, kavaID, dcInfo, paramMap); 			
		  	
		}
		
		
  		DataControlFactory dcf = new oracle.adf.model.generic.DataControlFactoryImpl();
  		return (DCDataControl)dcf.createSession(bindings, kavaID, dcInfo, paramMap);
  	}
  	
   // Every time after SetupApplication(), you will have the opportunity to
   // setup or tweak the form definition
   public void setupFormDef()
	throws Exception 
   {
   } // end.setupFormDef()
   
  /*
     * Create the frame for the named form or for the form definition
     */
   public void createFrame()
	throws Exception
   {
	// A form name takes precedence. Without one, the frame is built from mFormDef and mAM.
	if(mFormName != null)
		mFrame = new GuavaFrame(  mFormName);
	else
		mFrame = new GuavaFrame( mFormDef, mAM);
	mFrame.setTestCase(this);
   }
    
   /*
    * Initialize the frame object, setting up its components
        */
    public void initFrame(GuavaFrame frame)
	throws Exception
    {
    	frame.jbInit();
    }


       
   // run the frame. Note that this step starts up the application
    public void runFrame(GuavaFrame frame)
	throws Exception
	{

		// Centers the frame. The clamped size only feeds the location math, because getSize()
		// returns a copy and the frame itself is not resized. Example: a 1280x1024 screen and a
		// 1400x600 frame give a width of 1280 and a location of (0, 212).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      	Dimension frameSize = frame.getSize();
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		frame.setLocation( (screenSize.width - frameSize.width) / 2,(screenSize.height - frameSize.height) / 2);

		frame.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e)
			{
				// Clearing mNoShutDown makes closing the window always shut down, even after
				// -NOSHUTDOWN. If the application is already dead, the process exits with status 0
				// instead.
				mNoShutDown = false;		    // Force shutdown
				if (mIsAlive)
				{
					shutdownApplication();
				} else
				{
					System.exit(0);
				}
			}
		});
		frame.setVisible(true);
		frame.runForm();
	} // end. runFrame()

	public  void setLookAndFeel()
	throws Exception
	{
		Diagnostic.println("## LOOK AND FEEL: "+ UIManager.getSystemLookAndFeelClassName());
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}

   // Can setlookNFeel and call these in an overriden doProcess....()
   public void doProcess()
	throws Exception
   {
	  // Order matters: the look and feel is set before any Swing component exists, and the form
	  // def is tweaked before the frame is built from it.
	  setLookAndFeel();
	  setupFormDef();
	  createFrame();
	  initFrame(mFrame);
	  runFrame(mFrame);		// Warning: Manual tests may not call this
   }
   
   
   // override 
	public void connectToJBOSession(String defName)
	throws Exception
	{
		// The class list takes precedence over the def list when both are set. With neither set,
		// the superclass connects.
		if ((mUseApplicationClasses || mUseApplicationDefs))
		{
 			Properties amConfigProperties = new Properties();
			amConfigProperties.put("user",  KavaJDBCInfo.mJDBCUserName);
			amConfigProperties.put("password",  KavaJDBCInfo.mJDBCUserPwd);

			DCDataControl dc = null;
			BindingContext context = new BindingContext();
			if(mUseApplicationClasses)
			{
				for(int i = 0; i < mApplicationClassNames.size(); i++)
				{
					// Each class needs a public (Hashtable, String, Object) constructor and must
					// produce a DCJboDataControl, or the cast fails.
					Class clazz = Class.forName((String)mApplicationClassNames.get(i));
					Constructor ctor = clazz.getConstructor( new Class[]{Hashtable.class, String.class, Object.class});
					dc = (DCJboDataControl) ctor.newInstance( new Object[]{env, defName, this});
					dc.setClientApp(DCDataControl.JCLIENT);
					((DCJboDataControl)dc).setConnectionInfo(KavaJDBCInfo.mJDBCDatabaseURL, amConfigProperties);
					mApplications.add(dc);
					dc.initialize();
					dc.setBindingContext(context);
					// session holds the application module of the first data control only. Later
					// ones are added to mApplications and are reachable there.
					if(session == null)
						session = dc.getApplicationModule();
					setupApplication(dc);					
					
				}

			}
			else if(mUseApplicationDefs)
			{
				for(int i = 0; i < mApplicationDefNames.size(); i++)
				{
					String defname =(String)mApplicationDefNames.get(i);
					JUApplicationDefImpl def = (JUApplicationDefImpl)JUMetaObjectManager.getJUMom().loadProjectDefinition(defname);
					def.loadPackages();
					dc = def.createRootApplication( 
							env, null, this, KavaJDBCInfo.mJDBCDatabaseURL,  amConfigProperties);
					dc.setBindingContext(context);
					dc.setClientApp("JClient".equals(def.getClientType()) ? DCDataControl.JCLIENT : DCDataControl.ABSTRACT);
					mApplications.add(dc);	
					if(session == null)
						session = dc.getApplicationModule();
					setupApplication(dc);
				}
			    // dc is the last data control created, so only it is registered as "guava". Only
			    // its client type decides whether the shared context gets a
			    // DCErrorHandlerImpl(false).
			    if( dc != null)
			    {
			      dc.getBindingContext().put("guava" , dc);
			      if(! dc.isJClientApp())
			      {
					  context.setErrorHandler(new DCErrorHandlerImpl(false));
				  }
				}
				JUMetaObjectManager.getJUMom().dumpMOM(); // debug
			}  // end.if UseAppdefs
		} // end.if
		else // static subclasses
		{
			super.connectToJBOSession(defName);
		}  // end.else
	} // end.connectToJboSession

	
	// Provide a hook for instantiating manually created session objects.
	// This is used by test cases that return application control instances rather than use the binding context
	public void loadSessionPackage()
	{
     if (!mUseApplicationClasses  && !mUseApplicationDefs)
     {
     	 super.loadSessionPackage();      
     } 
	} // loadSessionPackage() 
   
   //----- Life cycle interface
   // This one does any final cleanup on the resources and should always be run
   public void shutdownApplication()
   { 
	// mIsAlive is cleared before cleanup, so a second call (for example from windowClosing)
	// returns here and does not clean up twice.
	if( !mIsAlive || mNoShutDown )
		return;
		
	mIsAlive = false;
		try
		{	
		// This calls the superclass cleanup with the times stored by the cleanUp override below,
		// which only records them.
		super.cleanUp(mStartTime, mConnectTime);
        }
     	catch(Exception cleanupEx)
     	{
    	   // Shut down the single use VB server
     	  if (mHome != null && deployPlatform.equals("VB") && 
           mSingleUseServer )
          {
            // The single-use VB server is stopped only when cleanup fails.
            KavaVBCli.exitServer(getRootAmDefName(),mServerConn);
          }

          String errorMessage = "KavaTest Error: unexpected exception ("+
          cleanupEx.getClass().getName() + ") raised during doProcess()";

          if (dataWriter != null)
          {
             try
             {
                logSep();
                logln(errorMessage);
                log(cleanupEx);
                Diagnostic.printStackTrace(cleanupEx);
                logSep();
             } //end.trycatchfinally
             catch (IOException ex)
             { }
          } // end.if 
          else
          {
            Diagnostic.println("Kavaclibase fatal error: and no datawriter available - writing to Diagnostics");
            Diagnostic.println(errorMessage);
            Diagnostic.printStackTrace(cleanupEx);
          } //end.else

          closeWriter();
          // After a failure, the process exits with 1. With -NOEXIT it falls through to the normal
          // return instead.
          if( !mNoExit)
          		System.exit(1);
       }  // end.catch
       if( !mNoExit)
       		System.exit(0);
    	return ;
   } 

   private void initFields()
   {
      // These are instance fields, not constants, and are reset for every new instance. -1 sets
      // every bit, so SHOW_ALL includes the control hints.
      SHOW_ALL = -1;      // Bitfield to control list debug output
      SHOW_CONTROL_HINTS = 2;			// Bitfield to control list debug output
      SHOW_VALUE = 1;			// Bitfield to control list debug output

	  mApplications = new ArrayList(2);
      mApplicationClassNames	= new ArrayList(2);
      mApplicationDefNames = new ArrayList(2);
      mUseApplicationClasses = false;
      mUseApplicationDefs = false;
	  mFormName = null;
      mFormDef = null;
	  mFrame = null;
	  mAM = null;
	  // The harness starts alive, so the first shutdownApplication call does the work.
	  mIsAlive = true;
	  mNoShutDown = false;		// Overides default behavior to close() the window and set mIsAlive = false
	  mNoExit = false;			// Overides default behavior to end the jre process
	  mSkipRunForm = false;		// If you just want to load Guava and have the test case run the form manually
   	  mStartTime = -1;
   	  mConnectTime = -1;

   } // end.initFields 
   
   // Process commandline args and system properties
   public  boolean  procArg (String arg)
   {
      //-----Get any options defined for TestApp
      boolean proc = true;
      // This is set again for every argument, including those passed on to the superclass.
      Diagnostic.setStopOnAssert(true);
      // The options are matched by prefix, so "-NOEXITX" also counts as -NOEXIT. "-APPDEF:" never
      // matches "-APP:" because the fifth character differs.
      if (arg.startsWith("-FORM:"))
      {
         mFormName = arg.substring("-FORM:".length());
         Diagnostic.println("Form Name: " + mFormName);
      } // end.if
	  else if(arg.startsWith("-APP:"))
      {
		// -APP: and -APPDEF: may repeat. Names keep command-line order, and index is the new
		// entry's position.
		int index					= mApplicationClassNames.size();
		mApplicationClassNames.add(arg.substring("-APP:".length()));
        Diagnostic.println("Application Class Name " + index + ": " + mApplicationClassNames.get(index));
		mUseApplicationClasses		= true; 
      } // end.if
	  else if(arg.startsWith("-APPDEF:"))
      {
		int index					= mApplicationDefNames.size();
		mApplicationDefNames.add(arg.substring("-APPDEF:".length()));
        Diagnostic.println("Application Class Name " + index + ": " + mApplicationDefNames.get(index));
		mUseApplicationDefs		= true; 
      } // end.if
	  else if(arg.startsWith("-NOSHUTDOWN"))
      {
		mNoShutDown = true;		// Overides default behavior to close() the window and set mIsAlive = false
        Diagnostic.println("No Shut Down: " + mNoShutDown);
      } // end.if
	  else if(arg.startsWith("-NOEXIT"))
      {
		mNoExit = true;			// Overides default behavior to end the jre process
        Diagnostic.println("No Exit: " + mNoExit);
      } // end.if
	  else if(arg.startsWith("-SKIPRUNFORM"))
      {
		mSkipRunForm = true;		// If you just want to load Guava and have the test case run the form manually
        Diagnostic.println("Skip Run Form: " + mSkipRunForm);
      } // end.if
	 else
      {
         // Unknown options go to the superclass, whose result decides whether the argument was
         // handled.
         proc = super.procArg(arg);
      } // end.if
      return proc;
   } // end.procArgs

   // Only verify the middle tier setup when no application classes or defs are used
   public  void  verifyMTSetup()
   {
    if (! mUseApplicationClasses && ! mUseApplicationDefs)
    {
      super.verifyMTSetup();
    }
   } // end.verifyMTSetup 

   // Get name of root AM definition and use it to create a default file name
   public  String  getOutFileNameBase()
   {
      if (mUseApplicationClasses)
      {
		// Each flag is only set after a name is added, so index 0 exists. A trailing "App" is
		// stripped, so "pkg.DeptApp" gives "pkg.Dept".
		String base = (String)mApplicationClassNames.get(0);
		if(base.endsWith("App"))
		{
			base = base.substring(0, base.length() - "App".length());
		}
		return base;
      } // end.if
	  if (mUseApplicationDefs)
      {
		return (String)mApplicationDefNames.get(0);
      } // end.if
      else
      {
         return sessionInfoClassName;
      } // end.else
    } // end.getOutFileNameBase

	public void cleanUp(long startTime, long connectTime)
	throws Exception
	{
		mStartTime = startTime;
		mConnectTime = connectTime;
	}
	
	////////////// Generic form element logging functionality /////////////////

	public void logControlBinding(JUControlBinding ctlBinding, int showFlags)
	throws Exception
	{
		logSep();
		logln("Control Binding :"+ ctlBinding.getName());
		if(ctlBinding instanceof JUCtrlValueBinding)
		{
			logCtrlValueBinding((JUCtrlValueBinding)ctlBinding,showFlags);
		}
		else if(ctlBinding instanceof JUCtrlActionBinding)
		{
			logCtrlActionBinding((JUCtrlActionBinding)ctlBinding,showFlags);
		} 
	} // end.logCtrlBinding   
   
   public void logCtrlValueBinding(JUCtrlValueBinding cvb, int showFlags)
   throws Exception
   {	  
	      // This logs one line of attribute names, then one line of values, each ending in '|',
	      // for example "Deptno|Dname|" then "10|SALES|".
	      AttributeDef[] ary = cvb.getAttributeDefs();
		  if(ary != null)
		  {
		      StringBuffer buf = new StringBuffer(100);
		      for(int i = 0; i < ary.length; i++)
		      {
		         buf.append(ary[i].getName());
		         buf.append('|');
		      }
		      if(buf.length() > 0)
		      {
		         logln(buf.toString());
		      
				  buf = new StringBuffer(100);  
				  for(int i = 0; i < ary.length; i++)
				  {
					 buf.append(cvb.getAttribute(ary[i].getName()));
					 buf.append('|');
				  }		       
				  logln(buf.toString());
		      }
		  } // end.if
			  if(cvb instanceof JUCtrlAttrsBinding)
			  {
				 logCtrlAttrsBinding((JUCtrlAttrsBinding)cvb,showFlags);
       			  // List bindings are logged only when they are also attribute bindings, since
       			  // this check sits inside that branch.
       			  if(cvb instanceof JUCtrlListBinding)
				  {
				 	logCtrlListBinding((JUCtrlListBinding)cvb,showFlags);
				  }
			  }
			  else if(cvb instanceof JUCtrlRangeBinding)
			  {
				 logCtrlRangeBinding((JUCtrlRangeBinding)cvb,showFlags); 
			  }
		      // Control hints need a first attribute def. Without one, only the definition's
		      // initial value is logged, whatever the flags.
		      if(cvb.getAttributeDef(0) != null)
		      {
			      // Bit 2 is SHOW_CONTROL_HINTS, so SHOW_VALUE alone (1) skips the hints.
			      if( (showFlags & 2) > 0)
			      {	      	
					  logSep();
					  logln("Control Hints:");
					  logln("Label :"+ cvb.getLabel());	
					  logln("ToolTip :"+ cvb.getTooltip());	
					  logln("HasFormat :"+ cvb.hasFormatInformation());	
					  logln("DisplayHint :"+ cvb.getDisplayHint());	
					  logln("DisplayHeight :"+ cvb.getDisplayHeight());	
					  logln("DisplayWidth :"+ cvb.getDisplayWidth());	
					  logln("ControlType :"+ cvb.getControlType());	
			      }
			  }		    
				else 
				{
			 		if(cvb.getDef() != null)
					{
						logln("Initial Value :"+cvb.getDef().getInitialValue());
					}
				}	
	 return;	
   }
       
   public void logCtrlRangeBinding(JUCtrlRangeBinding crb, int showFlags)
   throws Exception
   {	        	      
   	  Iterator rs = crb.getRangeSet().iterator();
      if(rs != null)
      {
      	  AttributeDef[] ary = crb.getAttributeDefs();
      	  // This logs one '|'-separated line per row in the range set, in the binding's attribute
      	  // order.
      	  while(rs.hasNext())
      	  {
      	     Object row = rs.next();
      	     
		      StringBuffer buf = new StringBuffer(100);
		      for(int i = 0; i < ary.length; i++)
		      {
				  // findSpelObject reads the attribute by name from the row object, so rows need
				  // not be Row instances.
				  buf.append(DCUtil.findSpelObject(row, new StringBuffer(ary[i].getName())));
				  buf.append('|');
		      }
			  logln(buf.toString());	
      	  }
      }
       
	  return;	
   }
   
     
  public void logCtrlHierBinding(JUCtrlHierBinding chb, int showFlags)
  throws Exception
  {
	  JUCtrlHierNodeBinding root = chb.getRootNodeBinding();
	  logHierNode("", root);	  
  }
  
void logHierNode(String spaces, JUCtrlHierNodeBinding node)
throws Exception
{
	// Each level adds "|-", so a grandchild of the root is printed after "|-|-". Recursion depth
	// equals the tree depth.
	String spaces2 = spaces + "|-";
	logln(spaces+node);
	ArrayList nodes = node.getChildren();
	if(nodes != null)
	{
		for(int i = 0; i < nodes.size(); i++)
		{
			JUCtrlHierNodeBinding kid = (JUCtrlHierNodeBinding)nodes.get(i);
			logHierNode(spaces2, kid);
		}
		return;
	}
}

   
   public void logCtrlAttrsBinding(JUCtrlAttrsBinding cab, int showFlags)
   throws Exception
   {	        	      
      return;
   }
   
   public void logCtrlListBinding(JUCtrlListBinding clb, int showFlags)
   throws Exception
   {
      logln("Selected index :"+ clb.getSelectedIndex());
      Object thing = clb.getSelectedValue();
      if(thing instanceof Row)
      {
         Row sr = (Row)thing;
         // For a Row selection, only its first attribute is logged.
         logln("Selected row :"+ sr.getAttribute(0)); 
      }
      else
      {
         logln("Selected value:" + thing);       
      }
      return;
   } 

  public void logCtrlActionBinding(JUCtrlActionBinding cab, int showFlags)
  throws Exception
  {
    logln("Action :"+ cab.actionIdToName(cab.getActionId()));
    // Invoke-method details are logged only for action id 999.
    if(cab.getActionId() == 999)
    {
      DCInvokeMethodDef imdef = cab.getInvokeMethodDef();
      String instanceName = imdef.getInstanceName();
      String methodName   = imdef.getMethodName();
      String returnName   = imdef.getReturnName();
      String[] argTypes  = imdef.getArgTypes();
      String[] argVals    = imdef.getArgVals();
      logln("Instance :"+ instanceName + " - Method :" + methodName +
      " - Returns :" + returnName);

      if(argTypes != null)
      {
        for(int i = 0; i < argTypes.length; i++)
        {
          // argVals is indexed by argTypes' positions, so it must be at least as long whenever it
          // is non-null.
          logln("Arg[" + i + "].Name :" + argTypes[i] + ", Value :" + (argVals != null? argVals[i]:"null"));
        }     
      }
    }      
  } // end.logControlActionBinding()
  
  public static DCDataControlDef buildBeanDataControlDef(String name, String className)
  {
    // Both "id" and "Name" use the given name, and the generic bean factory is used.
    HashMap map = new HashMap(20);
    map.put("id", name);
    map.put("Name", name);
    map.put("BeanClass", className);
    map.put("FactoryClass", "oracle.adf.model.generic.DataControlFactoryImpl");
    DCDataControlDef dcDef = new DCDataControlDef(name);
    dcDef.init(map);
    return dcDef;
   }
   
   public static DCDataControlDef buildBC4JDataControlDef(String appModuleName, String packageName, String amdConfig, boolean isBatch)
   {
      HashMap map = new HashMap(20);
      map.put("id", appModuleName);
      map.put("Name", appModuleName);
      map.put("Package", packageName);
    // The Configuration entry is left out, not set to null, when no configuration is given.
    if (amdConfig != null)
    {
      map.put("Configuration",amdConfig);
    }
      map.put("FactoryClass","oracle.adf.model.bc4j.DataControlFactoryImpl");
   
      // isBatch chooses between Batch and Immediate sync mode.
      if(isBatch)
        map.put("syncMode", "Batch");
      else
        map.put("syncMode", "Immediate");

      // Every capability flag is declared "true" for BC4J data controls built here.
      map.put("SupportsTransactions", "true");
      map.put("SupportsFindMode", "true");
      map.put("SupportsSortCollection", "true");
      map.put("SupportsRangesize", "true");
      map.put("SupportsResetState", "true");

      DCDataControlDef dcDef = new DCDataControlDef(appModuleName);
      dcDef.init(map);
      return dcDef;
   } // end.buildBC4JDataControlDef 

    
	public  GuavaCliBase()
	{
		initFields();
	} // end. ctor
}

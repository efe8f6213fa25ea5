/*
 * Holds the editor's user-visible text in a positional resource bundle. Each message is an array
 * entry addressed by an int constant. The static helpers look strings up by that index and fill in
 * {n} placeholders. Every lookup goes through one bundle obtained when the class initializes. The
 * constants and the contents array must keep the same order, because a constant's value is nothing
 * but its position in the array.
 */
package oracle.jbo.dt.kava.ui.bced;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Overrides getContents to expose its array, so the base bundle resolves every int key by array
 * index.
 */
public final class Res extends ArrayResourceBundle 
{
     /**
      * Looked up once, during class initialization, by this class's fully qualified name and its
      * own class loader. Every static getter and format method reads from this shared instance.
      */
     static private final ArrayResourceBundle resources = ( ArrayResourceBundle )
          BundleLoader.getBundle( Res.class.getName(), 
          Res.class.getClassLoader() );


    /**
     * First key, index 0. Each later constant is the previous one plus 1, so keys run without gaps
     * from 0 to CONFIGMENU at 92, matching the 93 entries in contents.
     */
    public final static int BC4J = 0;
    public final static int MESSAGE_TITLE = BC4J + 1;
    public final static int FILE_MENU = MESSAGE_TITLE + 1;
    public final static int EDIT_MENU = FILE_MENU + 1;
    public final static int TESTMENU = EDIT_MENU + 1;
    public final static int OBJECT_MENU = TESTMENU + 1;
    public final static int HELP_MENU = OBJECT_MENU + 1;
    public final static int CUT_ITEM = HELP_MENU + 1;
    /**
     * Keys 2 to 22 are menu titles and menu item labels.
     */
    public final static int COPY_ITEM = CUT_ITEM + 1;
    public final static int PASTE_ITEM = COPY_ITEM + 1;
    public final static int DELETE_ITEM = PASTE_ITEM + 1;
    public final static int PREFERENCES_ITEM = DELETE_ITEM + 1;
    public final static int NEW_ITEM = PREFERENCES_ITEM + 1;
    public final static int OPEN_ITEM = NEW_ITEM + 1;
    public final static int CLOSE_ITEM = OPEN_ITEM + 1;
    public final static int MAKEFILE_ITEM = CLOSE_ITEM + 1;
    public final static int DEPLOY_ITEM = MAKEFILE_ITEM + 1;
    public final static int MAKEPROJECT_ITEM = DEPLOY_ITEM + 1;
    public final static int REBUILDPROJECT_ITEM = MAKEPROJECT_ITEM + 1;
    public final static int EXIT_ITEM = REBUILDPROJECT_ITEM + 1;
    public final static int HELP_ITEM = EXIT_ITEM + 1;
    public final static int HELP_TUTORIAL_ITEM = HELP_ITEM + 1;
    public final static int ABOUT_ITEM = HELP_TUTORIAL_ITEM + 1;
    public final static int CREATE_MSG = ABOUT_ITEM + 1;
    public final static int CREATE_DONE = CREATE_MSG + 1;
    public final static int SELECT_FILE = CREATE_DONE + 1;
    public final static int LOADING_MSG = SELECT_FILE + 1;
    public final static int FILE_EXIST_ERROR = LOADING_MSG + 1;
    public final static int LOAD_DONE = FILE_EXIST_ERROR + 1;
    public final static int LOAD_ERROR = LOAD_DONE + 1;
    public final static int EDIT_ITEM_ = LOAD_ERROR + 1;
    public final static int ADDCOMPONENT = EDIT_ITEM_ + 1;
    /**
     * Keys 32 to 34 mention a package through {0}, so they are filled in with format and one
     * argument rather than read with getString.
     */
    public final static int MAKEFILE_ERROR = ADDCOMPONENT + 1;
    public final static int MAKE_ERROR = MAKEFILE_ERROR + 1;
    public final static int NOMAKEFILE_ERROR = MAKE_ERROR + 1;
    public final static int JPX_FILE_DESCRIPTION = NOMAKEFILE_ERROR + 1;
    public final static int DEFAULT_PATH_ERROR = JPX_FILE_DESCRIPTION + 1;
    public final static int XML_FILE_DESCRIPTION = DEFAULT_PATH_ERROR + 1;
    public final static int ADDERRORTITLE = XML_FILE_DESCRIPTION + 1;
    public final static int ADDERRORMSG = ADDERRORTITLE + 1;
    public final static int SAVE_PROPS_ERROR = ADDERRORMSG + 1;
    public final static int USAGE = SAVE_PROPS_ERROR + 1;
    public final static int PROJECT_PATH_ERROR = USAGE + 1;
    public final static int PREVIOUS_MAKEFILE = PROJECT_PATH_ERROR + 1;
    public final static int BOM_HELP = PREVIOUS_MAKEFILE + 1;
    public final static int ILLEGAL_PROJECT = BOM_HELP + 1;
    public final static int ADD_XML_INSTRUCTIONS = ILLEGAL_PROJECT + 1;
    /**
     * Index 47. gotoHelp formats this key with a one-element array holding the browser command. It
     * shows NO_BROWSER, index 48, through getString when no command is set.
     */
    public final static int BROWSER_ERROR = ADD_XML_INSTRUCTIONS + 1;
    public final static int NO_BROWSER = BROWSER_ERROR + 1;
    /**
     * Keys 49 to 54 hold about-box text. The text of 52 begins with a line break.
     */
    public final static int COPYRIGHT = NO_BROWSER + 1;
    public final static int ORACLE_INC = COPYRIGHT + 1;
    public final static int RIGHTS_RESERVED = ORACLE_INC + 1;
    public final static int OTHER_ABOUT_TEXT = RIGHTS_RESERVED + 1;
    public final static int OK_TEXT = OTHER_ABOUT_TEXT + 1;
    public final static int ABOUT_TITLE = OK_TEXT + 1;
    /**
     * Keys 55 and 56 each carry a single {0} slot for the value to show.
     */
    public final static int JDKVERSION = ABOUT_TITLE + 1;
    public final static int OSNAME = JDKVERSION + 1;
    /**
     * Keys 57, 58, 61 and 62 label the fields of BceProjectPanel in jbInit. PANEL_NAME, index 64,
     * is that panel's title.
     */
    public final static int PROJECT_QUESTION = OSNAME + 1;
    public final static int PROJECT_PROMPT = PROJECT_QUESTION + 1;
    public final static int PACKAGE_QUESTION = PROJECT_PROMPT + 1;
    public final static int PACKAGE_PROMPT = PACKAGE_QUESTION + 1;
    public final static int PATH_QUESTION = PACKAGE_PROMPT + 1;
    public final static int JPX_PATH = PATH_QUESTION + 1;
    public final static int BROWSE_BUTTON = JPX_PATH + 1;
    public final static int PANEL_NAME = BROWSE_BUTTON + 1;
    public final static int DIRCREATE_ERROR = PANEL_NAME + 1;
    /**
     * BceProjectPanel formats this key with the full project file path when that file already
     * exists as the panel is left.
     */
    public final static int JPREXISTS_ERROR = DIRCREATE_ERROR + 1;
    public final static int ILLEGAL_PACKAGE_NAME = JPREXISTS_ERROR + 1;
    /**
     * Shown by BceProjectPanel when the project name is blank or contains a reserved path or
     * wildcard character.
     */
    public final static int ILLEGAL_PROJECTE_NAME = ILLEGAL_PACKAGE_NAME + 1;
    public final static int PROJECT_DIR = ILLEGAL_PROJECTE_NAME + 1;
    public final static int OUTPUT_DIR = PROJECT_DIR + 1;
    public final static int OPTIONS_NAME = OUTPUT_DIR + 1;
    public final static int HELP_DIR = OPTIONS_NAME + 1;
    public final static int ORACLEHOME = HELP_DIR + 1;
    public final static int BROWSER_CMD = ORACLEHOME + 1;
    public final static int DIR_CREATE = BROWSER_CMD + 1;
    public final static int NO_FILE = DIR_CREATE + 1;
    public final static int DIR_CREATE_ERROR = NO_FILE + 1;
    public final static int JAR_FILE_DESCRIPTION = DIR_CREATE_ERROR + 1;
    public final static int JAR_LABEL = JAR_FILE_DESCRIPTION + 1;
    public final static int DO_MAKE_MESSAGE = JAR_LABEL + 1;
    /**
     * Index 81, used by getRegKeyValue when the ORACLE_HOME property is missing or empty.
     * UNDEF_HELP, index 82, gets the missing file's path appended by getBceHelpUrl.
     */
    public final static int UNDEF_OHOME = DO_MAKE_MESSAGE + 1;
    public final static int UNDEF_HELP = UNDEF_OHOME + 1;
    public final static int DEPLOYPANEL_HINT = UNDEF_HELP + 1;
    public final static int DEPLOY_JDK11 = DEPLOYPANEL_HINT + 1;
    public final static int NODEPLOYTYPE = DEPLOY_JDK11 + 1;
    /**
     * The text of keys 86 and 87 refers to {1} before {0}. Callers supply arguments by placeholder
     * number, not by where each one appears in the sentence.
     */
    public final static int EXISTING_DEPLOY = NODEPLOYTYPE + 1;
    public final static int EXISTING_MAKE = EXISTING_DEPLOY + 1;
    public final static int MAKEPANEL_HINT = EXISTING_MAKE + 1;
    public final static int DEPLOYMAKELABEL = MAKEPANEL_HINT + 1;
    public final static int MAKEFILE_NAME = DEPLOYMAKELABEL + 1;
    public final static int MAKEFILE_GEN = MAKEFILE_NAME + 1;
    /**
     * Last key, index 92. A new key goes after it as CONFIGMENU + 1, with its string appended at
     * the end of contents. Inserting in the middle shifts every later index.
     */
    public final static int CONFIGMENU = MAKEFILE_GEN + 1;


     /**
      * Entry n is the text for the constant whose value is n, and each NAME #n marker records that
      * pairing. Adding a string without a constant, or a constant without a string, changes the
      * text of every later key.
      */
     private static final Object[] contents = new Object[] {
/* BC4J #0 */ "Oracle JDeveloper Business Component Editor", 
/* MESSAGE_TITLE #1 */ "Business Components for Java", 
/* FILE_MENU #2 */ "File", 
/* EDIT_MENU #3 */ "Edit", 
/* TESTMENU #4 */ "Test...", 
/* OBJECT_MENU #5 */ "Object", 
/* HELP_MENU #6 */ "Help", 
/* CUT_ITEM #7 */ "Cut", 
/* COPY_ITEM #8 */ "Copy", 
/* PASTE_ITEM #9 */ "Paste", 
/* DELETE_ITEM #10 */ "Delete", 
/* PREFERENCES_ITEM #11 */ "Preferences...", 
/* NEW_ITEM #12 */ "New...", 
/* OPEN_ITEM #13 */ "Open...", 
/* CLOSE_ITEM #14 */ "Close", 
/* MAKEFILE_ITEM #15 */ "Generate Makefile...", 
/* DEPLOY_ITEM #16 */ "Generate Deployment Scripts...", 
/* MAKEPROJECT_ITEM #17 */ "Make", 
/* REBUILDPROJECT_ITEM #18 */ "Rebuild", 
/* EXIT_ITEM #19 */ "Exit", 
/* HELP_ITEM #20 */ "Help Contents", 
/* HELP_TUTORIAL_ITEM #21 */ "Help Tutorial", 
/* ABOUT_ITEM #22 */ "About", 
/* CREATE_MSG #23 */ "Creating JBO components -", 
/* CREATE_DONE #24 */ "Creation done", 
/* SELECT_FILE #25 */ "Select a jpx file.", 
/* LOADING_MSG #26 */ "Loading JBO components from", 
/* FILE_EXIST_ERROR #27 */ "File does not exist:", 
/* LOAD_DONE #28 */ "Load done.", 
/* LOAD_ERROR #29 */ "Load Error", 
/* EDIT_ITEM_ #30 */ "Edit...", 
/* ADDCOMPONENT #31 */ "Add Business Component/Package...", 
/* MAKEFILE_ERROR #32 */ "Error generating makefile for package {0}", 
/* MAKE_ERROR #33 */ "Error occurred during make for package {0}", 
/* NOMAKEFILE_ERROR #34 */ "Unable to make. Makefile does exist for package {0}", 
/* JPX_FILE_DESCRIPTION #35 */ "Business Component Projects", 
/* DEFAULT_PATH_ERROR #36 */ "JDeveloper installation path not specified as argument[0].  Using the default path: {0}", 
/* XML_FILE_DESCRIPTION #37 */ "Business Components", 
/* ADDERRORTITLE #38 */ "Add Error", 
/* ADDERRORMSG #39 */ "Error adding file to object node.  Please add to project instead.", 
/* SAVE_PROPS_ERROR #40 */ "Unable to save the properties file.  Is the directory read only?", 
/* USAGE #41 */ "Usage: java oracle.jbo.dt.ui.jbs.JbsApp [-jdevdir JDevBaseDir] [-jbsdir JboOutputDir] [-jdkdir JdkBaseDir] [-jdbcdir JdbcBaseDir] [-project project.jpx]", 
/* PROJECT_PATH_ERROR #42 */ "Could not find project {0} on the project path {1}.", 
/* PREVIOUS_MAKEFILE #43 */ "The makefile ({0}) already exists.  Would you like to overwrite it?", 
/* BOM_HELP #44 */ "Oracle JDeveloper Business Component Editor Help", 
/* ILLEGAL_PROJECT #45 */ "This is not a legal Business Components Project file.", 
/* ADD_XML_INSTRUCTIONS #46 */ "To add an xml file to a Business Components project, use the Add Business Component/Package context menu on the project.", 
/* BROWSER_ERROR #47 */ "Unable to invoke the help browser with the following command: {0}", 
/* NO_BROWSER #48 */ "Displaying the help contents in the context help browser, because there is no browser command specified.  Please specify a browser command using the Edit Preferences menu item.", 
/* COPYRIGHT #49 */ "Copyright (c) 2000,", 
/* ORACLE_INC #50 */ "Oracle Corporation", 
/* RIGHTS_RESERVED #51 */ "All Rights Reserved", 
/* OTHER_ABOUT_TEXT #52 */ "\n Oracle, JD Edwards, and PeopleSoft are registered trademarks of Oracle Corporation and/or its affilieates.  Other names may be trademarks of their respective owners.", 
/* OK_TEXT #53 */ "OK", 
/* ABOUT_TITLE #54 */ "About", 
/* JDKVERSION #55 */ "JDK={0}", 
/* OSNAME #56 */ "Operating System={0}", 
/* PROJECT_QUESTION #57 */ "What is the Business Components Project name?", 
/* PROJECT_PROMPT #58 */ "Project name:", 
/* PACKAGE_QUESTION #59 */ "What is the Business Components Project default package?", 
/* PACKAGE_PROMPT #60 */ "Package name:", 
/* PATH_QUESTION #61 */ "Project directory:", 
/* JPX_PATH #62 */ "Project file:", 
/* BROWSE_BUTTON #63 */ "Browse...", 
/* PANEL_NAME #64 */ "Project", 
/* DIRCREATE_ERROR #65 */ "Unable to create the project and default package directories.", 
/* JPREXISTS_ERROR #66 */ "Unable to create the project. File already exist {0}.", 
/* ILLEGAL_PACKAGE_NAME #67 */ "Illegal package name.", 
/* ILLEGAL_PROJECTE_NAME #68 */ "Illegal project name.", 
/* PROJECT_DIR #69 */ "Project Directory:", 
/* OUTPUT_DIR #70 */ "Classes Directory:", 
/* OPTIONS_NAME #71 */ "System Paths", 
/* HELP_DIR #72 */ "Help Directory:", 
/* ORACLEHOME #73 */ "Oracle Home Directory:", 
/* BROWSER_CMD #74 */ "Command to Invoke Browser:", 
/* DIR_CREATE #75 */ "The specified directory does not exist.  Create it?", 
/* NO_FILE #76 */ "The specified file or directory does not exist.", 
/* DIR_CREATE_ERROR #77 */ "Unable to create the directory.", 
/* JAR_FILE_DESCRIPTION #78 */ "Jar and Zip Files", 
/* JAR_LABEL #79 */ "Jar or Zip File:", 
/* DO_MAKE_MESSAGE #80 */ "Make sure that you have run \"make\" on your packages.  Also make sure that you have deployed your business components to your target platform before continuing.", 
/* UNDEF_OHOME #81 */ "Oracle Home Directory undefined.  Please specify in properties dialog.", 
/* UNDEF_HELP #82 */ "Unable to find the following help file. Are the winhelp help files properly installed?", 
/* DEPLOYPANEL_HINT #83 */ "This panel generates shell scripts to enable deployment for the selected platforms.", 
/* DEPLOY_JDK11 #84 */ "Unable to generate deployment scripts for JDK1.1.  To do this, you must first switch to JDK1.2", 
/* NODEPLOYTYPE #85 */ "None of the application modules in the application support the deployment type {0}.  The deployment script will not be generated.", 
/* EXISTING_DEPLOY #86 */ "There is an existing deployment script for {1}.\n      {0}\n\nWould you like to regenerate this file?", 
/* EXISTING_MAKE #87 */ "There is an existing makefile for {1}.\n      {0}\n\nWould you like to regenerate this file?", 
/* MAKEPANEL_HINT #88 */ "Select the deployment options to generate as targets in the makefile.", 
/* DEPLOYMAKELABEL #89 */ "Select deployment makefile targets:", 
/* MAKEFILE_NAME #90 */ "Makefile: {0}", 
/* MAKEFILE_GEN #91 */ "Generate Makefile", 
/* CONFIGMENU #92 */ "Configurations..."
    };

  
  /**
   * Returns the shared bundle object itself for callers that need more than the static helpers.
   */
  public final static ArrayResourceBundle getInstance()
  {
	return resources;
  }

  public static String getString(int key)
  {
	// Delegates to the shared bundle. The key must be one of the constants above; for example,
	// getString(PANEL_NAME) reads entry 64.
	return resources.getStringImpl(key);
  }

  public static char getChar(int key)
  {
	// Char and Integer lookups also go through the shared bundle by index. Every entry here is a
	// String, so what they return for these keys depends on the base bundle's conversion.
	return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
	return resources.getIntegerImpl(key);
  }

  protected Object[] getContents()
  {
	// Hands the array to the base bundle, which resolves int keys against it by position.
	return contents;
  }
  
  public static String format( int key, Object[] args )
  {
    // Formats the entry at key with the given argument array, e.g. format(JPREXISTS_ERROR, new
    // Object[] { path }) for the single {0} slot of entry 66.
    return resources.formatImpl( key, args );
  }

  public static String format( int key, Object arg1 )
  {
    // Fixed-arity overloads for one, two or three arguments, all passed to the shared bundle's
    // formatImpl.
    return resources.formatImpl( key, arg1 );
  }

  public static String format( int key, Object arg1, Object arg2 )
  {
    // The two-argument form suits EXISTING_DEPLOY and EXISTING_MAKE, whose text refers to both {0}
    // and {1}.
    return resources.formatImpl( key, arg1, arg2 );
  }

  public static String format( int key, Object arg1, Object arg2, Object arg3 )
  {
    return resources.formatImpl( key, arg1, arg2, arg3 );
  }
  
}

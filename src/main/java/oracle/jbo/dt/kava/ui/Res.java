/*
 * Holds the English UI strings for the business-components browser as a resource bundle indexed by
 * integer. Each public int constant is the position of its string in contents, so constants and
 * array entries must stay in step, and getContents hands the array to the ArrayResourceBundle
 * base. The static accessors never read contents directly but go through the bundle that
 * BundleLoader loads under this class's name with this class's loader.
 */
package oracle.jbo.dt.kava.ui;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class Res extends ArrayResourceBundle 
{
  /**
   * Loaded once when the class initializes; every static getter and format overload delegates to
   * this instance.
   */
  private static final ArrayResourceBundle resources = (ArrayResourceBundle) BundleLoader.getBundle(Res.class.getName(), Res.class.getClassLoader());

  /**
   * Each constant must equal the index of its string, e.g. FILE_LABEL is 1 and contents[1] is
   * "File:"; a new string is appended to the array and gets the next number, 46.
   */
  public static final int BUSINESS_OBJECT = 0;
  /**
   * FILE_LABEL and OBJECT_LABEL serve as prefixes, with a file URL or component name appended
   * directly after the colon.
   */
  public static final int FILE_LABEL = 1;
  public static final int OBJECT_LABEL = 2;
  public static final int ADDPACKAGE = 3;
  public static final int VIEWMENU = 4;
  public static final int DEFINITION = 5;
  public static final int OBJECTS = 6;
  public static final int JBOOPTION_WIZARDNAME = 7;
  public static final int JBOOPTION_WIZARDMENU = 8;
  public static final int OPEN_EXISTING = 9;
  public static final int BUSINESS_PROJECT = 10;
  public static final int WIZARD_OPEN_ERROR = 11;
  public static final int APPWIZARDNAME = 12;
  public static final int APPWIZARDPROJECTTYPE = 13;
  public static final int WIZARDERR1 = 14;
  public static final int WIZARDERR2 = 15;
  public static final int APPWIZARDMENU = 16;
  public static final int DACPROJECTERROR = 17;
  public static final int ACTIVEPROJECTERROR = 18;
  public static final int ADDERRORTITLE = 19;
  public static final int ADDERRORMSG = 20;
  public static final int DELETEERRORTITLE = 21;
  public static final int DELETEERRORMSG = 22;
  public static final int DELETECONTAINERTITLE = 23;
  public static final int OBJECTLOADERROR = 24;
  public static final int BUSINESSOBJECTLOADERROR = 25;
  public static final int SOURCEPATHERROR = 26;
  public static final int XML_SOURCEPATH_ERROR  = 27;
  public static final int CONFIRM_CLASSPATH_ADDXML = 28;
  public static final int CONFIRM_ADDAPPLICATION = 29;
  public static final int EXISTING_JPX_ERROR = 30;
  public static final int XML_ADD_ERROR = 31;
  public static final int ALREADY_DEFINED = 32;
  public static final int CONFIRM_ADDPACKAGE = 33;
  public static final int CONFIRM_ADDOBJECTTOPACKAGE = 34;
  public static final int OBJECT_ADD_ERROR = 35;
  public static final int DEPLOYMENU = 36;
  public static final int QUICKDEPLOYMENU = 37;
  public static final int MENU_ACTION_ERROR = 38;
  /**
   * Shown by the view link and association wizard helpers in BcuMenuManager when the owning view
   * or entity of an existing link or association is not available.
   */
  public static final int LINKEND_LOADERROR = 39;
  public static final int ASSOCEND_LOADERROR = 40;
  public static final int RegisterRulesDialogTitle = 41;
  /**
   * Takes one argument: getCreateMenuText fills {0} with a menu label, giving text such as "New
   * View Object...".
   */
  public static final int CREATEITEMMENU = 42;
  public static final int NEW_JBO_ITEM = 43;
  public static final int TESTER_WAIT_TITLE = 44;
  public static final int TESTER_WAIT_TEXT = 45;
  private static final Object[] contents = {
    /*0*/
    "Business Components Manager",
    /*1*/
    "File:",
    /*2*/
    "Component:",
    /*3*/
    "Import Package...",
    /*4*/
    "View",
    /*5*/
    "Definition",
    /*6*/
    "Components",
    /*7*/
    "Business Properties",
    /*8*/
    "Business Components Properties",
    /*9*/
    "Load existing Business Components belonging to {0}?",
    /*10*/
    "Business Components Project",
    /*11*/
    "Wizard open error",
    /*12*/
    "Business Components",
    /*13*/
    "Business Component",
    /*14*/
    "Unable to create {0} since this is not a Business Components Project.  Would you like to initialize the project for Business Components?",
    /*15*/
    "Unable to create {0} since there are no Packages in the Business Components Project.  Would you like to create a Package?",
    /*16*/
    "Business Components...",
    /*17*/
    "Cannot add business components to an BC4J Form or Servlet project.",
    /*18*/
    "No active project.",
    /*19*/
    "Add Error",
    /*20*/
    "Error adding file to object node.  Please add to project instead.",
    /*21*/
    "Delete Error",
    /*22*/
    "Unable to remove component until relationships depending on it are removed first.",
    /*23*/
    "Delete Component",
    /*24*/
    "Error loading component:",
    /*25*/
    "Unable to load business components.",
    /*26*/
    "Unable to load business components.  Unable to find {0} on the project source path.",
    /*27*/
    "Unable to find the jbo xml file ({0}) on the source or class path.",
    /*28*/
    "XML file ({0}) is on the classpath.  Would you like to add these objects to your project?",
    /*29*/
    "Add Business Components Project {0}?",
    /*30*/
    "Project already conatains Business Components.  Unable to add {0}.",
    /*31*/
    "Unable to add business components.",
    /*32*/
    "The component represented by this file is already defined.\n   {0}",
    /*33*/
    "Add package {0} as a Business Component?",
    /*34*/
    "Add component {0} to package {1}?", 
    /*35*/
    "Unable to add component {0} to package {1}.",
    /*36*/
    "Deployment Profiles",
    /*37*/
    "Deploy Business Components...",
    /*38*/
    "Error invoking menu action:",
    /*39*/
    "Viewlink cannot be edited as one of the linked View is missing!",
    /*40*/
    "Association cannot be edited as one of the associated Entity is missing!",
    /*41*/
    "Register Rules",
    /*42*/
    "New {0}...",
    /*43*/
    "Business Components...",
    /*44*/
    "Business Components Test",
    /*45*/
    "Initializing the Business Components Browser"};


  public static final ArrayResourceBundle getInstance() 
  {
    return resources;
  }

  public static String getString(int id) 
  {
    return resources.getStringImpl(id);
  }

  public static char getChar(int id) 
  {
    return resources.getCharImpl(id);
  }

  public static Integer getInteger(int id) 
  {
    return resources.getIntegerImpl(id);
  }

  /**
   * Returns the shared static array itself, so callers must not modify it.
   */
  protected Object[] getContents() 
  {
    return contents;
  }

  /**
   * Passes arguments as an array; the one-, two- and three-argument overloads below let callers
   * skip building one.
   */
  public static String format(int id, Object[] args) 
  {
    return resources.formatImpl(id, args);
  }

  public static String format(int id, Object arg) 
  {
    return resources.formatImpl(id, arg);
  }
  
  public static String format(int id, Object arg1, Object arg2) 
  {
    return resources.formatImpl(id, arg1, arg2);
  }

  public static String format(int id, Object arg1, Object arg2, Object arg3) 
  {
    return resources.formatImpl(id, arg1, arg2, arg3);
  }
}

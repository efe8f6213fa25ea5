package oracle.jbo.dt.kava.ui;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * The ui project resource bundle for the Japanese locale
 */

public final class Res_ja extends ArrayResourceBundle {

  /**
   * The static instance of the resources.
   */
  private static final ArrayResourceBundle resources =
                    
           (ArrayResourceBundle)BundleLoader.getBundle(Res.class.getName(), Res.class.getClassLoader()); 
        

  /**
   * The keys that uniquely identify the resource strings
   */
  public static final int BUSINESS_OBJECT = 0;
  /**
   * Each constant is an index into contents. Keys run from 0 to 45 with no gaps, so a new key
   * takes the next free number.
   */
  public static final int FILE_LABEL = 1;
  public static final int OBJECT_LABEL = 2;
  public static final int ADDPACKAGE = 3;
  public static final int VIEWMENU = 4;
  public static final int DEFINITION = 5;
  public static final int OBJECTS = 6;
  public static final int JBOOPTION_WIZARDNAME = 7;
  public static final int JBOOPTION_WIZARDMENU = 8;
  /**
   * This text takes one argument as {0}; use a format overload rather than getString, or the
   * placeholder is left in the output.
   */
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
  public static final int XML_SOURCEPATH_ERROR = 27;
  public static final int CONFIRM_CLASSPATH_ADDXML = 28;
  public static final int CONFIRM_ADDAPPLICATION = 29;
  public static final int EXISTING_JPX_ERROR = 30;
  public static final int XML_ADD_ERROR = 31;
  /**
   * This text has a line break before {0}, so the argument appears on its own indented line.
   */
  public static final int ALREADY_DEFINED = 32;
  public static final int CONFIRM_ADDPACKAGE = 33;
  /**
   * This text uses both {0} and {1}, so it needs the two-argument format overload.
   */
  public static final int CONFIRM_ADDOBJECTTOPACKAGE = 34;
  /**
   * This text also needs two arguments, {0} and {1}, in that order.
   */
  public static final int OBJECT_ADD_ERROR = 35;
  public static final int DEPLOYMENU = 36;
  public static final int QUICKDEPLOYMENU = 37;
  public static final int MENU_ACTION_ERROR = 38;
  public static final int LINKEND_LOADERROR = 39;
  public static final int ASSOCEND_LOADERROR = 40;
  public static final int RegisterRulesDialogTitle = 41;
  /**
   * {0} is the only argument; it goes at the start of the menu text.
   */
  public static final int CREATEITEMMENU = 42;
  public static final int NEW_JBO_ITEM = 43;
  public static final int TESTER_WAIT_TITLE = 44;
  /**
   * This is the highest key. contents holds 46 entries (indices 0 to 45), so any key of 46 or more
   * has no string in this class.
   */
  public static final int TESTER_WAIT_TEXT = 45;
  

  /**
   * Entry i must hold the string for the key constant whose value is i, because lookups go by
   * array position and not by name. The inline index comments record that pairing. Inserting,
   * removing or reordering an entry shifts every later key onto the wrong text. New strings
   * therefore go at the end, with a matching new constant.
   */
  private static final Object[] contents = {
    
    /* 0 BUSINESS_OBJECT */ "Business Components Manager",
    /* 1 FILE_LABEL */ "\u30d5\u30a1\u30a4\u30eb:",
    /* 2 OBJECT_LABEL */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8:",
    /* 3 ADDPACKAGE */ "\u30d1\u30c3\u30b1\u30fc\u30b8\u306e\u30a4\u30f3\u30dd\u30fc\u30c8...",
    /* 4 VIEWMENU */ "\u30d3\u30e5\u30fc",
    /* 5 DEFINITION */ "\u5b9a\u7fa9",
    /* 6 OBJECTS */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8",
    /* 7 JBOOPTION_WIZARDNAME */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3",
    /* 8 JBOOPTION_WIZARDMENU */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3",
    /* 9 OPEN_EXISTING */ "{0}\u306b\u5c5e\u3059\u308b\u65e2\u5b58\u306e\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u30ed\u30fc\u30c9\u3057\u307e\u3059\u304b\u3002",
    /* 10 BUSINESS_PROJECT */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8",
    /* 11 WIZARD_OPEN_ERROR */ "\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u30aa\u30fc\u30d7\u30f3\u3059\u308b\u969b\u306e\u30a8\u30e9\u30fc",
    /* 12 APPWIZARDNAME */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8",
    /* 13 APPWIZARDPROJECTTYPE */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8",
    /* 14 WIZARDERR1 */ "\u3053\u308c\u306f\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3067\u306f\u306a\u3044\u305f\u3081\u3001{0}\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u7528\u306b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u521d\u671f\u5316\u3057\u307e\u3059\u304b\u3002",
    /* 15 WIZARDERR2 */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u306f\u30d1\u30c3\u30b1\u30fc\u30b8\u304c\u306a\u3044\u305f\u3081\u3001{0}\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002\u30d1\u30c3\u30b1\u30fc\u30b8\u3092\u4f5c\u6210\u3057\u307e\u3059\u304b\u3002",
    /* 16 APPWIZARDMENU */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8...",
    /* 17 DACPROJECTERROR */ "BC4J\u306e\u30d5\u30a9\u30fc\u30e0\u307e\u305f\u306f\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u3001\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306f\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 18 ACTIVEPROJECTERROR */ "\u30a2\u30af\u30c6\u30a3\u30d6\u306a\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u304c\u3042\u308a\u307e\u305b\u3093\u3002",
    /* 19 ADDERRORTITLE */ "\u8ffd\u52a0\u306e\u30a8\u30e9\u30fc",
    /* 20 ADDERRORMSG */ "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30ce\u30fc\u30c9\u306b\u30d5\u30a1\u30a4\u30eb\u3092\u8ffd\u52a0\u3059\u308b\u969b\u306e\u30a8\u30e9\u30fc\u3067\u3059\u3002\u304b\u308f\u308a\u306b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u8ffd\u52a0\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
    /* 21 DELETEERRORTITLE */ "\u524a\u9664\u30a8\u30e9\u30fc",
    /* 22 DELETEERRORMSG */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306f\u3001\u305d\u308c\u306b\u4f9d\u5b58\u3057\u3066\u3044\u308b\u95a2\u4fc2\u3092\u5148\u306b\u524a\u9664\u3057\u306a\u3051\u308c\u3070\u524a\u9664\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 23 DELETECONTAINERTITLE */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306e\u524a\u9664",
    /* 24 OBJECTLOADERROR */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306e\u30ed\u30fc\u30c9\u4e2d\u306e\u30a8\u30e9\u30fc\u3067\u3059:",
    /* 25 BUSINESSOBJECTLOADERROR */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 26 SOURCEPATHERROR */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3002\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30bd\u30fc\u30b9\u30d1\u30b9\u306b{0}\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002",
    /* 27 XML_SOURCEPATH_ERROR */ "\u30bd\u30fc\u30b9\u30d1\u30b9\u307e\u305f\u306f\u30af\u30e9\u30b9\u30d1\u30b9\u3067\u3001JBO\u306eXML\u30d5\u30a1\u30a4\u30eb({0})\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002",
    /* 28 CONFIRM_CLASSPATH_ADDXML */ "\u30af\u30e9\u30b9\u30d1\u30b9\u306bXML\u30d5\u30a1\u30a4\u30eb({0})\u304c\u3042\u308a\u307e\u3059\u3002\u3053\u308c\u3089\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u8ffd\u52a0\u3057\u307e\u3059\u304b\u3002",
    /* 29 CONFIRM_ADDAPPLICATION */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8{0}\u3092\u8ffd\u52a0\u3057\u307e\u3059\u304b\u3002",
    /* 30 EXISTING_JPX_ERROR */ "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u306f\u3059\u3067\u306b\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002{0}\u3092\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 31 XML_ADD_ERROR */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 32 ALREADY_DEFINED */ "\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u3067\u8868\u3055\u308c\u308b\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306f\u3059\u3067\u306b\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n   {0}",
    /* 33 CONFIRM_ADDPACKAGE */ "\u30d1\u30c3\u30b1\u30fc\u30b8{0}\u3092\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3068\u3057\u3066\u8ffd\u52a0\u3057\u307e\u3059\u304b\u3002",
    /* 34 CONFIRM_ADDOBJECTTOPACKAGE */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8{0}\u3092\u30d1\u30c3\u30b1\u30fc\u30b8{1}\u306b\u8ffd\u52a0\u3057\u307e\u3059\u304b\u3002",
    /* 35 OBJECT_ADD_ERROR */ "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8{0}\u3092\u30d1\u30c3\u30b1\u30fc\u30b8{1}\u306b\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 36 DEPLOYMENU */ "\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb",
    /* 37 QUICKDEPLOYMENU */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306e\u30c7\u30d7\u30ed\u30a4...",
    /* 38 MENU_ACTION_ERROR */ "\u30e1\u30cb\u30e5\u30fc\u64cd\u4f5c\u306e\u8d77\u52d5\u30a8\u30e9\u30fc:",
    /* 39 LINKEND_LOADERROR */ "Viewlink\u306f\u3001\u30ea\u30f3\u30af\u3057\u305f\u30d3\u30e5\u30fc\u306e1\u3064\u304c\u306a\u3044\u305f\u3081\u7de8\u96c6\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 40 ASSOCEND_LOADERROR */ "\u30a2\u30bd\u30b7\u30a8\u30fc\u30b7\u30e7\u30f3\u306f\u3001\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306e1\u3064\u304c\u306a\u3044\u305f\u3081\u7de8\u96c6\u3067\u304d\u307e\u305b\u3093\u3002",
    /* 41 RegisterRulesDialogTitle */ "\u30eb\u30fc\u30eb\u306e\u767b\u9332",
    /* 42 CREATEITEMMENU */ "{0}\u306e\u4f5c\u6210...",
    /* 43 NEW_JBO_ITEM */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8...",
    /* 44 TESTER_WAIT_TITLE */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30c6\u30b9\u30c8", 
    /* 45 TESTER_WAIT_TEXT */ "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d6\u30e9\u30a6\u30b6\u306e\u521d\u671f\u5316"
  };


  /**
   * Returns the instance of the <code>ArrayResourceBundle</code> that
   * contains the resources for this bundle.
   *
   * @return The <code>ArrayResourceBundle</code> that contains the
   *         resources for this bundle.
   */
  public static final ArrayResourceBundle getInstance() {
    // Returns the shared bundle loaded once when the class initialises. Every caller gets the same
    // object.
    return resources;
  }


  /**
   * Returns the String with the given key from the resource string table.
   *
   * @param key The key for the resources String
   * @return The resource String.
   */
  public static String getString(int key) {
    // Looks up the entry for key in the loaded bundle. The key should be one of the constants
    // above so that it falls inside the table.
    return resources.getStringImpl(key);
  }

  /**
   * Returns the char with the given key from the resource string table.
   *
   * @param key The key for the resources char
   * @return The resource char.
   */
  public static char getChar(int key) {
    // Every entry in contents here is a String. A char lookup only makes sense for a key whose
    // entry in the loaded bundle holds a char.
    return resources.getCharImpl(key);
  }

  /**
   * Returns the Integer with the given key from the resource string table.
   *
   * @param key The key for the resources int
   * @return The resource int.
   */
  public static Integer getInteger(int key) {
    // As with getChar, the table in this class holds only strings. An Integer lookup depends on
    // what the loaded bundle stores at that key.
    return resources.getIntegerImpl(key);
  }

  /**
   * Overrides the <code>ArrayResourceBundle</code> getContents() method.
   *
   * @return The array that contains the resource values, indexed by key.
   */
  protected Object[] getContents() {
    // Returns the array itself, not a copy. Its order is what ties each key constant to its
    // string.
    return contents;
  }


  /**
   * Returns the formatted String with the given key from the resource
   * string table.
   *
   * @param key The key for the resources String
   * @param arguments An array of objects to be included in this format
   * @return The formatted resource String.
   */
  public static String format(int key, Object[] arguments) {
    // The array elements fill the placeholders in order: element 0 goes to {0}, element 1 to {1},
    // and so on. For CONFIRM_ADDOBJECTTOPACKAGE, passing {"EmpView", "hr"} places EmpView at {0}
    // and hr at {1}.
    return resources.formatImpl(key, arguments);
  }

  /**
   * Returns the formatted String with the given key from the resource
   * string table.
   *
   * @param key The key for the resources String
   * @return The formatted resource String.
   */
  public static String format(int key, Object argument) {
    // A single argument fills {0}. It suits the keys whose text has exactly one placeholder, such
    // as OPEN_EXISTING or CREATEITEMMENU.
    return resources.formatImpl(key, argument);
  }

  /**
   * Returns the formatted String with the given key from the resource
   * string table.
   *
   * @param key The key for the resources String
   * @return The formatted resource String.
   */
  public static String format(int key, Object argument1, Object argument2) {
    // argument1 fills {0} and argument2 fills {1}. Swapping them swaps their positions in the
    // message.
    return resources.formatImpl(key, argument1, argument2);
  }

  /**
   * Returns the formatted String with the given key from the resource
   * string table.
   *
   * @param key The key for the resources String
   * @return The formatted resource String.
   */
  public static String format(int key, Object argument1, Object argument2, Object argument3) {
    // Fills {0}, {1} and {2} in order. No entry in this class's table uses more than {1}.
    return resources.formatImpl(key, argument1, argument2, argument3);
  }

}

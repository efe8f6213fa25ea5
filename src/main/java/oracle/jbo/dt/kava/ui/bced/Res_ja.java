/*
 * Holds the Japanese text for the business component editor's menus, dialogs and messages, each
 * addressed by an int constant equal to its position in the contents array. Callers pass a
 * constant to the static getString, getChar, getInteger or format methods. Those methods all go
 * through one shared bundle, which is resolved once when the class initializes. The static methods
 * never read contents directly; its strings are reached only through an instance's getContents.
 * Lookup is by position, so the constants and the order of the array must stay in step.
 */
package oracle.jbo.dt.kava.ui.bced;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Final, so no subclass can replace the table; as an ArrayResourceBundle its instance text comes
 * from getContents rather than from named keys.
 */
public final class Res_ja extends ArrayResourceBundle
{
    /**
     * Shared by every static accessor and resolved once during class initialization. It uses Res's
     * name and class loader, not Res_ja's, so the static methods read whichever bundle the loader
     * returns for that base name. The cast requires that bundle to be an ArrayResourceBundle; if
     * it is not, the ClassCastException surfaces as a class-initialization error the first time
     * Res_ja is touched.
     */
    private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(
        Res.class.getName(),
        Res.class.getClassLoader());

    public static final int BC4J = 0;
    public static final int MESSAGE_TITLE = 1;
    public static final int FILE_MENU = 2;
    public static final int EDIT_MENU = 3;
    public static final int TESTMENU = 4;
    public static final int OBJECT_MENU = 5;
    public static final int HELP_MENU = 6;
    public static final int CUT_ITEM = 7;
    public static final int COPY_ITEM = 8;
    public static final int PASTE_ITEM = 9;
    public static final int DELETE_ITEM = 10;
    /**
     * The CREATE_DONE text ends in a trailing space, as does LOAD_DONE (28), and that space stays
     * in the string when something is appended to it.
     */
    public static final int PREFERENCES_ITEM = 11;
    public static final int NEW_ITEM = 12;
    public static final int OPEN_ITEM = 13;
    public static final int CLOSE_ITEM = 14;
    public static final int MAKEFILE_ITEM = 15;
    public static final int DEPLOY_ITEM = 16;
    public static final int MAKEPROJECT_ITEM = 17;
    public static final int REBUILDPROJECT_ITEM = 18;
    /**
     * MAKEFILE_ERROR, MAKE_ERROR and NOMAKEFILE_ERROR each hold one {0} slot, so they go through
     * the one-argument format, for example format(MAKE_ERROR, packageName).
     */
    public static final int EXIT_ITEM = 19;
    public static final int HELP_ITEM = 20;
    public static final int HELP_TUTORIAL_ITEM = 21;
    public static final int ABOUT_ITEM = 22;
    /**
     * The DEFAULT_PATH_ERROR text holds a literal [0] as well as a {0} slot, so one argument is
     * expected even though two bracketed markers appear.
     */
    public static final int CREATE_MSG = 23;
    public static final int CREATE_DONE = 24;
    public static final int SELECT_FILE = 25;
    public static final int LOADING_MSG = 26;
    public static final int FILE_EXIST_ERROR = 27;
    /**
     * The USAGE text is the command-line syntax for a JbsApp entry point with its optional
     * -jdevdir, -jbsdir, -jdkdir, -jdbcdir and -project flags. It has no slot, so getString
     * returns it as is.
     */
    public static final int LOAD_DONE = 28;
    /**
     * PROJECT_PATH_ERROR has two slots, {0} then {1}, and so needs the two-argument format, as in
     * format(PROJECT_PATH_ERROR, projectName, projectPath).
     */
    public static final int LOAD_ERROR = 29;
    public static final int EDIT_ITEM_ = 30;
    public static final int ADDCOMPONENT = 31;
    public static final int MAKEFILE_ERROR = 32;
    public static final int MAKE_ERROR = 33;
    public static final int NOMAKEFILE_ERROR = 34;
    public static final int JPX_FILE_DESCRIPTION = 35;
    public static final int DEFAULT_PATH_ERROR = 36;
    public static final int XML_FILE_DESCRIPTION = 37;
    public static final int ADDERRORTITLE = 38;
    public static final int ADDERRORMSG = 39;
    public static final int SAVE_PROPS_ERROR = 40;
    /**
     * The ABOUT_TITLE entry has the same escaped text as ABOUT_ITEM (22). They are separate
     * indices, so either one can be reworded without touching the other.
     */
    public static final int USAGE = 41;
    /**
     * JDKVERSION and OSNAME take one argument each; format(JDKVERSION, "1.2") produces the entry
     * with {0} replaced, giving "JDK=1.2".
     */
    public static final int PROJECT_PATH_ERROR = 42;
    public static final int PREVIOUS_MAKEFILE = 43;
    public static final int BOM_HELP = 44;
    public static final int ILLEGAL_PROJECT = 45;
    public static final int ADD_XML_INSTRUCTIONS = 46;
    public static final int BROWSER_ERROR = 47;
    /**
     * The PATH_QUESTION entry has the same text as PROJECT_DIR (69), yet each keeps its own index.
     */
    public static final int NO_BROWSER = 48;
    public static final int COPYRIGHT = 49;
    public static final int ORACLE_INC = 50;
    public static final int RIGHTS_RESERVED = 51;
    /**
     * DIRCREATE_ERROR (65), DIR_CREATE (75) and DIR_CREATE_ERROR (77) are three distinct entries
     * with different texts despite their similar names, so choose by number and not by name.
     */
    public static final int OTHER_ABOUT_TEXT = 52;
    public static final int OK_TEXT = 53;
    public static final int ABOUT_TITLE = 54;
    public static final int JDKVERSION = 55;
    public static final int OSNAME = 56;
    public static final int PROJECT_QUESTION = 57;
    public static final int PROJECT_PROMPT = 58;
    public static final int PACKAGE_QUESTION = 59;
    public static final int PACKAGE_PROMPT = 60;
    public static final int PATH_QUESTION = 61;
    public static final int JPX_PATH = 62;
    public static final int BROWSE_BUTTON = 63;
    public static final int PANEL_NAME = 64;
    public static final int DIRCREATE_ERROR = 65;
    public static final int JPREXISTS_ERROR = 66;
    public static final int ILLEGAL_PACKAGE_NAME = 67;
    public static final int ILLEGAL_PROJECTE_NAME = 68;
    public static final int PROJECT_DIR = 69;
    public static final int OUTPUT_DIR = 70;
    public static final int OPTIONS_NAME = 71;
    public static final int HELP_DIR = 72;
    /**
     * In both EXISTING_DEPLOY and EXISTING_MAKE (87), {1} comes before {0} in the text, so the
     * second argument is shown first. The first argument then appears alone on an indented line
     * after a newline. For example, format(EXISTING_DEPLOY, scriptPath, target) places target at
     * the start and scriptPath on the line below.
     */
    public static final int ORACLEHOME = 73;
    public static final int BROWSER_CMD = 74;
    public static final int DIR_CREATE = 75;
    public static final int NO_FILE = 76;
    /**
     * MAKEFILE_NAME has a single slot, so format(MAKEFILE_NAME, "pkg.mk") yields "Makefile:
     * pkg.mk".
     */
    public static final int DIR_CREATE_ERROR = 77;
    public static final int JAR_FILE_DESCRIPTION = 78;
    public static final int JAR_LABEL = 79;
    public static final int DO_MAKE_MESSAGE = 80;
    public static final int UNDEF_OHOME = 81;
    public static final int UNDEF_HELP = 82;
    public static final int DEPLOYPANEL_HINT = 83;
    public static final int DEPLOY_JDK11 = 84;
    public static final int NODEPLOYTYPE = 85;
    public static final int EXISTING_DEPLOY = 86;
    public static final int EXISTING_MAKE = 87;
    public static final int MAKEPANEL_HINT = 88;
    public static final int DEPLOYMAKELABEL = 89;
    public static final int MAKEFILE_NAME = 90;
    public static final int MAKEFILE_GEN = 91;
    public static final int CONFIGMENU = 92;

    /**
     * Returns the bundle resolved at class initialization, the same object on every call. It is
     * whatever the loader returned for Res's name, typed as ArrayResourceBundle, and not
     * necessarily an instance of this class.
     */
    public static final ArrayResourceBundle getInstance()
    {
        return resources;
    }

    /**
     * Takes one of the constants above and looks it up in the shared bundle. The text returned is
     * that bundle's entry at the index, which need not come from this class's contents.
     */
    public static String getString(int index)
    {
        return resources.getStringImpl(index);
    }

    /**
     * Reads the entry at index through the shared bundle's getCharImpl. Every entry in this table
     * is a String, so what comes back for these indices depends on how getCharImpl handles a
     * String.
     */
    public static char getChar(int index)
    {
        return resources.getCharImpl(index);
    }

    /**
     * Like getChar, this goes through the shared bundle, here through getIntegerImpl. No entry in
     * this table is an Integer, so the result for these indices rests on that method's handling of
     * a String.
     */
    public static Integer getInteger(int index)
    {
        return resources.getIntegerImpl(index);
    }

    /**
     * Returns the shared static array itself and not a copy, so every instance sees the same 93
     * entries, and a write into the array would be seen by all of them.
     */
    protected Object[] getContents()
    {
        return contents;
    }

    private static final Object[] contents = {

            /* 0 */     "Oracle JDeveloper\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30A8\u30C7\u30A3\u30BF",

            /* 1 */     "Business Components for Java",

            /* 2 */   "\u30D5\u30A1\u30A4\u30EB",

            /* 3 */   "\u7DE8\u96C6",

            /* 4 */   "\u30C6\u30B9\u30C8...",

            /* 5 */     "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8",

            /* 6 */    "\u30D8\u30EB\u30D7",

            /* 7 */    "\u5207\u53D6\u308A",

            /* 8 */     "\u30B3\u30D4\u30FC",

            /* 9 */     "\u8CBC\u4ED8\u3051",

            /* 10 */    "\u524A\u9664",

            /* 11 */    "\u30D7\u30EA\u30D5\u30A1\u30EC\u30F3\u30B9...",

            /* 12 */    "\u65B0\u898F...",

            /* 13 */    "\u958B\u304F...",

            /* 14 */    "\u9589\u3058\u308B",

            /* 15 */    "Makefile\u306E\u751F\u6210...",

            /* 16 */    "\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8\u306E\u751F\u6210...",

            /* 17 */    "\u30E1\u30A4\u30AF",

            /* 18 */    "\u518D\u30D3\u30EB\u30C9",

            /* 19 */    "\u7D42\u4E86",

            /* 20 */    "\u30D8\u30EB\u30D7\u76EE\u6B21",

            /* 21 */    "\u30D8\u30EB\u30D7\u30FB\u30C1\u30E5\u30FC\u30C8\u30EA\u30A2\u30EB",

            /* 22 */    "\u30D0\u30FC\u30B8\u30E7\u30F3\u60C5\u5831",

            /* 23 */    "JBO\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u3092\u4F5C\u6210\u4E2D",

            /* 24 */    "\u4F5C\u6210\u5B8C\u4E86\u3002 ",

            /* 25 */    "jpx\u30D5\u30A1\u30A4\u30EB\u3092\u9078\u629E\u3002",

            /* 26 */    "JBO\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u3092\u6B21\u306E\u3082\u306E\u304B\u3089\u30ED\u30FC\u30C9\u4E2D:",

            /* 27 */    "\u30D5\u30A1\u30A4\u30EB\u304C\u3042\u308A\u307E\u305B\u3093:",

            /* 28 */    "\u30ED\u30FC\u30C9\u5B8C\u4E86\u3002 ",

            /* 29 */    "\u30ED\u30FC\u30C9\u30FB\u30A8\u30E9\u30FC",

            /* 30 */    "\u7DE8\u96C6...",

            /* 31 */    "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8/\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u8FFD\u52A0...",

            /* 32 */    "\u30D1\u30C3\u30B1\u30FC\u30B8{0}\u306EMakefile\u751F\u6210\u4E2D\u306E\u30A8\u30E9\u30FC",

            /* 33 */    "\u30D1\u30C3\u30B1\u30FC\u30B8{0}\u306E\u4F5C\u6210\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002",

            /* 34 */    "\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002\u30D1\u30C3\u30B1\u30FC\u30B8{0}\u306EMakefile\u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002",

            /* 35 */    "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8",

            /* 36 */    "JDeveloper\u306E\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u30FB\u30D1\u30B9\u304C\u5F15\u6570[0]\u3068\u3057\u3066\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\u6B21\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30B9\u3092\u4F7F\u7528: {0}",

            /* 37 */    "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8",

            /* 38 */    "\u8FFD\u52A0\u306E\u30A8\u30E9\u30FC",

            /* 39 */    "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u30FB\u30CE\u30FC\u30C9\u306B\u30D5\u30A1\u30A4\u30EB\u3092\u8FFD\u52A0\u3059\u308B\u969B\u306E\u30A8\u30E9\u30FC\u3067\u3059\u3002\u304B\u308F\u308A\u306B\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306B\u8FFD\u52A0\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 40 */    "\u30D7\u30ED\u30D1\u30C6\u30A3\u30FB\u30D5\u30A1\u30A4\u30EB\u3092\u4FDD\u5B58\u3067\u304D\u307E\u305B\u3093\u3002\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u306F\u8AAD\u53D6\u308A\u5C02\u7528\u3067\u3059\u304B\u3002",

            /* 41 */    "\u4F7F\u7528\u65B9\u6CD5:java oracle.jbo.dt.ui.jbs.JbsApp [-jdevdir JDevBaseDir] [-jbsdir JboOutputDir] [-jdkdir JdkBaseDir] [-jdbcdir JdbcBaseDir] [-project project.jpx]",

            /* 42 */    "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8{0}\u304C\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u30FB\u30D1\u30B9{1}\u3067\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002",

            /* 43 */    "makefile({0})\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u3066\u3044\u307E\u3059\u3002\u4E0A\u66F8\u304D\u3057\u307E\u3059\u304B\u3002",

            /* 44 */    "Oracle JDeveloper Business Component Editor Help",

            /* 45 */    "\u7121\u52B9\u306A\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306E\u30D5\u30A1\u30A4\u30EB\u3067\u3059\u3002",

            /* 46 */    "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306BXML\u30D5\u30A1\u30A4\u30EB\u3092\u8FFD\u52A0\u3059\u308B\u306B\u306F\u3001\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u4E0A\u306E\u300C\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8/\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u8FFD\u52A0\u300D\u30DD\u30C3\u30D7\u30A2\u30C3\u30D7\u30FB\u30E1\u30CB\u30E5\u30FC\u3092\u4F7F\u7528\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 47 */    "\u6B21\u306E\u30B3\u30DE\u30F3\u30C9\u3067\u30D8\u30EB\u30D7\u30FB\u30D6\u30E9\u30A6\u30B6\u3092\u8D77\u52D5\u3067\u304D\u307E\u305B\u3093\u3002 {0}",

            /* 48 */    "\u30D6\u30E9\u30A6\u30B6\u30FB\u30B3\u30DE\u30F3\u30C9\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u306A\u3044\u305F\u3081\u3001\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30FB\u30D8\u30EB\u30D7\u30FB\u30D6\u30E9\u30A6\u30B6\u3067\u30D8\u30EB\u30D7\u306E\u76EE\u6B21\u3092\u8868\u793A\u3057\u307E\u3059\u3002\u7DE8\u96C6->\u30D7\u30EA\u30D5\u30A1\u30EC\u30F3\u30B9\u30FB\u30E1\u30CB\u30E5\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30D6\u30E9\u30A6\u30B6\u30FB\u30B3\u30DE\u30F3\u30C9\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 49 */     "Copyright (c) 2000,",

            /* 50 */     "Oracle Corporation ",

            /* 51 */     "All Rights Reserved",

            /* 52 */     "\nOracle\u3001JD Edwards\u304A\u3088\u3073PeopleSoft\u306FOracle Corporation\u304A\u3088\u3073\u305D\u306E\u95A2\u9023\u4F01\u696D\u306E\u767B\u9332\u5546\u6A19\u3067\u3059\u3002\u305D\u306E\u4ED6\u306E\u540D\u79F0\u306F\u3001\u305D\u308C\u305E\u308C\u306E\u6240\u6709\u8005\u306E\u5546\u6A19\u307E\u305F\u306F\u767B\u9332\u5546\u6A19\u3067\u3059\u3002",

            /* 53 */     "OK",

            /* 54 */     "\u30D0\u30FC\u30B8\u30E7\u30F3\u60C5\u5831",

            /* 55 */     "JDK={0}",

            /* 56 */     "\u30AA\u30DA\u30EC\u30FC\u30C6\u30A3\u30F3\u30B0\u30FB\u30B7\u30B9\u30C6\u30E0={0}",

            /* 57 */     "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u540D\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 58 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u540D:",

            /* 59 */     "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 60 */     "\u30D1\u30C3\u30B1\u30FC\u30B8\u540D:",

            /* 61 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA:",

            /* 62 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB:",

            /* 63 */     "\u53C2\u7167... ",

            /* 64 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8",

            /* 65 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u304A\u3088\u3073\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30D1\u30C3\u30B1\u30FC\u30B8\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002",

            /* 66 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002\u30D5\u30A1\u30A4\u30EB\u304C\u3059\u3067\u306B{0}\u306B\u5B58\u5728\u3057\u3066\u3044\u307E\u3059\u3002",

            /* 67 */     "\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u304C\u4E0D\u6B63\u3067\u3059\u3002",

            /* 68 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u540D\u304C\u4E0D\u6B63\u3067\u3059\u3002",

            /* 69 */     "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA:",

            /* 70 */     "\u30AF\u30E9\u30B9\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA:",

            /* 71 */     "\u30B7\u30B9\u30C6\u30E0\u30FB\u30D1\u30B9:",

            /* 72 */     "\u30D8\u30EB\u30D7\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA:",

            /* 73 */     "Oracle\u30DB\u30FC\u30E0\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA:",

            /* 74 */     "\u30D6\u30E9\u30A6\u30B6\u3092\u8D77\u52D5\u3059\u308B\u30B3\u30DE\u30F3\u30C9:",

            /* 75 */     "\u6307\u5B9A\u3057\u305F\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u304C\u5B58\u5728\u3057\u307E\u305B\u3093\u3002\u4F5C\u6210\u3057\u307E\u3059\u304B\u3002",

            /* 76 */     "\u6307\u5B9A\u3057\u305F\u30D5\u30A1\u30A4\u30EB\u307E\u305F\u306F\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u304C\u5B58\u5728\u3057\u307E\u305B\u3093\u3002",

            /* 77 */     "\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u304C\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002",

            /* 78 */     "JAR\u304A\u3088\u3073Zip\u30D5\u30A1\u30A4\u30EB",

            /* 79 */     "JAR\u307E\u305F\u306FZip\u30D5\u30A1\u30A4\u30EB:",

            /* 80 */     "\u30D1\u30C3\u30B1\u30FC\u30B8\u306E\u300C\u30E1\u30A4\u30AF\u300D\u3092\u5B9F\u884C\u3057\u305F\u3053\u3068\u3092\u78BA\u8A8D\u3057\u3066\u304F\u3060\u3055\u3044\u3002\u307E\u305F\u3001\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u3092\u30BF\u30FC\u30B2\u30C3\u30C8\u306B\u30C7\u30D7\u30ED\u30A4\u3057\u305F\u3053\u3068\u3082\u78BA\u8A8D\u3057\u305F\u4E0A\u3067\u3001\u64CD\u4F5C\u3092\u7D99\u7D9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 81 */     "Oracle\u30DB\u30FC\u30E0\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u304C\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\u300C\u30D7\u30ED\u30D1\u30C6\u30A3\u300D\u30C0\u30A4\u30A2\u30ED\u30B0\u3067\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 82 */     "\u6B21\u306E\u30D8\u30EB\u30D7\u30FB\u30D5\u30A1\u30A4\u30EB\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002Winhelp\u306E\u30D8\u30EB\u30D7\u30FB\u30D5\u30A1\u30A4\u30EB\u304C\u6B63\u3057\u304F\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u3055\u308C\u3066\u3044\u308B\u304B\u78BA\u8A8D\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 83 */    "\u3053\u306E\u30D1\u30CD\u30EB\u3067\u306F\u3001\u9078\u629E\u3057\u305F\u30D7\u30E9\u30C3\u30C8\u30D5\u30A9\u30FC\u30E0\u306B\u30C7\u30D7\u30ED\u30A4\u3059\u308B\u305F\u3081\u306E\u30B7\u30A7\u30EB\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u751F\u6210\u3057\u307E\u3059\u3002",

            /* 84 */    "JDK1.1\u7528\u306E\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u751F\u6210\u3067\u304D\u307E\u305B\u3093\u3002JDK1.2\u306B\u5909\u66F4\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 85 */    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u5185\u306E\u3069\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30E2\u30B8\u30E5\u30FC\u30EB\u3082\u3001\u30C7\u30D7\u30ED\u30A4\u306E\u30BF\u30A4\u30D7 {0}\u3092\u30B5\u30DD\u30FC\u30C8\u3057\u3066\u3044\u307E\u305B\u3093\u3002\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8\u306F\u751F\u6210\u3055\u308C\u307E\u305B\u3093\u3002",

            /* 86 */    "{1}\u7528\u306E\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8\u304C\u5B58\u5728\u3057\u3066\u3044\u307E\u3059\u3002\n      {0}\n\n\u3053\u306E\u30D5\u30A1\u30A4\u30EB\u3092\u518D\u751F\u6210\u3057\u307E\u3059\u304B\u3002",

            /* 87 */    "{1}\u7528\u306EMakefile\u304C\u5B58\u5728\u3057\u3066\u3044\u307E\u3059\u3002\n      {0}\n\n\u3053\u306E\u30D5\u30A1\u30A4\u30EB\u3092\u518D\u751F\u6210\u3057\u307E\u3059\u304B\u3002",

            /* 88 */    "Makefile\u5185\u306E\u30BF\u30FC\u30B2\u30C3\u30C8\u3068\u3057\u3066\u751F\u6210\u3059\u308B\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            /* 89 */    "\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8Makefile\u30BF\u30FC\u30B2\u30C3\u30C8\u306E\u9078\u629E:",

            /* 90 */    "Makefile: {0}",

            /* 91 */    "Makefile\u306E\u751F\u6210",

            /* 92 */    "\u30B3\u30F3\u30D5\u30A3\u30AE\u30E5\u30EC\u30FC\u30B7\u30E7\u30F3..."};

  /**
   * General form, in which subValues supplies the arguments in order, element 0 for {0} and
   * element 1 for {1}. It fits when the number of arguments is only known at run time; the
   * fixed-arity overloads below cover one, two and three values.
   */
  public static String format(int index, Object[] subValues)
  {
    // Formats through the shared bundle, so the pattern used is that bundle's entry at index, the
    // same one getString would return.
    return resources.formatImpl(index, subValues);
  }
  /**
   * For entries with a single {0} slot, such as 32 to 34, 36, 47, 55, 56, 66, 85 and 90.
   */
  public static String format(int index, Object subValue)
  {
    return resources.formatImpl(index, subValue);
  }
  /**
   * For two-slot entries such as PROJECT_PATH_ERROR, EXISTING_DEPLOY and EXISTING_MAKE. subValue
   * fills {0} and subValue2 fills {1}, wherever those slots sit in the text.
   */
  public static String format(int index, Object subValue, Object subValue2)
  {
    return resources.formatImpl(index, subValue, subValue2);
  }
  /**
   * Takes three values, although no entry in this table has a {2} slot.
   */
  public static String format(int index, Object subValue, Object subValue2, Object subValue3)
  {
    // As with the other overloads, the arguments go to formatImpl on the shared bundle and not on
    // this class's own table.
    return resources.formatImpl(index, subValue, subValue2, subValue3);
  }
}

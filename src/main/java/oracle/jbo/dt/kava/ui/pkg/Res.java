/*
 * Resource bundle of this package's UI strings, looked up by int index. The static block first
 * obtains the bundle instance through BundleLoader using this class's name and loader. It then
 * fills contents with the default strings, whose positions match the constants 0 through 36. The
 * static helpers all forward to that loaded instance, so callers never touch contents directly.
 * Placeholders such as {0} are filled by the format overloads.
 */
package oracle.jbo.dt.kava.ui.pkg;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class Res extends ArrayResourceBundle {


  private static final ArrayResourceBundle resources;

  /**
   * Each constant is a position in contents. Adding a string means appending it at the next index
   * and giving it a new constant with that number.
   */
  public static final int CONNECTION_NAME_                                       = 0;
  public static final int ADD_                                                   = 1;
  public static final int USER_NAME_                                             = 2;
  public static final int CONNECT_STRING_                                        = 3;
  public static final int EDIT_                                                  = 4;
  public static final int TEST_CONNECTION                                        = 5;
  public static final int CONNECTIONS                                            = 6;
  public static final int SUCCESSFUL_CONNECTION                                  = 7;
  public static final int CONNECTION_COMPLETE                                    = 8;
  public static final int CONNECTION_PROMPT                                      = 9;
  public static final int CONNECTION_SAVE_ERROR                                  = 10;
  public static final int DEFAULT_CONNECT_NAME                                   = 11;
  public static final int DEFAULT_IIOP_NAME                                      = 12;
  public static final int DEFAULT_HTTP_NAME                                      = 13;
  public static final int SQL_LABEL                                              = 14;
  public static final int TYPEMAP_LABEL                                          = 15;
  public static final int SQL_O8                                                 = 16;
  public static final int SQL_O7                                                 = 17;
  public static final int SQL_OLITE                                              = 18;
  public static final int SQL_JDBC                                               = 19;
  public static final int CONNECTION_NAME_TREE                                   = 20;
  public static final int SQLFLAVOR_NAME                                         = 21;
  public static final int TYPEMAP_NAME                                           = 22;
  public static final int CONNECTERRORXX                                         = 23;
  public static final int JDBCDRIVERERRORXX                                      = 24;
  public static final int UNABLE_TO_CONNECT_                                     = 25;
  public static final int CONNECTIONWAIT                                         = 26;
  public static final int CONNECTIONTESTWAIT                                     = 27;
  public static final int RECONNECTERROR                                         = 28;
  public static final int PLEASECONNECT                                          = 29;
  public static final int CONNECTION_DIALOG                                      = 30;
  public static final int CONNECTION_NAME                                        = 31;
  public static final int CONNECTION_ERROR_                                      = 32;
  public static final int COULDN_T_LOAD_THE                                      = 33;
  public static final int ERRORTITLE                                             = 34;
  public static final int NONAMEERROR                                            = 35;
  public static final int CONNECTSUCCESS                                         = 36;

  static 
  {
    resources = (ArrayResourceBundle)BundleLoader.getBundle( Res.class.getName(), Res.class.getClassLoader() );

    // Entry order must follow the constants: for example index 20, CONNECTION_NAME_TREE, is
    // "Connection: {0}". Inserting an entry mid-array shifts every later lookup.
    contents = (new Object[] {
      "Connection Name:",
      "Add...",
      "User Name:",
      "Connect String:",
      "Edit...",
      "Test Connection",
      "Connection",
      "Successful Connection!",
      "Connection Complete",
      "Select the named database connection to use for the Business Components Project.",
      "Error in saving connection definitions file.",
      "Connection",
      "IIOPConnect",
      "HTTPConnect",
      "SQL Flavor:",
      "Type Map:",
      "Oracle8",
      "Oracle7",
      "Oracle Lite",
      "SQL92",
      "Connection: {0}",
      "SQL Dialect: {0}",
      "Type Map: {0}",
      "Connect Error",
      "JDBCDriverError",
      "Unable to connect.",
      "Connecting to {0}",
      "Connection",
      "The named connection you have requested ({0}) is not defined.  Please specify another connection:",
      "Please specify a connection to use:",
      "Connection Dialog",
      "Connection Name",
      "Connection error.",
      "Couldn't load the driver.",
      "Error",
      "Please supply a name for this component.",
      "Connection succeeded."
    });
  }

  /**
   * Returns the instance loaded by BundleLoader, not a new Res.
   */
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * Looks up by index through the loaded bundle, so a localised bundle can supply a different text
   * than contents here.
   */
  public static String getString(int i)
  {
    return resources.getStringImpl(i);
  }

  public static char getChar(int i)
  {
    return resources.getCharImpl(i);
  }

  public static Integer getInteger(int i)
  {
    return resources.getIntegerImpl(i);
  }

  /**
   * Supplies the array the base bundle indexes into.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Substitutes args into the entry's placeholders; for example, format(CONNECTION_NAME_TREE,
   * name) fills the {0} in "Connection: {0}".
   */
  public static String format(int i, Object args[])
  {
    return resources.formatImpl(i, args);
  }

  public static String format(int i, Object arg)
  {
    return resources.formatImpl(i, arg);
  }

  public static String format(int i, Object arg, Object arg1)
  {
    return resources.formatImpl(i, arg, arg1);
  }

  public static String format(int i, Object arg, Object arg1, Object arg2)
  {
    return resources.formatImpl(i, arg, arg1, arg2);
  }

  /**
   * Declared without an initializer, so the array assigned in the static block is the value that
   * stays.
   */
  private static final Object contents[];
}

/*
 * Japanese text table for the connection dialogs and messages, looked up by integer ID through
 * static helpers. Each public int constant is an index into the contents array, so constants and
 * entries must stay in the same order. The static block fills the shared resources field once,
 * when the class is loaded, and every static accessor and format overload delegates to that bundle
 * rather than to a new instance. Entries containing {0}, such as CONNECTION_NAME_TREE,
 * CONNECTIONWAIT and RECONNECTERROR, are meant for the format overloads, which fill the
 * placeholder with their arguments.
 */
package oracle.jbo.dt.kava.ui.pkg;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * ResourceBundle wrapper class
 */
public final class Res_ja extends ArrayResourceBundle 
{
  /**
   * Shared bundle behind all the static lookups, assigned only in the static initializer; it is
   * whatever BundleLoader returns for the Res base name, not necessarily this instance.
   */
  private static final ArrayResourceBundle resources;
  // Constant table
  public static final int CONNECTION_NAME_ = 0;  public static final int ADD_ = 1;  public static final int USER_NAME_ = 2;  public static final int CONNECT_STRING_ = 3;  public static final int EDIT_ = 4;  public static final int TEST_CONNECTION = 5;  public static final int CONNECTIONS = 6;  public static final int SUCCESSFUL_CONNECTION = 7;  public static final int CONNECTION_COMPLETE = 8;  public static final int CONNECTION_PROMPT = 9;  public static final int CONNECTION_SAVE_ERROR = 10;  public static final int DEFAULT_CONNECT_NAME = 11;  public static final int DEFAULT_IIOP_NAME = 12;  public static final int DEFAULT_HTTP_NAME = 13;  public static final int SQL_LABEL = 14;  public static final int TYPEMAP_LABEL = 15;  public static final int SQL_O8 = 16;  public static final int SQL_O7 = 17;  public static final int SQL_OLITE = 18;  public static final int SQL_JDBC = 19;  public static final int CONNECTION_NAME_TREE = 20;  public static final int SQLFLAVOR_NAME = 21;  public static final int TYPEMAP_NAME = 22;  public static final int CONNECTERRORXX = 23;  public static final int JDBCDRIVERERRORXX = 24;  public static final int UNABLE_TO_CONNECT_ = 25;  public static final int CONNECTIONWAIT = 26;  public static final int CONNECTIONTESTWAIT = 27;  public static final int RECONNECTERROR = 28;  public static final int PLEASECONNECT = 29;  public static final int CONNECTION_DIALOG = 30;  public static final int CONNECTION_NAME = 31;  public static final int CONNECTION_ERROR_ = 32;  public static final int COULDN_T_LOAD_THE = 33;  public static final int ERRORTITLE = 34;  public static final int NONAMEERROR = 35;  public static final int CONNECTSUCCESS = 36;
  // Message table
  private static final Object[] contents =
  {
    // LOCALIZE THIS
    /*CONNECTION_NAME_*/"\u63A5\u7D9A\u540D:",
    /*ADD_*/"\u8FFD\u52A0...",
    /*USER_NAME_*/"\u30E6\u30FC\u30B6\u30FC\u540D:",
    /*CONNECT_STRING_*/"\u63A5\u7D9A\u6587\u5B57\u5217:",
    /*EDIT_*/"\u7DE8\u96C6...",
    /*TEST_CONNECTION*/"\u63A5\u7D9A\u306E\u30C6\u30B9\u30C8",
    /*CONNECTIONS*/"\u63A5\u7D9A",
    /*SUCCESSFUL_CONNECTION*/"\u63A5\u7D9A\u306B\u6210\u529F",
    /*CONNECTION_COMPLETE*/"\u63A5\u7D9A\u306E\u5B8C\u4E86",
    /*CONNECTION_PROMPT*/"\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306B\u4F7F\u7528\u3059\u308B\u3001\u540D\u524D\u4ED8\u304D\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002",
    /*CONNECTION_SAVE_ERROR*/"\u63A5\u7D9A\u5B9A\u7FA9\u30D5\u30A1\u30A4\u30EB\u306E\u4FDD\u5B58\u3067\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002",
    /*DEFAULT_CONNECT_NAME*/"Connection",
    /*DEFAULT_IIOP_NAME*/"IIOPConnect",
    /*DEFAULT_HTTP_NAME*/"HTTPConnect",
    /*SQL_LABEL*/"SQL\u30B9\u30BF\u30A4\u30EB:",
    /*TYPEMAP_LABEL*/"\u30BF\u30A4\u30D7\u30FB\u30DE\u30C3\u30D7:",
    /*SQL_O8*/"Oracle8",
    /*SQL_O7*/"Oracle7",
    /*SQL_OLITE*/"Oracle Lite",
    /*SQL_JDBC*/"SQL92",
    /*CONNECTION_NAME_TREE*/"\u63A5\u7D9A: {0}",
    /*SQLFLAVOR_NAME*/"SQL\u8A00\u8A9E: {0}",
    /*TYPEMAP_NAME*/"\u30BF\u30A4\u30D7\u30FB\u30DE\u30C3\u30D7: {0}",
    /*CONNECTERRORXX*/"\u63A5\u7D9A\u30A8\u30E9\u30FC",
    /*JDBCDRIVERERRORXX*/"JDBCDriverError",
    /*UNABLE_TO_CONNECT_*/"\u63A5\u7D9A\u3067\u304D\u307E\u305B\u3093\u3002",
    /*CONNECTIONWAIT*/"{0}\u306B\u63A5\u7D9A\u4E2D",
    /*CONNECTIONTESTWAIT*/"\u63A5\u7D9A",
    /*RECONNECTERROR*/"\u8981\u6C42\u3057\u305F\u540D\u524D\u6307\u5B9A\u306E\u63A5\u7D9A({0})\u306F\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\u5225\u306E\u63A5\u7D9A\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044:",
    /*PLEASECONNECT*/"\u4F7F\u7528\u3059\u308B\u63A5\u7D9A\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044:",
    /*CONNECTION_DIALOG*/ "\u63A5\u7D9A\u30C0\u30A4\u30A2\u30ED\u30B0",
    /*CONNECTION_NAME*/"\u63A5\u7D9A\u540D",
    /*CONNECTION_ERROR_*/"\u63A5\u7D9A\u30A8\u30E9\u30FC\u3002",
    /*COULDN_T_LOAD_THE*/"\u30C9\u30E9\u30A4\u30D0\u3092\u30ED\u30FC\u30C9\u3067\u304D\u307E\u305B\u3093\u3002",
    /*ERRORTITLE*/"\u30A8\u30E9\u30FC",
    /*NONAMEERROR*/"\u3053\u306E\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u306E\u540D\u524D\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",
    /*CONNECTSUCCESS*/"\u63A5\u7D9A\u306B\u6210\u529F\u3057\u307E\u3057\u305F\u3002",
  };

  /**
   * Returns the shared bundle, so callers can use the instance-level ArrayResourceBundle API
   * instead of the static helpers.
   */
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }
  
  /**
   * Looks up the entry whose index is resid, for example CONNECTIONS (6) selects the seventh
   * string in contents; resid must lie between 0 and 36 inclusive.
   */
  public static String getString(int resid)
  {
    return resources.getStringImpl(resid);
  }
  /**
   * Delegates to getCharImpl on the shared bundle, so the result depends on how that bundle
   * converts the stored String entry.
   */
  public static char getChar(int resid)
  {
    return resources.getCharImpl(resid);
  }
  /**
   * Delegates to getIntegerImpl on the shared bundle; every entry in this table is a String.
   */
  public static Integer getInteger(int resid)
  {
    return resources.getIntegerImpl(resid);
  }
  /**
   * Supplies the table the ArrayResourceBundle base class reads, so adding a constant requires
   * adding an entry at the matching array position.
   */
  protected Object[] getContents()
  {
    return contents;
  }
  /**
   * Substitutes args into the entry at resid, so args[0] fills {0}; for example,
   * format(CONNECTIONWAIT, new Object[]{name}) yields the waiting message for that connection
   * name.
   */
  public static String format(int resid, Object[] args)
  {
    return resources.formatImpl(resid, args);
  }
  /**
   * Convenience form for one-placeholder entries such as SQLFLAVOR_NAME or TYPEMAP_NAME.
   */
  public static String format(int resid, Object arg)
  {
    return resources.formatImpl(resid, arg);
  }
  /**
   * Two-argument form; the second argument fills {1}, which no entry in this table contains.
   */
  public static String format(int resid, Object arg1, Object arg2)
  {
    return resources.formatImpl(resid, arg1, arg2);
  }
  /**
   * Three-argument form passed straight to formatImpl; arguments beyond the placeholders an entry
   * contains have no slot to fill.
   */
  public static String format(int resid, Object arg1, Object arg2,
                              Object arg3)
  {
    return resources.formatImpl(resid, arg1, arg2, arg3);
  }

  /**
   * Runs once at class load, after contents is initialized, so resources is set before any static
   * helper can be called.
   */
  static
  {
    // Uses the Res class name and class loader, so BundleLoader decides which locale variant is
    // returned.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(
                                            Res.class.getName(), Res.class.getClassLoader());
  }
}

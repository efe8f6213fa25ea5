/*
 * Holds a fixed table of localized message texts and static helpers that look up, format and
 * convert entries by integer index. The helpers do not read the table directly: they go through a
 * shared bundle loaded once, at class initialization, by BundleLoader under the name of
 * oracle.jbo.dt.kava.Res and with that class's loader. The public int constants are the indexes,
 * and getContents hands the table to the ArrayResourceBundle base class when an instance is used
 * as a bundle.
 */
package oracle.jbo.dt.kava;

import javax.swing.KeyStroke;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Final, so the entry order in contents can only change here, together with the index constants.
 */
public final class Res_ja
  extends ArrayResourceBundle
{

  public Res_ja()
  {
  }

  /**
   * Caches the Class found by classForName so that the initializer below looks the class up once
   * and uses it both for the bundle name and for its class loader.
   */
  private static Class resClass;
  /**
   * Static fields initialize in textual order, so resClass is still null here; the first operand
   * loads and stores the class and the second reuses it. A missing class surfaces as
   * NoClassDefFoundError thrown during class initialization, so no static member of this class can
   * be used.
   */
  private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(resClass == null ? (resClass = classForName("oracle.jbo.dt.kava.Res")).getName() : resClass.getName(), (resClass != null ? resClass : (resClass = classForName("oracle.jbo.dt.kava.Res"))).getClassLoader());
  /**
   * Each constant is a position in contents: 0 through 30 index the 31 entries in order, so adding
   * an entry means appending to the array and adding the next number.
   */
  public static final int REMOTENODENAME = 0;
  public static final int COMMONNODENAME = 1;
  public static final int XMLTABLABEL = 2;
  public static final int XMLMENULABEL = 3;
  public static final int LOADERRORTITLE = 4;
  public static final int LOADFINDERROR = 5;
  public static final int LOADING = 6;
  public static final int DONELOADING = 7;
  public static final int UPGRADEERROR = 8;
  public static final int JBO_XMLHINT = 9;
  public static final int GENERIC_JPXHINT = 10;
  public static final int GENERIC_XMLHINT = 11;
  public static final int PARSE_ERROR = 12;
  public static final int NODE_CREATE_ERROR = 13;
  public static final int JBORT_LIBRARY = 14;
  public static final int JBO_VBRT_LIBRARY = 15;
  public static final int JBO_VBCLIENT_LIBRARY = 16;
  public static final int JBO_O8RT_LIBRARY = 17;
  public static final int JBO_O8CLIENT_LIBRARY = 18;
  public static final int JBO_EJBRT_LIBRARY = 19;
  public static final int JBO_EJBCLIENT_LIBRARY = 20;
  public static final int VISIBROKER_LIBRARY = 21;
  public static final int JSERVER_LIBRARY = 22;
  public static final int EXPLORE_STRUCTURE = 23;
  public static final int EXPLORE_STRUCTURE_MNEMONIC = 24;
  public static final int EXPLORE_STRUCTURE_ACCELERATOR = 25;
  public static final int CORBA_COMPILE_EXCEPTION = 26;
  public static final int CORBA_EXCEPTION = 27;
  public static final int JAVA2IIOP_PROCESS_ERROR = 28;
  public static final int JAVA2IIOP_FAILURE_ERROR = 29;
  public static final int JAVA2IIOP_GENERATION_ERROR = 30;

  /**
   * Returns the shared bundle loaded for the Res name, not an instance of this class.
   */
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * Delegates to the shared bundle's lookup; an index outside the table is handled by
   * ArrayResourceBundle.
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
   * Called by the ArrayResourceBundle base class on an instance; it returns the same static array
   * the index constants refer to.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * The overloads differ only in how many arguments are passed for the entry's numbered
   * placeholders; entry 5 (LOADFINDERROR), for example, uses {0} and {1}, so it needs at least two
   * arguments.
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
   * Used with indexes such as EXPLORE_STRUCTURE_ACCELERATOR; the conversion of the entry into a
   * KeyStroke is done by the bundle.
   */
  public static KeyStroke getAccelerator(int i)
  {
    return resources.getAcceleratorImpl(i);
  }

  public static char getMnemonic(int i)
  {
    return resources.getMnemonicImpl(i);
  }

  /**
   * Used only by the static initializer, which cannot declare checked exceptions.
   */
  private static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException exception)
    {
      // Rethrown as an Error so it can leave a static initializer without being caught or
      // declared.
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  /**
   * Order must match the index constants above; the entries are kept as written and are not
   * interpreted here.
   */
  private static final Object contents[] = {
    "\u30B5\u30FC\u30D0\u30FC", "\u5171\u901A", "XML\u30BD\u30FC\u30B9", "XML\u30BD\u30FC\u30B9", "\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc", "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8URL{1}\u306e\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8{0}\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002", "\u30ed\u30fc\u30c9\u4e2d", "\u30ED\u30FC\u30C9\u5B8C\u4E86", "\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u73FE\u5728\u306EXML\u306E\u30D0\u30FC\u30B8\u30E7\u30F3\u3078\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u3059\u308B\u969B\u3001\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002", 
    "{0}\u306EXML\u30e1\u30bf\u30c7\u30fc\u30bf", "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8XML\u30d5\u30a1\u30a4\u30eb", "XML\u30d5\u30a1\u30a4\u30eb", "\u6B21\u306E\u30D5\u30A1\u30A4\u30EB\u306E\u30D5\u30A1\u30A4\u30EB\u89E3\u6790\u30A8\u30E9\u30FC: \n     {0}", "\u30D3\u30B8\u30CD\u30B9\u30FB\u30B3\u30F3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30ce\u30fc\u30c9({0})\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002", "BC4J\u30E9\u30F3\u30BF\u30A4\u30E0", "BC4J VB\u30E9\u30F3\u30BF\u30A4\u30E0", 
    "BC4J VB\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8", "BC4J 8i\u30E9\u30F3\u30BF\u30A4\u30E0", "BC4J 8i\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8", "BC4J EJB\u30E9\u30F3\u30BF\u30A4\u30E0", "BC4J EJB\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8", "VisiBroker4", "JServer", "\u30d3\u30b8\u30cd\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8", 
    "B", "", "CORBA\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u30B3\u30F3\u30D1\u30A4\u30EB\u3067\u304D\u307E\u305B\u3093: {0}", "CORBA\u751F\u6210\u306E\u4F8B\u5916", "java2iiop\u30B3\u30F3\u30D1\u30A4\u30E9\u3092\u8D77\u52D5\u3067\u304D\u307E\u305B\u3093\u3002", "java2iiop\u306E\u751F\u6210\u306B\u5931\u6557\u3057\u307E\u3057\u305F: {0}", "java2iiop\u304C{0}\u3092\u6B63\u3057\u304F\u4F5C\u6210\u3057\u307E\u305B\u3093\u3067\u3057\u305F\u3002"
  };
}

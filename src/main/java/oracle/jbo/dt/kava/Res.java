/*
 * Holds this package's strings as one array whose positions are named by the int constants. Static
 * accessors look ids up in a bundle that is loaded once, when the class initializes. The bundle is
 * loaded through BundleLoader using this class's name and class loader. Each accessor forwards an
 * id to the matching method of that shared bundle.
 */
package oracle.jbo.dt.kava;

import javax.swing.KeyStroke;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Resource bundle of the package.
 */
public final class Res extends ArrayResourceBundle {

  private static Class cachedResClass;
  private static final ArrayResourceBundle resources;
  static {
      // cachedResClass starts null, so the first check always loads Res by name. The second check
      // then finds the field set and reuses it.
      Class c = cachedResClass;
      if (c == null) {
        cachedResClass = c= classForName("oracle.jbo.dt.kava.Res");
      }
      String bundleName = c.getName();
      Class cs = cachedResClass;
      if (cs == null) {
        cachedResClass = cs = classForName("oracle.jbo.dt.kava.Res");
      }
      // If the loaded bundle is not an ArrayResourceBundle, the cast fails and class
      // initialization fails with it.
      resources = (ArrayResourceBundle) BundleLoader.getBundle(bundleName, cs.getClassLoader());
  }

  public Res() {
  }
  
  public static final ArrayResourceBundle getInstance() {
    return resources;
  }

  public static String getString(int id) {
    return resources.getStringImpl(id);
  }

  public static char getChar(int id) {
    return resources.getCharImpl(id);
  }

  public static Integer getInteger(int id) {
    return resources.getIntegerImpl(id);
  }

  /**
   * Index i of this array answers id i for every accessor.
   */
  protected Object[] getContents() {
    return contents;
  }

  public static String format(int id, Object[] args) {
    return resources.formatImpl(id, args);
  }

  public static String format(int id, Object arg) {
    return resources.formatImpl(id, arg);
  }

  public static String format(int id, Object arg1, Object arg2) {
    return resources.formatImpl(id, arg1, arg2);
  }

  public static String format(int id, Object arg1, Object arg2, Object arg3) {
    return resources.formatImpl(id, arg1, arg2, arg3);
  }

  public static KeyStroke getAccelerator(int id) {
    return resources.getAcceleratorImpl(id);
  }

  public static char getMnemonic(int id) {
    return resources.getMnemonicImpl(id);
  }

  /**
   * Each constant is an index into contents, so the two lists must stay in the same order. For
   * example, LOADFINDERROR is 5, and getString(5) returns the sixth entry, the load-error message
   * with placeholders {0} and {1}. Adding or removing a string shifts every later id.
   */
  public static final int
    REMOTENODENAME = 0,
    COMMONNODENAME = 1,
    XMLTABLABEL = 2,
    XMLMENULABEL = 3,
    LOADERRORTITLE = 4,
    LOADFINDERROR = 5,
    LOADING = 6,
    DONELOADING = 7,
    UPGRADEERROR = 8,
    JBO_XMLHINT = 9,
    GENERIC_JPXHINT = 10,
    GENERIC_XMLHINT = 11,
    PARSE_ERROR = 12,
    NODE_CREATE_ERROR = 13,
    JBORT_LIBRARY      = 14,
    JBO_VBRT_LIBRARY   = 15,
    JBO_VBCLIENT_LIBRARY = 16,
    JBO_O8RT_LIBRARY = 17,
    JBO_O8CLIENT_LIBRARY = 18,
    JBO_EJBRT_LIBRARY = 19,
    JBO_EJBCLIENT_LIBRARY = 20,
    VISIBROKER_LIBRARY = 21,
    JSERVER_LIBRARY = 22,
    EXPLORE_STRUCTURE = 23,
    EXPLORE_STRUCTURE_MNEMONIC = 24,
    EXPLORE_STRUCTURE_ACCELERATOR = 25,
    CORBA_COMPILE_EXCEPTION = 26,
    CORBA_EXCEPTION = 27,
    JAVA2IIOP_PROCESS_ERROR = 28,
    JAVA2IIOP_FAILURE_ERROR = 29,
    JAVA2IIOP_GENERATION_ERROR = 30;


  /**
   * Entries are translatable except the one marked not to be localized, which sits at index 25,
   * EXPLORE_STRUCTURE_ACCELERATOR.
   */
  private static final Object[] contents = {
      // LOCALIZE THIS
      "Server",
      // LOCALIZE THIS
      "Common",
      // LOCALIZE THIS
      "XML Source",
      // LOCALIZE THIS
      "XML Source",
      // LOCALIZE THIS
      "Load Error",
      // LOCALIZE THIS
      "Unable to locate Business Component {0} for the project URL {1}.",
      // LOCALIZE THIS
      "Loading",
      // LOCALIZE THIS
      "Load done",
      // LOCALIZE THIS
      "Error occurred upgrading object to current XML version.",
      // LOCALIZE THIS
      "XML Metadata for {0}",
      // LOCALIZE THIS
      "Business Components Project XML File",
      // LOCALIZE THIS
      "XML File",
      // LOCALIZE THIS
      "File parsing error for file: \n     {0}",
      // LOCALIZE THIS
      "Cannot create business components Node ({0}).",
      // LOCALIZE THIS
      "BC4J Runtime",
      // LOCALIZE THIS
      "BC4J VB Runtime",
      // LOCALIZE THIS
      "BC4J VB Client",
      // LOCALIZE THIS
      "BC4J 8i Runtime",
      // LOCALIZE THIS
      "BC4J 8i Client",
      // LOCALIZE THIS
      "BC4J EJB Runtime",
      // LOCALIZE THIS
      "BC4J EJB Client",
      // LOCALIZE THIS
      "VisiBroker4",
      // LOCALIZE THIS
      "JServer",
      // LOCALIZE THIS
      "Business Component",
      // LOCALIZE THIS
      "B",
      "",     // Do not localize
      // LOCALIZE THIS
      "Unable to compile CORBA object: {0}",
      // LOCALIZE THIS
      "CORBA Generation Exception",
      // LOCALIZE THIS
      "Unable to start the java2iiop compiler",
      // LOCALIZE THIS
      "java2iiop generation failed for: {0}",
      // LOCALIZE THIS
      "java2iiop did not create {0} as expected"
    };

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Rethrows as an Error so the static initializer needs no checked-exception handling; a
      // missing class then fails initialization of Res.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

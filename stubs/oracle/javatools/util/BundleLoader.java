/*
 * Stand-in for Oracle's oracle.javatools.util.BundleLoader (Oracle product, not available here):
 * loads a resource bundle for the default locale through the given class loader.
 */
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class BundleLoader
{
  public static ResourceBundle getBundle(String name, ClassLoader loader)
  {
    return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
  }
}

/*
 * Stand-in for JDeveloper's oracle.ide.ExtensionRegistry (Oracle product, not available here).
 * The stand-in IDE loads no extensions, so none is disabled.
 */
package oracle.ide;

import java.util.Collection;
import java.util.Collections;

public class ExtensionRegistry
{
  private static final ExtensionRegistry sRegistry = new ExtensionRegistry();

  public static ExtensionRegistry getExtensionRegistry()
  {
    return sRegistry;
  }

  public Collection getDisabledExtensions()
  {
    return Collections.EMPTY_LIST;
  }

  public String getNotLoadedReason(String id)
  {
    return null;
  }
}

/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCExecutableBindingDef (Oracle product, not
 * available here). Plain: only the member Guava calls.
 */
package oracle.adf.model.binding;

import java.util.Arrays;

public class DCExecutableBindingDef
{
  /** The refresh option of the name (ifNeeded, always, never, deferred); -1 for another. */
  public static int internalGetRefreshOptionFromString(String name)
  {
    return Arrays.asList("ifNeeded", "always", "never", "deferred").indexOf(name);
  }
}

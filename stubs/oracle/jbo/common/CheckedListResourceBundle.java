/*
 * Stand-in for BC4J's oracle.jbo.common.CheckedListResourceBundle (Oracle product, not available here).
 * Plain: a ListResourceBundle whose contents are public, so that ShowMessages can check them.
 */
package oracle.jbo.common;

import java.util.ListResourceBundle;

public abstract class CheckedListResourceBundle extends ListResourceBundle
{
  public abstract Object[][] getContents();
}

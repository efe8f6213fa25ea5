/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCUtil (Oracle product, not available here).
 * Plain: only the member Guava calls.
 */
package oracle.adf.model.binding;

import oracle.jbo.Row;

public class DCUtil
{
  /** The value of the expression (an attribute name) on the object (a row). */
  public static Object findSpelObject(Object obj, StringBuffer expr)
  {
    return ((Row) obj).getAttribute(expr.toString());
  }
}

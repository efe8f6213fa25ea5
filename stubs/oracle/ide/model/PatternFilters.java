/*
 * Stand-in for JDeveloper's content-set filter list (Oracle product, not available here).
 */
package oracle.ide.model;

import java.util.Arrays;

import oracle.ide.util.PatternFilter;

public class PatternFilters
{
  private PatternFilter[] mFilters = new PatternFilter[0];

  public void setFilters(PatternFilter[] filters)
  {
    mFilters = filters;
  }

  public String toString()
  {
    return Arrays.asList(mFilters).toString();
  }
}

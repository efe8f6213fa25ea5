/*
 * Stand-in for JDeveloper's oracle.ide.util.PatternFilter (Oracle product, not available here).
 */
package oracle.ide.util;

public class PatternFilter
{
  private final String mPattern;
  private final boolean mInclude;

  private PatternFilter(String pattern, boolean include)
  {
    mPattern = pattern;
    mInclude = include;
  }

  public static PatternFilter newInclude(String pattern)
  {
    return new PatternFilter(pattern, true);
  }

  public String toString()
  {
    return (mInclude ? "+" : "-") + mPattern;
  }
}

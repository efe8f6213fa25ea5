/*
 * Stand-in for JDeveloper's oracle.ide.model.ContentSet (Oracle product, not available here):
 * the root directories of a kind of content, with the filters that select from them.
 */
package oracle.ide.model;

import oracle.ide.net.URLPath;

public class ContentSet
{
  private final URLPath mURLPath = new URLPath();
  private final PatternFilters mFilters = new PatternFilters();

  public URLPath getURLPath()
  {
    return mURLPath;
  }

  public PatternFilters getPatternFilters()
  {
    return mFilters;
  }

  public String toString()
  {
    return mURLPath + " " + mFilters;
  }
}

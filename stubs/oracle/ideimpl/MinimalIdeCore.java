/*
 * Stand-in for JDeveloper's oracle.ideimpl.MinimalIdeCore (Oracle product, not available here):
 * the core of a headless IDE.
 */
package oracle.ideimpl;

import oracle.ide.IdeArgs;

public class MinimalIdeCore
{
  public MinimalIdeCore(IdeArgs args)
  {
  }
}

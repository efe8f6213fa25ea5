/*
 * Stand-in for JDeveloper's oracle.ide.boot.IdeLauncher (Oracle product, not available here):
 * starts the stand-in IDE, which is always headless.
 */
package oracle.ide.boot;

import oracle.ide.Ide;
import oracle.ide.IdeArgs;
import oracle.ideimpl.MinimalIdeCore;

public class IdeLauncher
{
  public static void main(String[] args)
  {
    IdeArgs ideArgs = new IdeArgs();
    ideArgs.setCreateUI(false);
    Ide.startup(new MinimalIdeCore(ideArgs), ideArgs);
  }
}

/*
 * Stand-in for JDeveloper's oracle.ide.IdeArgs (Oracle product, not available here).
 * The stand-in IDE never has a user interface.
 */
package oracle.ide;

public class IdeArgs
{
  public void setCreateUI(boolean createUI)
  {
  }
}

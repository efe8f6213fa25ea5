/*
 * Stand-in for JDeveloper's oracle.ide.resource.IdeIcons (Oracle product, not available here):
 * JDeveloper's icons are not here, so there is none (menu items show their text only).
 */
package oracle.ide.resource;

import javax.swing.Icon;

public class IdeIcons
{
  public static Icon getIcon(int id)
  {
    return null;
  }
}

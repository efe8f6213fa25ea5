/*
 * Stand-in for JDeveloper's oracle.ide.model.Folder (Oracle product, not available here).
 */
package oracle.ide.model;

public interface Folder
{
  boolean canAdd(Element element);

  void add(Element element);
}

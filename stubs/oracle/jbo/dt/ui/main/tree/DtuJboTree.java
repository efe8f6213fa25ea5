/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.tree.DtuJboTree (Oracle product, not available here):
 * the tree of an application, its packages and their business components. The stand-in model
 * sends no change events: selecting an object (setSelectedObject) reads the tree anew.
 */
package oracle.jbo.dt.ui.main.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboPackage;

public class DtuJboTree extends DtuBaseTree
{
  private JboApplication mApp;

  public void setApplication(JboApplication app)
  {
    mApp = app;
    setRoot(app == null ? null : addNodes(app));
  }

  private static DefaultMutableTreeNode addNodes(JboBaseObject obj)
  {
    DefaultMutableTreeNode node = newNode(obj);
    JboBaseObject[] children = obj instanceof JboPackage ? ((JboPackage)obj).getChildren() : new JboBaseObject[0];
    for (int i = 0; i < children.length; i++)
    {
      node.add(addNodes(children[i]));
    }
    return node;
  }

  public void expandNode(Object obj)
  {
    TreePath path = findPath(obj);
    if (path != null)
    {
      mTree.expandPath(path);
    }
  }

  public void setSelectedObject(JboNamedObject obj)
  {
    setApplication(mApp);
    TreePath path = findPath(obj);
    if (path != null)
    {
      mTree.setSelectionPath(path);
      mTree.scrollPathToVisible(path);
    }
  }

  public JboBaseObject getSelectedObject()
  {
    Object obj = getSelectedUserObject();
    return obj instanceof JboBaseObject ? (JboBaseObject)obj : null;
  }

  public JboBaseObject getObjectListSelection()
  {
    return getSelectedObject();
  }

  /**
   * The package a new business component would go into: the selected package, or the package
   * of the selected object; null for the application or no selection.
   */
  public JboPackage getPotentialParent()
  {
    JboBaseObject obj = getSelectedObject();
    if (obj != null && !(obj instanceof JboPackage))
    {
      obj = obj.getContainer();
    }
    return obj instanceof JboApplication ? null : (JboPackage)obj;
  }
}

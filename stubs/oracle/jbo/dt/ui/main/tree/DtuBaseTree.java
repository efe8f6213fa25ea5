/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.tree.DtuBaseTree (Oracle product, not available here):
 * a Swing tree in a scroll pane; a node of a design-time object shows its name and type, any
 * other node its text.
 */
package oracle.jbo.dt.ui.main.tree;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.jbo.dt.objects.JboNamedObject;

public class DtuBaseTree extends JPanel
{
  protected final JTree mTree = new JTree(new DefaultTreeModel(null));

  public DtuBaseTree()
  {
    super(new BorderLayout());
    add(new JScrollPane(mTree), BorderLayout.CENTER);
  }

  public JTree getTree()
  {
    return mTree;
  }

  /**
   * Adds a node of the object under the parent node.
   */
  public void addChild(MutableTreeNode parent, Object child)
  {
    ((DefaultTreeModel)mTree.getModel()).insertNodeInto(newNode(child), parent, parent.getChildCount());
  }

  protected static DefaultMutableTreeNode newNode(final Object obj)
  {
    return new DefaultMutableTreeNode(obj)
    {
      public String toString()
      {
        return obj instanceof JboNamedObject ? ((JboNamedObject)obj).getName() + " (" + ((JboNamedObject)obj).getObjectTypeName() + ")"
                                             : String.valueOf(obj);
      }
    };
  }

  /**
   * Shows the nodes under the root, all expanded.
   */
  protected void setRoot(DefaultMutableTreeNode root)
  {
    ((DefaultTreeModel)mTree.getModel()).setRoot(root);
    for (int i = 0; i < mTree.getRowCount(); i++)
    {
      mTree.expandRow(i);
    }
  }

  /**
   * The path of the node of the object, or null.
   */
  protected TreePath findPath(Object obj)
  {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)mTree.getModel().getRoot();
    for (Enumeration e = root == null ? null : root.breadthFirstEnumeration(); e != null && e.hasMoreElements(); )
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
      if (node.getUserObject() == obj)
      {
        return new TreePath(node.getPath());
      }
    }
    return null;
  }

  /**
   * The object of the selected node, or null.
   */
  protected Object getSelectedUserObject()
  {
    TreePath path = mTree.getSelectionPath();
    return path == null ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
  }
}

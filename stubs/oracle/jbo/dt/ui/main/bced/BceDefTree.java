/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.bced.BceDefTree (Oracle product, not available here):
 * the tree of the selected business component and its files (XML, Java) that exist.
 */
package oracle.jbo.dt.ui.main.bced;

import java.net.URL;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.ui.main.tree.DtuBaseTree;

public class BceDefTree extends DtuBaseTree
{
  public void setJboObject(JboBaseObject obj)
  {
    DefaultMutableTreeNode root = obj == null ? null : newNode(obj);
    URL[] files = obj == null ? new URL[0] : new URL[] { obj.getXMLFileURL(), obj.getJavaFileURL() };
    for (int i = 0; i < files.length; i++)
    {
      if (JboFileUtil.nodePathExists(files[i]))
      {
        root.add(newNode(new BceFileNode(files[i])));
      }
    }
    setRoot(root);
  }
}

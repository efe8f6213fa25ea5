/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.bced.BceTreePanel (Oracle product, not available here):
 * a tree of the Business Component Editor; a right click shows the menu of the object under the
 * mouse (the menu manager's context menu), whose items act on that object.
 */
package oracle.jbo.dt.ui.main.bced;

import java.awt.BorderLayout;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.ui.main.DtuMenuManager;
import oracle.jbo.dt.ui.main.tree.DtuBaseTree;

public class BceTreePanel extends JPanel implements MouseListener, ActionListener
{
  protected final DtuBaseTree mTree;
  private Object mInvokedObject;

  public BceTreePanel(DtuBaseTree tree)
  {
    super(new BorderLayout());
    mTree = tree;
    add(tree, BorderLayout.CENTER);
    tree.getTree().addMouseListener(this);
  }

  public Object getObjectFromTreeEvent(MouseEvent e)
  {
    TreePath path = mTree.getTree().getPathForLocation(e.getX(), e.getY());
    return path == null ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
  }

  public void mouseClicked(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      mInvokedObject = getObjectFromTreeEvent(e);
      mTree.getTree().setSelectionPath(mTree.getTree().getPathForLocation(e.getX(), e.getY()));
      JPopupMenu menu = getObjectJMenu(mInvokedObject);
      if (menu != null)
      {
        menu.show(e.getComponent(), e.getX(), e.getY());
      }
    }
  }

  public JPopupMenu getObjectJMenu(Object obj)
  {
    if (!(obj instanceof JboNamedObject))
    {
      return null;
    }
    JPopupMenu menu = new JPopupMenu();
    ArrayList items = getObjectMenuItems(((JboNamedObject)obj).getApplication(), (JboNamedObject)obj);
    for (int i = 0; i < items.size(); i++)
    {
      Object item = items.get(i);
      JMenuItem jitem = item instanceof JMenuItem ? (JMenuItem)item : DtuMenuManager.awtToJMenuItem((MenuItem)item);
      if ("-".equals(jitem.getText()))
      {
        menu.addSeparator();
      }
      else
      {
        jitem.addActionListener(this);
        menu.add(jitem);
      }
    }
    return menu;
  }

  /**
   * The stand-in shows Swing menus only (getObjectJMenu).
   */
  public PopupMenu getObjectMenu(Object obj)
  {
    return null;
  }

  protected ArrayList getObjectMenuItems(JboApplication app, JboNamedObject obj)
  {
    ArrayList items = new ArrayList();
    DtuMenuManager.getInstance().addContextMenus(app, obj, items, false);
    return items;
  }

  protected void doMenuAction(Object obj, String actionText)
  {
    DtuMenuManager.getInstance().doAction(((JboNamedObject)obj).getApplication(), obj, actionText);
  }

  public void actionPerformed(ActionEvent e)
  {
    doMenuAction(mInvokedObject, e.getActionCommand());
  }

  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }
}

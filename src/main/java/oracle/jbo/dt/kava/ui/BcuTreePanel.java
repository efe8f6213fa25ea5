/*
 * Tree panel for the business-components browser that sends a single click on a file node to the
 * owning BcuBomPanel for viewing and leaves other clicks to BceTreePanel. Object menu contents and
 * menu actions are delegated to the panel's frame. File nodes get their own one-item popup, built
 * both as a Swing JPopupMenu and as an AWT PopupMenu, whose item reports back to this panel as its
 * action listener.
 */
package oracle.jbo.dt.kava.ui;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.ui.main.bced.BceFileNode;
import oracle.jbo.dt.ui.main.bced.BceTreePanel;
import oracle.jbo.dt.ui.main.tree.DtuBaseTree;

class BcuTreePanel extends BceTreePanel

{
  BcuBomPanel bomPanel;

  BcuTreePanel(BcuBomPanel bomPanel, DtuBaseTree tree)
  {
    super(tree);
    this.bomPanel = bomPanel;
  }

  public void mouseClicked(MouseEvent e)
  {
    Object clickObject = this.getObjectFromTreeEvent(e);
    // Only a click count of 1 is intercepted, so a double-click on a file node still reaches the
    // base handler.
    if (e.getClickCount() == 1 && clickObject instanceof BceFileNode)
      bomPanel.setViewSourceFile((BceFileNode)clickObject);
    else
      super.mouseClicked(e);  
    return;
  }
  
  protected ArrayList getObjectMenuItems(JboApplication app, JboNamedObject refObject)
  {
    // Menu items are built for the bom panel's application, not for the app argument.
    return this.bomPanel.frame.getObjectMenuItems(this.bomPanel.getApplication(), refObject);
  }
  
  protected void doMenuAction(Object menuItem, String actionStr)
  {
    this.bomPanel.frame.doMenuAction(menuItem,actionStr);
  }
    
  public JPopupMenu getObjectJMenu(Object invokedObject)
  {
    if (invokedObject instanceof BceFileNode)
    {
      JPopupMenu popupMenu = new JPopupMenu();
      Object[] args = { invokedObject.toString() };
      JMenuItem newItem = new JMenuItem(Res.format(Res.VIEWMENU,args));
      newItem.addActionListener(this);
      popupMenu.add(newItem);
      return popupMenu;
    }
    else
      return super.getObjectJMenu(invokedObject);
  }
  
  public PopupMenu getObjectMenu(Object invokedObject)
  {
    if (invokedObject instanceof BceFileNode)
    {
      PopupMenu popupMenu = new PopupMenu();
      Object[] args = { invokedObject.toString() };
      MenuItem newItem = new MenuItem(Res.format(Res.VIEWMENU,args));
      newItem.addActionListener(this);
      popupMenu.add(newItem);
      return popupMenu;
    }
    else
      return super.getObjectMenu(invokedObject);
  }
    
}

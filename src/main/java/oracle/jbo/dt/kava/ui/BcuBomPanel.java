/*
 * Builds the browser's main panel: a toolbar of seven object-type create buttons above a split
 * layout with the object list tree and the definition tree on the left and a file viewer on the
 * right. It listens to tree selection, container changes and button clicks. A selection updates
 * the application's default business package, both detail views and which buttons are enabled.
 * Button clicks and menu commands are passed to the owning BcuBomFrame with the object set by
 * setMenuSelectObject. setApplication swaps the model, closing and unregistering from the previous
 * one. Full initialization is deferred to initBomPanel, which the frame calls on first show.
 */
package oracle.jbo.dt.kava.ui;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import oracle.jbo.dt.kava.BckObject;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboChangeEvent;
import oracle.jbo.dt.objects.JboContainerChangeListener;
import oracle.jbo.dt.objects.JboDomain;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.ui.main.DtuMenuManager;
import oracle.jbo.dt.ui.main.DtuUIListener;
import oracle.jbo.dt.ui.main.bced.BceDefTree;
import oracle.jbo.dt.ui.main.bced.BceFileNode;
import oracle.jbo.dt.ui.main.images.DtuImages;
import oracle.jbo.dt.ui.main.tree.DtuJboTree;

public class BcuBomPanel extends JPanel
  implements JboContainerChangeListener, TreeSelectionListener, ActionListener
{

  public BcuBomPanel(BcuBomFrame bomFrame, JboApplication application)
  {
    borderLayout1 = new BorderLayout();
    buttonBar1 = new JToolBar();
    objectDefTree = new BceDefTree();
    objectListTree = new DtuJboTree();
    splitPanel1 = new JSplitPane();
    splitPanel2 = new JSplitPane();
    selectedObject = null;
    theApplication = null;
    menuSelectObject = null;
    fileViewer = null;
    bLoading = false;
    bInit = false;
    frame = null;
    frame = bomFrame;
    // Runs before jbInit while bInit is false, so initBomPanel is not called yet; with a null
    // application the file viewer does not exist yet and its update is skipped.
    setApplication(application);
    try
    {
      jbInit();
      // Set only when jbInit succeeds; enableToolbarButtons does nothing until then.
      bInit = true;
    }
    catch(Exception exception)
    {
      JboUtil.printStackTrace(exception);
    }
  }

  void jbInit()
    throws Exception
  {
    fileViewer = new BomFileViewer(frame);
    // Button order matters: enableToolbarButtons addresses the buttons by position, 0 being the
    // package button and 1 to 6 the types that need a parent package.
    addToolButton(buttonBar1, JboPackage.getTypeName(), "package.png");
    addToolButton(buttonBar1, JboEntity.getTypeName(), "entityObject.png");
    addToolButton(buttonBar1, JboView.getTypeName(), "viewObject.png");
    addToolButton(buttonBar1, JboAssociation.getTypeName(), "bc4jassociation.png");
    addToolButton(buttonBar1, JboViewLink.getTypeName(), "viewlink.png");
    addToolButton(buttonBar1, JboDomain.getTypeName(), "domain.png");
    addToolButton(buttonBar1, JboAppModule.getTypeName(), "applicationModule.png");
    objectListTree.getTree().addTreeSelectionListener(this);
    setLayout(borderLayout1);
    add(buttonBar1, "North");
    BcuTreePanel defTreePanel = new BcuTreePanel(this, objectDefTree);
    BcuTreePanel listTreePanel = new BcuTreePanel(this, objectListTree);
    splitPanel1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    splitPanel1.setBottomComponent(defTreePanel);
    splitPanel1.setTopComponent(listTreePanel);
    splitPanel2.setLeftComponent(splitPanel1);
    splitPanel2.setRightComponent(fileViewer);
    add(splitPanel2, "Center");
    objectListTree.setName("objectListTree");
    objectDefTree.setName("objectDefTree");
    // The static counter gives each panel a distinct name: the first is bomPanel_0, the next
    // bomPanel_1.
    setName((new StringBuffer()).append("bomPanel_").append(bomPanelId).toString());
    bomPanelId++;
  }

  protected void addToolButton(JToolBar toolBar, String label, String imageName)
  {
    Image image = DtuImages.getImage(imageName);
    JButton button = null;
    if(image != null)
    {
      ImageIcon icon = new ImageIcon(image, label);
      button = (JButton)toolBar.add(new JButton(icon));
      // The tooltip is always the type name, with or without an icon, because actionPerformed
      // turns it back into the create-menu text.
      button.setToolTipText(label);
      button.setMargin(new Insets(0, 0, 0, 0));
      button.setFocusPainted(false);
    } else
    {
      button = (JButton)toolBar.add(new JButton(label));
      button.setToolTipText(label);
    }
    button.addActionListener(this);
    // Buttons start disabled until a selection enables them.
    button.setEnabled(false);
  }

  protected void bomClosed()
  {
    try
    {
      // The listener is removed before the application is closed, so close events do not reach
      // this panel.
      if(theApplication != null)
      {
        theApplication.removeContainerChangeListener(this);
        theApplication.closeApplication();
        theApplication = null;
      }
      selectedObject = null;
      menuSelectObject = null;
    }
    catch(Throwable throwable)
    {
      JboUtil.printStackTrace(throwable);
    }
  }

  public void initBomPanel()
  {
    splitPanel1.setDividerLocation(300);
    splitPanel2.setDividerLocation(190);
    // Binds the tree, opens the application's node and shows the application in the detail views.
    objectListTree.setApplication(theApplication);
    objectListTree.expandNode(theApplication);
    applicationSelected();
    bInit = true;
  }

  public void setApplication(JboApplication application)
  {
    // Replacing the model closes the previous application, not just detaches from it.
    if(theApplication != null)
      bomClosed();
    theApplication = application;
    if(theApplication != null)
    {
      ((DtuUIListener)theApplication.getUIListener()).setOwningComp(this);
      theApplication.addContainerChangeListener(this);
      // Once the panel has been initialized, a new application is shown at once instead of waiting
      // for the next first show.
      if(bInit)
        initBomPanel();
    } else
    {
      objectListTree.setApplication(theApplication);
      applicationSelected();
    }
  }

  protected void applicationSelected()
  {
    if(theApplication != null)
    {
      // With no object selected, new objects go directly into the application itself.
      theApplication.setDefaultBusinessPackage(theApplication);
      objectDefTree.setJboObject(theApplication);
    } else
    {
      objectDefTree.setJboObject(null);
    }
    // fileViewer is null when this runs from the constructor with a null application, before
    // jbInit.
    if(fileViewer != null)
    {
      fileViewer.setObject(theApplication);
      enableToolbarButtons();
    }
  }

  public void setSelectedObject(JboNamedObject object)
  {
    objectListTree.setSelectedObject(object);
  }

  public JboBaseObject getSelectedObject()
  {
    return objectListTree.getSelectedObject();
  }

  protected void objectSelected(Object object)
  {
    // Compared by identity, so re-selecting the same object does nothing; selectionItemChanged
    // relies on this to force a refresh.
    if(object != selectedObject)
    {
      selectedObject = object;
      if(object != null)
      {
        if(object instanceof JboBaseObject)
        {
          // The selected object's containing package becomes the default target for new objects.
          JboPackage container = ((JboBaseObject)object).getContainer();
          theApplication.setDefaultBusinessPackage(container);
          objectDefTree.setJboObject((JboBaseObject)object);
          fileViewer.setObject((JboBaseObject)object);
        }
      } else
      {
        applicationSelected();
      }
      enableToolbarButtons();
    }
  }

  protected void enableToolbarButtons()
  {
    if(bInit)
    {
      JboPackage potentialParent = objectListTree.getPotentialParent();
      // The package button needs only an application; the other six need a package the tree could
      // use as parent.
      buttonBar1.getComponent(0).setEnabled(theApplication != null);
      buttonBar1.getComponent(1).setEnabled(potentialParent != null);
      buttonBar1.getComponent(2).setEnabled(potentialParent != null);
      buttonBar1.getComponent(3).setEnabled(potentialParent != null);
      buttonBar1.getComponent(4).setEnabled(potentialParent != null);
      buttonBar1.getComponent(5).setEnabled(potentialParent != null);
      buttonBar1.getComponent(6).setEnabled(potentialParent != null);
    }
  }

  public void objectChangedAction(JboChangeEvent event)
  {
    Object source = event.getSource();
    JboBaseObject selection = objectListTree.getObjectListSelection();
    // Only a change to the object currently selected in the list triggers a save of its Java nodes
    // and a view refresh.
    if(selection == source)
    {
      ((BckObject)selection.getSysObject()).saveJavaNodes();
      selectionItemChanged();
    }
  }

  public void childAddedAction(JboChangeEvent event)
  {
  }

  public void childRemovedAction(JboChangeEvent event)
  {
  }

  public void childRenamedAction(JboChangeEvent event)
  {
  }

  public void packageLoadedAction(JboChangeEvent event)
  {
  }

  public void setMenuSelectObject(Object object)
  {
    menuSelectObject = object;
  }

  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    String menuText = null;
    // Toolbar buttons are identified by their tooltip, which addToolButton set to the type name.
    if(source instanceof JButton)
      menuText = DtuMenuManager.getInstance().getCreateMenuText(((JButton)source).getToolTipText());
    else
      menuText = event.getActionCommand();
    // The target is whatever setMenuSelectObject last stored, which may be null.
    frame.doMenuAction(menuSelectObject, menuText);
  }

  /**
   * The event itself is ignored, which is why selectionItemChanged can pass null.
   */
  public void valueChanged(TreeSelectionEvent event)
  {
    JboBaseObject selection = objectListTree.getObjectListSelection();
    if(selection instanceof JboObject ||
       selection instanceof JboPackage ||
       selection instanceof JboAppModule ||
       selection instanceof JboAssociation ||
       selection instanceof JboViewLink)
      objectSelected(selection);
    else
      objectSelected(objectListTree.getPotentialParent());
  }

  public void selectionItemChanged()
  {
    // Clearing first defeats the identity check in objectSelected, so the same selection is
    // applied again and all views reload.
    objectSelected(null);
    valueChanged(null);
  }

  public JboApplication getApplication()
  {
    return theApplication;
  }

  protected void setViewSourceFile(BceFileNode fileNode)
  {
    JboBaseObject object = null;
    // A null file node passes a null object, so the viewer is given nothing to show.
    if(fileNode != null)
    {
      object = getSelectedObject();
      if(object == null)
        object = theApplication;
    }
    fileViewer.setObject(object, fileNode);
  }

  BorderLayout borderLayout1;
  JToolBar buttonBar1;
  BceDefTree objectDefTree;
  DtuJboTree objectListTree;
  JSplitPane splitPanel1;
  JSplitPane splitPanel2;
  Object selectedObject;
  JboApplication theApplication;
  Object menuSelectObject;
  BomFileViewer fileViewer;
  boolean bLoading;
  boolean bInit;
  protected BcuBomFrame frame;
  /**
   * Shared by all panels and only incremented by jbInit, giving each instance its own name.
   */
  static int bomPanelId = 0;

}

/*
 * Provides a Swing panel base for test forms that ties a JUPanelBinding to a GuavaLog test case
 * and can write a text dump of its visible component tree to that log. Sub-classes override
 * initControls and initBinding, which jbInit calls in that order, and runForm hands the binding to
 * its GuavaApplication. The dump starts at this panel and recurses through child containers. A bit
 * mask built from the SHOW_ constants decides what each component contributes: bounds, label text,
 * model values, table rows, tree nodes or a graph image checksum. The test case field is static,
 * so every form shares the most recently set log.
 */
package oracle.jbo.guava;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;

import javax.swing.AbstractButton;
import javax.swing.CellRendererPane;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import oracle.dss.graph.Graph;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.uicli.controls.JUMultiAttrListCellRenderer;
import oracle.jbo.uicli.jui.JUIUtil;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * This class represents the common functionalities of
 * a panel for guava test form framework.
 */
public class GuavaForm extends JPanel {
  /**
   * Each flag is a single bit, so flags combine with OR; the low bits choose what is printed per
   * component, 0x1000 enables recursion into children, and the bits from 0x10000 up narrow or skip
   * parts of the dump.
   */
  public static final int SHOW_BOUNDS                  = 1;
  public static final int SHOW_MIN_MAX_SIZE            = 2;
  public static final int SHOW_VALUE                   = 4;
  public static final int SHOW_LABEL_TEXT              = 8;
  public static final int SHOW_CHILDREN                = 0x1000;
  public static final int SHOW_EXCLUDE_RENDERERS       = 0x10000;
  public static final int SHOW_SKIP_LEVEL_0_BOUNDS     = 0x20000;
  public static final int SHOW_SKIP_SCROLL_PANE_SCROLL_BAR_VAL = 0x40000;
  public static final int SHOW_SKIP_COMBO_BOX_DETAILS  = 0x80000;
  public static final int SHOW_SKIP_EMPTY_IN_TABLE     = 0x100000;
  public static final int SHOW_VALUE_AND_LABEL_TEXT    = SHOW_VALUE | SHOW_LABEL_TEXT;
  /**
   * Equals 0x1100D: bounds, value, label text, children and renderer exclusion, with no size or
   * skip flags.
   */
  public static final int SHOW_NORMAL                  = SHOW_BOUNDS | SHOW_VALUE |
                                                         SHOW_LABEL_TEXT | SHOW_CHILDREN |
                                                         SHOW_EXCLUDE_RENDERERS;
  public static final int SHOW_NORMAL_SKIP_LEVEL_0_BOUNDS = 
                                                         SHOW_NORMAL | SHOW_SKIP_LEVEL_0_BOUNDS;
  /**
   * AND NOT clears only the bounds bit and keeps the rest of SHOW_NORMAL, giving 0x1100C.
   */
  public static final int SHOW_NORMAL_WO_BOUNDS        = SHOW_NORMAL & ~SHOW_BOUNDS;
  /**
   * Lacks both SHOW_CHILDREN and SHOW_EXCLUDE_RENDERERS, so only the starting component is dumped.
   */
  public static final int SHOW_NORMAL_WO_CHILDREN      = SHOW_BOUNDS | SHOW_VALUE | SHOW_LABEL_TEXT;
  public static final int SHOW_NORMAL_WO_CHILDREN_WO_BOUNDS = 
                                                         SHOW_NORMAL_WO_CHILDREN & ~SHOW_BOUNDS;
  /**
   * All bits are set, so every flag, including every skip option, is on.
   */
  public static final int SHOW_ALL                     = ~0;

  /**
   * Static and shared by all forms; pause and dumpVisComponent call through it, so setTestCase
   * must run before them.
   */
  public static GuavaLog mTestCase = null;
  
  /**
   * Null until createFormBinding or setFormBinding runs; getAM dereferences it directly, while
   * runForm does nothing when it is null.
   */
  public JUPanelBinding mFormBinding = null;
  
  public GuavaForm() {
    super();
  }

  public void createFormBinding() { mFormBinding = new JUPanelBinding(this);                }
  public JUPanelBinding getFormBinding() {return mFormBinding;            }
  public void setFormBinding(JUPanelBinding formBinding) { mFormBinding = formBinding; }

  public void pause() { mTestCase.pause();            }
  /**
   * Besides storing the shared log, passes the mAM of a GuavaCliBase or GuavaCliAMPoolBase test
   * case to an existing binding; with any other log type, or with no binding, only the log is
   * stored.
   */
  public void setTestCase(GuavaLog c) {
    mTestCase = c;
    if (mFormBinding!=null && mTestCase instanceof GuavaCliBase )
       mFormBinding.setApplicationModule(((GuavaCliBase)mTestCase).mAM);
    else if (mFormBinding!=null && mTestCase instanceof GuavaCliAMPoolBase )
       mFormBinding.setApplicationModule(((GuavaCliAMPoolBase)mTestCase).mAM);
  }
  
  /**
   * Both hooks are empty here, so on a plain GuavaForm this does nothing; sub-classes get their
   * controls created before their bindings.
   */
  public void jbInit() { initControls(); initBinding(); }
  public ApplicationModule getAM() { return getFormBinding().getApplicationModule(); }
  
/**
 * The method that sub-classes will overwrite to provide controls definition.
 */
  public void initControls() { }

/**
 * The method that sub-classes will overwrite to provide data binding to controls.
 */
  public void initBinding() { }

  /**
   * Does nothing when there is no binding or the binding reports no application; the application
   * must be a GuavaApplication or the cast throws.
   */
  public void runForm() throws Exception {
    JUPanelBinding form = getFormBinding();

    if( form != null ) {
      GuavaApplication appl = (GuavaApplication)form.getApplication();
      if( appl != null )
         appl.runFormForApp( form );
    }     
  }

  /**
   * Hides and disposes the nearest enclosing Frame that JUIUtil finds, closing the window that
   * hosts this panel.
   */
  public void closeFrame() {
    Frame mainFrame = JUIUtil.getParentFrame( this );
    mainFrame.setVisible(false);
    mainFrame.dispose();
  }

///////////////////////////////////////////////////////////////////////////////////
// visual content dump
///////////////////////////////////////////////////////////////////////////////////

  public void dumpVisContent() throws Exception { dumpVisContent(SHOW_NORMAL);   }
  /**
   * Starts the recursive dump at indent 0 with the label FORM, so SHOW_SKIP_LEVEL_0_BOUNDS affects
   * only this panel itself.
   */
  public void dumpVisContent(int showWhat) throws Exception {
    dumpVisComponent(0, "FORM ", this, showWhat);
  }
  
  public void dumpVisComponent(int indent, String indexStr, Component comp, int showWhat) throws Exception {
    dumpVisComponentStatic(indent, indexStr, comp, showWhat, mTestCase);
  }
  /**
   * Two spaces per level, so indent 3 yields six spaces; indent 0 or less yields an empty string.
   */
  public static String getIndent(int indent) {
    String str = "";
    for (int i=0; i<indent; i++)  str += "  "; 
    return str;
  }
  /**
   * Walks the model depth first in pre-order, printing each node's toString with its depth in
   * parentheses before its children; a root with two leaves at indent 1 prints one (1) line, then
   * two (2) lines.
   */
  public static void dumpVisTreeNodeValues(int indent, TreeModel model, Object node, GuavaLog testcase) throws Exception {
    String text = node.toString();

    String token  = getIndent(indent);
    testcase.logln(token + "(" + indent + ") " + text );

    int count = model.getChildCount(node);
    for( int i = 0; i < count; i++ ) {
      Object obj = model.getChild(node, i);
      dumpVisTreeNodeValues(indent+1, model, obj, testcase);
    }
  }

  /**
   * Renders one item with a null list and no selection or focus, then logs each child's text; the
   * returned component must be a Container whose children are all JLabels, or a ClassCastException
   * is thrown.
   */
  static void dumpMultiListCellRenderer(ListCellRenderer rend, String token, Object obj, int ix, 
                                        GuavaLog testcase) throws Exception {

    // use the renderer to show the formatting results
    Component comp = rend.getListCellRendererComponent(null, obj, ix, false, false);
    testcase.logln(token + "  Item:"+ix+"-: displays" );
    Component[] kids = ((Container)comp).getComponents();
    for( int i = 0; i < kids.length; i++ ) {
      JLabel label = (JLabel)kids[i];
      testcase.logln(token+"   -"+i+"- "+label.getText());
    }        
  }
          
  /**
   * The root is printed one level deeper than the tree component's own header line.
   */
  public static void dumpVisTreeValues(int indent, JTree jtree, GuavaLog testcase) throws Exception {
    TreeModel model = jtree.getModel();
    dumpVisTreeNodeValues(indent+1, model, model.getRoot(), testcase);
  }

  /**
   * Exports the graph as a GIF into an in-memory buffer through an Adler-32 checked stream and
   * logs only the checksum, so the image is compared as one number; the 10 KB is only the buffer's
   * starting capacity.
   */
  public static void dumpVisualGraphContent(int indent, Graph jchart, GuavaLog testcase) throws Exception {
    String token  = getIndent(indent);
    ByteArrayOutputStream bout = new ByteArrayOutputStream(10*1024);
    Adler32 adler = new Adler32();
    CheckedOutputStream cos = new CheckedOutputStream(bout, adler);

    jchart.exportToGIF(cos);
    testcase.logln(token+"  -- check sum : "+cos.getChecksum().getValue());
  }
                     
  /**
   * Logs one component's header, then, as the flags allow, its bounds, sizes, label text and
   * value, and finally recurses into its children at indent+1. showWhat is a local copy, so
   * changing it for one component affects only that component's children.
   */
  public static void dumpVisComponentStatic(int indent, String indexStr, Component comp, int showWhat, GuavaLog testcase) throws Exception {
    Object obj=null;   boolean wasVal=false;

    String token  = getIndent(indent);
    testcase.logln(token + indexStr + "(" + comp.getClass().getName() + "): " + comp.getName() );

    // Bounds are printed unless the skip-level-0 flag is set and this is the top component, which
    // lets a dump omit only the root's bounds.
    if( (showWhat & SHOW_BOUNDS)!=0 && 
        !((showWhat & SHOW_SKIP_LEVEL_0_BOUNDS)!=0 && indent==0) ) {
      testcase.logln(token +
                   "  -- bounds=("+comp.getX()+", "+comp.getY()+") ("+
                   comp.getWidth()+", "+comp.getHeight()+")" );
    }
    if( (showWhat & SHOW_MIN_MAX_SIZE)!=0 ) {
      testcase.logln(token+"  -- min="+comp.getMinimumSize()+", max="+comp.getMaximumSize());
    }
    
    // at this time, only consider the label texts
    if( (showWhat & SHOW_LABEL_TEXT) !=0 && (comp instanceof AbstractButton) ){
      testcase.logln(token+"  -- txt="+((AbstractButton)comp).getText());
    }
    // The instanceof chain takes the first matching branch. Text components, labels, buttons and
    // combo boxes set wasVal and are printed by the shared value line at the end, while the other
    // types log their own lines directly.
    if( (showWhat & SHOW_VALUE) !=0  ) {
      if( comp instanceof JTextComponent) {
        obj = ((JTextComponent)comp).getText();       wasVal = true;
      }
      else if( comp instanceof JLabel) {
        obj = ((JLabel)comp).getText();               wasVal = true;
      }
      else if( comp instanceof AbstractButton) {
        // For buttons the value is the selection state, boxed so it prints as true or false with
        // its class name.
        obj = new Boolean(((AbstractButton)comp).isSelected()); wasVal = true;
      }
      else if( comp instanceof JScrollBar ) {
        JScrollBar scroll = (JScrollBar)comp;
        // The value line is skipped only for scroll bars created by a JScrollPane, and only when
        // SHOW_SKIP_SCROLL_PANE_SCROLL_BAR_VAL is set; any other scroll bar is always logged.
        if( !comp.getClass().getName().equals("javax.swing.JScrollPane$ScrollBar") ||
            (showWhat&SHOW_SKIP_SCROLL_PANE_SCROLL_BAR_VAL)==0 )  {
          // since the jscrollpane's scrollbar is some how unstable, we don't dump the value!
          testcase.logln(token+"  -- val="+scroll.getValue()+", ext="+scroll.getVisibleAmount()+
                       ", min="+scroll.getMinimum()+", max="+scroll.getMaximum());
        }
        // toggles the children flag for the scroll bar
        showWhat = showWhat ^ SHOW_CHILDREN;
      }
      else if( comp instanceof JSlider ) {
        JSlider slider = (JSlider)comp;
        testcase.logln(token+"  -- val="+slider.getValue()+", min="+slider.getMinimum()+
                     ", max="+slider.getMaximum());
      }
      else if( comp instanceof JProgressBar) {
        JProgressBar pbar = (JProgressBar)comp;
        testcase.logln(token+"  -- val="+pbar.getValue()+
                     ", min="+pbar.getMinimum()+", max="+pbar.getMaximum());
      }
      else if( comp instanceof JList ) {        
        JList jlist = (JList)comp;
        int rows = jlist.getModel().getSize();
        int i;

        // A multi-attribute renderer shows several labels per item, so those items are logged
        // through the renderer rather than by value.
        boolean multiModel = (jlist.getCellRenderer() instanceof JUMultiAttrListCellRenderer);
        
        for( i = 0; i < rows; i++ ) {
          Object o = jlist.getModel().getElementAt(i);
          // Row elements print their key rather than the Row object itself.
          if( !multiModel )
            testcase.logln(token+"  "+i+"-th: "+((o instanceof Row)?((Row)o).getKey():o));
          else
            dumpMultiListCellRenderer(jlist.getCellRenderer(), token, o, i, testcase);
        }
        // Indices are joined with " | ", so selecting items 0 and 2 logs sel=[0 | 2], and no
        // selection logs sel=[].
        int selected[] = jlist.getSelectedIndices();
        String selectedIndector = "[";
        for( i = 0; i < selected.length; i++ ) {
          if( i > 0 ) selectedIndector += " | ";
          selectedIndector += selected[i];
        }
        testcase.logln(token+"  -- sel="+selectedIndector+"]");
        // Selected values are joined the same way, with Row values shown as Row (key).
        Object selVal[] = jlist.getSelectedValues();
        String selValStr = "[";
        for( i = 0; i < selVal.length; i++ ) {
          if( i > 0 ) selValStr += " | ";
          Object val = selVal[i];
          if( val instanceof Row )
            selValStr += "Row ("+((Row)val).getKey().toString()+")";
          else
            selValStr += selVal[i];
        }
        testcase.logln(token+"  -- val="+selValStr+"]");
      }
      else if( comp instanceof JComboBox ) {
        JComboBox jcombo = (JComboBox)comp;
        int rows = jcombo.getModel().getSize();
        int i;
        
        boolean multiModel = (jcombo.getRenderer() instanceof JUMultiAttrListCellRenderer);

        for( i = 0; i < rows; i++ ) {
          Object o = jcombo.getModel().getElementAt(i);
          if( !multiModel )
            testcase.logln(token+"  "+i+"-th: "+((o instanceof Row)?((Row)o).getKey():o));
          else
            dumpMultiListCellRenderer(jcombo.getRenderer(), token, o, i, testcase);
        }
        // Logs the selected index, -1 when nothing is selected, then hands the model's selected
        // item to the shared value line, with a Row first turned into a Row (key) string.
        testcase.logln(token+"  -- sel="+jcombo.getSelectedIndex());
        obj = jcombo.getModel().getSelectedItem();
        if( obj instanceof Row ) obj = "Row ("+((Row)obj).getKey()+")";
        wasVal = true;
      }
      else if( comp instanceof JTable ) {
        JTable jtable = (JTable)comp;
        int start = 0, end = 0;
        // Inside a scroll pane only the rows in view are dumped; otherwise every row is dumped.
        Container parent = jtable.getParent();
        // if the parent is not a viewport, the table is not in a scroll pane
        if( parent instanceof JViewport ) {
          // display the rows that are now visible
          Container gpar = parent.getParent();
          // The viewport's parent must be a JScrollPane, or this cast throws a ClassCastException.
          JScrollPane jscroll = (JScrollPane)gpar;
          // display the contents that are shown in the viewport
          int viewH = ((JViewport)parent).getHeight();
          int rowH  = jtable.getRowHeight()+jtable.getIntercellSpacing().height;   // the row height
          int offY  = jscroll.getVerticalScrollBar().getValue();
          // the block to display at the page
          int incre = jtable.getRowHeight();

          // start is the first visible row and end is a row count, one more than fits. Example:
          // viewport height 200, row height 16 and spacing 1 give rowH 17; scroll offset 40 gives
          // start 2, and end is 200/17+1 = 12, so rows 2 to 13 are printed.
          start = offY / incre;   end = viewH / rowH + 1; // 1 more block
          // With the flag set and only 10 rows, 10 < 2+12, so end becomes 8 and rows 2 to 9 are
          // printed.
          if( (showWhat & SHOW_SKIP_EMPTY_IN_TABLE)!=0 && jtable.getRowCount() < start + end )
            end = jtable.getRowCount() - start;
        }
        else {  // display all the contents
          start = 0;    end = jtable.getRowCount();
        }
        int cols = jtable.getColumnCount();
        int r, c;

        for( r = 0; r < end; r++ ) {
          // mark the selected rows
          String tab;
          // Selected rows are marked with an asterisk in front of the bracket.
          if( jtable.isRowSelected(r+start) ) {
            tab = token+" *[";
          } else  tab = token+"  [";
          for( c = 0; c < cols; c++ ) {
            Object val = jtable.getValueAt(r+start, c);
            // Null cells print as empty text, so the tab separators keep the columns aligned.
            if( val==null ) val = "";
            if( c > 0 ) tab += "\t| ";
            tab += val;
          }
          testcase.logln(tab+"]");
        }
      }
      else if( comp instanceof JTree ) {
        JTree jtree = (JTree)comp;

        // The tree is read through its model, so collapsed nodes are dumped as well.
        dumpVisTreeValues(indent, jtree, testcase);
      }
      else if( comp instanceof Graph ) {
        Graph jchart = (Graph)comp;
        dumpVisualGraphContent(indent, jchart, testcase);
      }
      else if( comp instanceof JSpinner ) {
        JSpinner jspin = (JSpinner)comp;
        testcase.logln(token+"  -- getValue="+jspin.getValue());
      }
          
      // A null value prints as val=null; otherwise the class name is included, so a string and a
      // number with the same text differ in the log.
      if( wasVal ) {
        if( obj == null )
          testcase.logln(token+"  -- val="+obj);
        else
          testcase.logln(token+"  -- val ("+obj.getClass().getName()+")="+obj);
      }
    }
    // Children are dumped recursively and labelled CHILD i by their index in the parent.
    if( (showWhat & SHOW_CHILDREN) != 0 && (comp instanceof Container) ) {
      Component[] kids = ((Container)comp).getComponents();
      for( int i = 0; i < kids.length; i++ ) {
        // When combo-box details are skipped, look-and-feel internals are recognised by class
        // name: the arrow buttons and the editor field log a fixed placeholder, and the renderer
        // is dumped with the bounds bit flipped, which turns it off under SHOW_NORMAL.
        if( (showWhat & SHOW_SKIP_COMBO_BOX_DETAILS)!= 0 ) {
          String kidName = kids[i].getClass().getName();
          if( kidName.equals("javax.swing.plaf.basic.BasicArrowButton") ||
              kidName.equals("com.sun.java.swing.plaf.windows.WindowsComboBoxUI$XPComboBoxButton") )
          
            testcase.logln(getIndent(indent+1)+"CHILD (Combobox Button)"); 
          else if( kidName.equals("javax.swing.plaf.basic.BasicComboBoxEditor$BorderlessTextField") )
            testcase.logln(getIndent(indent+1)+"CHILD (Combobox BorderlessTextField)");
          else if( kidName.equals("javax.swing.plaf.basic.BasicComboBoxRenderer$UIResource") ) 
            dumpVisComponentStatic(indent+1, "CHILD "+i, kids[i], (showWhat ^ SHOW_BOUNDS), testcase);
          else {
            // A CellRendererPane inside a JList or JTree is replaced by a single skipped line when
            // SHOW_EXCLUDE_RENDERERS is set.
            if( ((showWhat & SHOW_EXCLUDE_RENDERERS)==0 ||
                  !(kids[i] instanceof CellRendererPane && 
                   (comp instanceof JList || comp instanceof JTree)))  ) 
              dumpVisComponentStatic(indent+1, "CHILD "+i, kids[i], showWhat, testcase);    
            else {
              testcase.logln(getIndent(indent+1)+"Renderer "+kids[i].getClass().getName()+" skipped");
            }
          }
        } else {
          // A renderer pane under a JList or JTree is dumped only when SHOW_EXCLUDE_RENDERERS is
          // off; otherwise one line names its class as skipped.
          if( ((showWhat & SHOW_EXCLUDE_RENDERERS)==0 ||
                  !(kids[i] instanceof CellRendererPane && 
                   (comp instanceof JList || comp instanceof JTree)))  ) 
            dumpVisComponentStatic(indent+1, "CHILD "+i, kids[i], showWhat, testcase);
          else {
            testcase.logln(getIndent(indent+1)+"Renderer "+kids[i].getClass().getName()+" skipped");
          }
        }
      }
    }
  }

}

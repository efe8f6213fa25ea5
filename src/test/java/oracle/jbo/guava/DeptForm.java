/*
 * Builds a Swing panel with a name field, a scrolling table and a Next button, and binds all three
 * to the DeptView of the panel's application module. initControls lays out the components.
 * initBinding ties each component to the view, and by then getAM() must return a module that holds
 * DeptView.
 */
package oracle.jbo.guava;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;
import oracle.jbo.uicli.binding.JUCtrlAttrsBinding;
import oracle.jbo.uicli.binding.JUCtrlRangeBinding;

/** A form of DeptView: the current department's name, a table of all, a Next button. */
public class DeptForm extends GuavaForm
{
  public JTextField mDname = new JTextField();
  public JTable mTable = new JTable();
  public JButton mNext = new JButton("Next");
  public JUCtrlAttrsBinding mDnameBinding;
  public JUCtrlRangeBinding mTableBinding;
  public JUCtrlActionBinding mNextBinding;

  public void initControls()
  {
    setLayout(new BorderLayout());
    // These names are what the visible-content dump prints beside each child, as in "JTextField):
    // Dname".
    mDname.setName("Dname");
    mTable.setName("Depts");
    add(mDname, BorderLayout.NORTH);
    add(new JScrollPane(mTable), BorderLayout.CENTER);
    add(mNext, BorderLayout.SOUTH);
  }

  public void initBinding()
  {
    ViewObject depts = getAM().findViewObject("DeptView");
    // A range size of -1 puts every row in the range, so the table binding lists all departments.
    depts.setRangeSize(-1);
    mDnameBinding = new JUCtrlAttrsBinding(getFormBinding(), "Dname", mDname, depts, new String[] { "Dname" });
    mTableBinding = new JUCtrlRangeBinding(getFormBinding(), "Depts", mTable, depts, new String[] { "Deptno", "Dname" });
    mNextBinding = new JUCtrlActionBinding(getFormBinding(), "Next", mNext, depts, JUCtrlActionBinding.ACTION_NEXT);
  }
}

/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlListBinding (Oracle product, not available here).
 * Plain: the selection is the iterator's current row.
 */
package oracle.jbo.uicli.binding;

import java.util.Arrays;

import oracle.jbo.RowSetIterator;

public class JUCtrlListBinding extends JUCtrlAttrsBinding
{
  public JUCtrlListBinding(JUFormBinding form, String name, Object control, RowSetIterator iterator,
                           String[] attrNames)
  {
    super(form, name, control, iterator, attrNames);
  }

  /** The current row's index in the range; -1 without one. */
  public int getSelectedIndex()
  {
    return Arrays.asList(mIterator.getAllRowsInRange()).indexOf(mIterator.getCurrentRow());
  }

  public Object getSelectedValue()
  {
    return mIterator.getCurrentRow();
  }
}

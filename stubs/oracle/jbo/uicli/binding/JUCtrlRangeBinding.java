/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlRangeBinding (Oracle product, not available here).
 * Plain: a table showing the bound attributes of the rows in the iterator's range, the current row
 * selected. Like JClient's table model it gives null for rows past the range.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class JUCtrlRangeBinding extends JUCtrlValueBinding
{
  private List mRows = new ArrayList();
  private AbstractTableModel mModel = new AbstractTableModel()
  {
    public int getRowCount()
    {
      return mRows.size();
    }

    public int getColumnCount()
    {
      return mAttrNames.length;
    }

    public String getColumnName(int col)
    {
      return mAttrNames[col];
    }

    public Object getValueAt(int row, int col)
    {
      return row < mRows.size() ? ((Row) mRows.get(row)).getAttribute(mAttrNames[col]) : null;
    }
  };

  public JUCtrlRangeBinding(JUFormBinding form, String name, Object control, RowSetIterator iterator,
                            String[] attrNames)
  {
    super(form, name, control, iterator, attrNames);
    if (control instanceof JTable)
    {
      ((JTable) control).setModel(mModel);
    }
  }

  /** The rows in the iterator's range. */
  public List getRangeSet()
  {
    return Arrays.asList(mIterator.getAllRowsInRange());
  }

  protected void refresh()
  {
    mRows = getRangeSet();
    mModel.fireTableDataChanged();
    int current = mRows.indexOf(mIterator.getCurrentRow());
    if (current >= 0 && mControl instanceof JTable)
    {
      ((JTable) mControl).setRowSelectionInterval(current, current);
    }
  }
}

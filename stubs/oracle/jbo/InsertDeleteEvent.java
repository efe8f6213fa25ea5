/*
 * Stand-in for BC4J's oracle.jbo.InsertDeleteEvent (Oracle product, not available here).
 */
package oracle.jbo;

import java.util.EventObject;

public class InsertDeleteEvent extends EventObject
{
  private Row mRow;

  public InsertDeleteEvent(RowSetIterator source, Row row)
  {
    super(source);
    mRow = row;
  }

  public Row getRow()
  {
    return mRow;
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.UpdateEvent (Oracle product, not available here).
 */
package oracle.jbo;

import java.util.EventObject;

public class UpdateEvent extends EventObject
{
  private Row mRow;

  public UpdateEvent(RowSetIterator source, Row row)
  {
    super(source);
    mRow = row;
  }

  public Row getRow()
  {
    return mRow;
  }
}

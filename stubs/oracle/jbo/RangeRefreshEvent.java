/*
 * Stand-in for BC4J's oracle.jbo.RangeRefreshEvent (Oracle product, not available here).
 * Plain: the iterator's range was (re)filled, e.g. by executing its query.
 */
package oracle.jbo;

import java.util.EventObject;

public class RangeRefreshEvent extends EventObject
{
  private Row[] mRows;

  public RangeRefreshEvent(RowSetIterator source, Row[] rows)
  {
    super(source);
    mRows = rows;
  }

  public Row[] getAllRowsInRange()
  {
    return mRows;
  }
}

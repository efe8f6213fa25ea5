/*
 * Stand-in for BC4J's oracle.jbo.RowSetManagementEvent (Oracle product, not available here).
 * Plain: event types 0, the iterator was reset, and 1, it was closed.
 */
package oracle.jbo;

import java.util.EventObject;

public class RowSetManagementEvent extends EventObject
{
  private int mType;

  public RowSetManagementEvent(RowSetIterator source, int type)
  {
    super(source);
    mType = type;
  }

  public int getEventType()
  {
    return mType;
  }
}

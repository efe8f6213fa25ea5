/*
 * Stand-in for BC4J's oracle.jbo.ScrollEvent (Oracle product, not available here).
 * Plain: the iterator's range moved by a number of rows.
 */
package oracle.jbo;

import java.util.EventObject;

public class ScrollEvent extends EventObject
{
  private int mScroll;

  public ScrollEvent(RowSetIterator source, int scroll)
  {
    super(source);
    mScroll = scroll;
  }

  public String toString()
  {
    return "scroll " + mScroll;
  }
}

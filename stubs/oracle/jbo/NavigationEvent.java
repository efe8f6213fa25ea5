/*
 * Stand-in for BC4J's oracle.jbo.NavigationEvent (Oracle product, not available here).
 * Plain: the iterator's current row changed.
 */
package oracle.jbo;

import java.util.EventObject;

public class NavigationEvent extends EventObject
{
  public NavigationEvent(RowSetIterator source)
  {
    super(source);
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.RowSetListener (Oracle product, not available here).
 */
package oracle.jbo;

import java.util.EventListener;

public interface RowSetListener extends EventListener
{
  void rangeRefreshed(RangeRefreshEvent event);

  void rangeScrolled(ScrollEvent event);

  void rowInserted(InsertEvent event);

  void rowDeleted(DeleteEvent event);

  void rowUpdated(UpdateEvent event);

  void navigated(NavigationEvent event);
}

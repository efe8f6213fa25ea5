/*
 * Stand-in for BC4J's oracle.jbo.RowSetManagementListener (Oracle product, not available here).
 */
package oracle.jbo;

import java.util.EventListener;

public interface RowSetManagementListener extends EventListener
{
  void iteratorReset(RowSetManagementEvent event);

  void iteratorClosed(RowSetManagementEvent event);
}

/*
 * Stand-in for BC4J's oracle.svcmsg.ResponseRowEvent (Oracle product, not available here).
 */
package oracle.svcmsg;

public interface ResponseRowEvent extends Response
{
  int getRowCountInRange();

  int getRangeStartBefore();

  int getRangeStart();

  boolean isRangeRefreshed();

  boolean isRangeReset();

  DataRow[] getRows();
}

/*
 * Stand-in for BC4J's oracle.jbo.DeleteEvent (Oracle product, not available here).
 */
package oracle.jbo;

public class DeleteEvent extends InsertDeleteEvent
{
  public DeleteEvent(RowSetIterator source, Row row)
  {
    super(source, row);
  }
}

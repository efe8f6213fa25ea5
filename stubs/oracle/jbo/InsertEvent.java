/*
 * Stand-in for BC4J's oracle.jbo.InsertEvent (Oracle product, not available here).
 */
package oracle.jbo;

public class InsertEvent extends InsertDeleteEvent
{
  public InsertEvent(RowSetIterator source, Row row)
  {
    super(source, row);
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.RowIterator (Oracle product, not available here).
 * Plain: rows with a current row and a range (range size -1: all rows). A row set executes its
 * query when it is first read.
 */
package oracle.jbo;

public interface RowIterator
{
  Row first();

  Row next();

  boolean hasNext();

  Row getCurrentRow();

  /** Moves before the first row. */
  void reset();

  int setRangeSize(int size);

  int getRowCountInRange();

  Row[] getAllRowsInRange();
}

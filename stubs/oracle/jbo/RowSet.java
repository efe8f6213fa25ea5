/*
 * Stand-in for BC4J's oracle.jbo.RowSet (Oracle product, not available here).
 * Plain: the rows of a view object's query; here each view object is its own row set and iterator.
 */
package oracle.jbo;

public interface RowSet extends RowSetIterator
{
  ViewObject getViewObject();

  /** The iterators whose current rows give this (detail) row set's rows. */
  RowSetIterator[] getMasterRowSetIterators();

  void executeQuery();
}

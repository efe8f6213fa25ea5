/*
 * Stand-in for BC4J's oracle.jbo.RowSetIterator (Oracle product, not available here).
 * Plain: an iterator of a row set that tells its listeners of refreshed ranges and navigation.
 */
package oracle.jbo;

public interface RowSetIterator extends RowIterator
{
  String getName();

  RowSet getRowSet();

  /** The detail row sets that follow this iterator's current row through view links. */
  RowSet[] getDetailRowSets();

  void addListener(RowSetListener listener);

  void addManagementListener(RowSetManagementListener listener);
}

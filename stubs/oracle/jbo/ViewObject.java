/*
 * Stand-in for BC4J's oracle.jbo.ViewObject (Oracle product, not available here).
 * Plain: a view object instance of an application module (oracle.jbo.server.ViewObjectImpl).
 */
package oracle.jbo;

public interface ViewObject extends RowSet, StructureDef
{
  /** The view links of the application module with this view object at either end. */
  String[] getViewLinkNames();

  /** Makes this a detail of the iterator's current row. */
  void setMasterRowSetIterator(RowSetIterator master);
}

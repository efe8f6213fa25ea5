/*
 * Stand-in for ADF's oracle.adf.dt.objects.JUDTNodeObject (Oracle product, not available here):
 * a JClient design-time node, whose edits are kept as they are made (nothing to commit).
 */
package oracle.adf.dt.objects;

public class JUDTNodeObject
{
  public void commitTransaction()
  {
  }
}

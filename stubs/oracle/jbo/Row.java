/*
 * Stand-in for BC4J's oracle.jbo.Row (Oracle product, not available here).
 */
package oracle.jbo;

public interface Row
{
  Object getAttribute(int index);

  Object getAttribute(String name);

  /** What identifies the row among its row set's rows. */
  Object getKey();
}

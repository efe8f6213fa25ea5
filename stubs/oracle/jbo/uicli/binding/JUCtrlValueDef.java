/*
 * Stand-in for JClient's definition of a value binding (Oracle product, not available here).
 * Plain: only what Guava reads of it.
 */
package oracle.jbo.uicli.binding;

public interface JUCtrlValueDef
{
  Object getInitialValue();
}

/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlHierBinding (Oracle product, not available here).
 * Plain: only what Guava's tree dump reads; no tree binding is made here.
 */
package oracle.jbo.uicli.binding;

public interface JUCtrlHierBinding
{
  JUCtrlHierNodeBinding getRootNodeBinding();
}

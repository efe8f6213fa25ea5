/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlHierNodeBinding (Oracle product, not available here).
 * Plain: a node of a tree binding, only what Guava's tree dump reads.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;

public interface JUCtrlHierNodeBinding
{
  ArrayList getChildren();
}

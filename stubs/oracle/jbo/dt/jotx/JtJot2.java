/*
 * Stand-in for oracle.jbo.dt.jotx.JtJot2 (BC4J design time, Oracle product, not available here):
 * links JOT classes to their file nodes.
 */
package oracle.jbo.dt.jotx;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;

public class JtJot2
{
  public static Node getFileFromClass(JavaClass javaClass)
  {
    return NodeFactory.find(javaClass.getURL());
  }
}

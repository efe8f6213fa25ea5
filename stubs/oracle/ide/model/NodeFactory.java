/*
 * Stand-in for JDeveloper's oracle.ide.model.NodeFactory (Oracle product, not available here):
 * the cache of open nodes, one per URL. The node class follows the file extension
 * (.jpr: Project, .java: JavaSourceNode) unless the caller names it.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import oracle.jdeveloper.model.JavaSourceNode;

public class NodeFactory
{
  private static final LinkedHashMap sNodes = new LinkedHashMap();

  public static Node find(URL url)
  {
    return (Node)sNodes.get(url.toString());
  }

  public static Node findOrCreate(URL url)
  {
    String path = url.getPath();
    Class c = path.endsWith(".jpr") ? Project.class : path.endsWith(".java") ? JavaSourceNode.class : Node.class;
    try
    {
      return findOrCreate(c, url);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  public static Node findOrCreate(Class nodeClass, URL url) throws InstantiationException, IllegalAccessException
  {
    Node node = find(url);
    if (node == null)
    {
      node = (Node)nodeClass.newInstance();
      node.setURL(url);
      sNodes.put(url.toString(), node);
    }
    return node;
  }

  public static void uncache(URL url)
  {
    sNodes.remove(url.toString());
  }

  public static Iterator getCachedNodes()
  {
    return new ArrayList(sNodes.values()).iterator();
  }
}

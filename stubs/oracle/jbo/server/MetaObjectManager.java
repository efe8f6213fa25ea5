/*
 * Stand-in for BC4J's metadata loading (Oracle product, not available here).
 * Plain: the definitions are the XML files of the project the Kava compiler saved (the design-time
 * stand-in's format, README "saved project"), found on the class path: the definition of a full
 * name a.b.C is a/b/C.xml, a part of it (a.b.C.d) the child element of C named d, a package a.b
 * the file a/b/b.xml, a project a.P the file a/P.jpx.
 */
package oracle.jbo.server;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;
import oracle.jbo.common.JboNameUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MetaObjectManager
{
  private static Hashtable sDefs = new Hashtable();

  /** The definition of the full name; JboException if there is none. */
  public static Element findDefinition(String fullName)
  {
    Element def = lookup(fullName, ".xml");
    if (def == null)
    {
      throw new JboException("Definition " + fullName + " not found");
    }
    return def;
  }

  /** The package of the name, or the package holding the named definition. */
  public static Element findPackage(String name)
  {
    for (String pkg = name; pkg != null; pkg = JboNameUtil.getContainerPartOfName(pkg))
    {
      Element def = lookup(pkg + "." + JboNameUtil.getLastPartOfName(pkg), ".xml");
      if (def != null && def.getTagName().equals("Package"))
      {
        return def;
      }
    }
    throw new JboException("Package " + name + " not found");
  }

  /** The project (application) of the full name. */
  public static Element findProject(String fullName)
  {
    Element def = lookup(fullName, ".jpx");
    if (def == null)
    {
      throw new JboException("Project " + fullName + " not found");
    }
    return def;
  }

  private static synchronized Element lookup(String fullName, String ext)
  {
    String key = fullName + ext;
    Element def = (Element) sDefs.get(key);
    if (def != null)
    {
      return def;
    }
    URL url = Thread.currentThread().getContextClassLoader().getResource(fullName.replace('.', '/') + ext);
    if (url != null)
    {
      try
      {
        InputStream in = url.openStream();
        try
        {
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          // built whole: client threads read the definitions at once (a deferred DOM is expanded as it is read)
          factory.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
          def = factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        finally
        {
          in.close();
        }
      }
      catch (Exception e)
      {
        throw new JboException("Cannot read " + url, e);
      }
    }
    else if (JboNameUtil.getContainerPartOfName(fullName) != null)
    {
      Element owner = lookup(JboNameUtil.getContainerPartOfName(fullName), ext);
      ArrayList parts = owner == null ? new ArrayList() : getChildren(owner, null);
      for (int i = 0; def == null && i < parts.size(); i++)
      {
        if (((Element) parts.get(i)).getAttribute("Name").equals(JboNameUtil.getLastPartOfName(fullName)))
        {
          def = (Element) parts.get(i);
        }
      }
    }
    if (def != null)
    {
      sDefs.put(key, def);
    }
    return def;
  }

  /** The child elements of the tag (all of them for null). */
  public static ArrayList getChildren(Element def, String tag)
  {
    ArrayList list = new ArrayList();
    for (Node n = def.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag)))
      {
        list.add(n);
      }
    }
    return list;
  }

  /**
   * A new object for the definition: of the generated class <full name>Impl when the definition
   * has Java (isGenJava), else of the base class.
   */
  public static Object newInstance(Element def, String fullName, Class base)
  {
    String name = (def != null && "true".equals(def.getAttribute("isGenJava"))) ? fullName + "Impl" : base.getName();
    try
    {
      return Class.forName(name, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new JboException("Cannot create an instance of " + name, e);
    }
  }
}

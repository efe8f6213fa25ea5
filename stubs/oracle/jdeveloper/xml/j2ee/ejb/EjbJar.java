/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.EjbJar (Oracle product, not available here):
 * the ejb-jar element.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class EjbJar extends BoundElement
{
  EjbJar(Element element)
  {
    super(element, "description", "display-name", "small-icon", "large-icon", "icon", "module-name",
          "enterprise-beans", "interceptors", "relationships", "assembly-descriptor", "ejb-client-jar");
  }

  /** The enterprise-beans element, or null. */
  public EnterpriseBeans getEnterpriseBeans()
  {
    Element e = getChild("enterprise-beans");
    return e == null ? null : new EnterpriseBeans(e);
  }

  public EnterpriseBeans getOrCreateEnterpriseBeans()
  {
    return new EnterpriseBeans(getOrCreateChild("enterprise-beans"));
  }

  public AssemblyDescriptor getOrCreateAssemblyDescriptor()
  {
    return new AssemblyDescriptor(getOrCreateChild("assembly-descriptor"));
  }

  /** The session bean named ejbName, or null. */
  public Session findSession(String ejbName)
  {
    EnterpriseBeans beans = getEnterpriseBeans();
    return beans == null ? null : beans.findSession(ejbName);
  }
}

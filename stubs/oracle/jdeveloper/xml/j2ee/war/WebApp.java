/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.war.WebApp (Oracle product, not available here):
 * the web-app element, with its EJB references.
 */
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class WebApp extends BoundElement
{
  WebApp(Element element)
  {
    // web-app 2.3 ends with these two; from 2.4 on the order is free
    super(element, "ejb-ref", "ejb-local-ref");
  }

  /** The ejb-ref named refName, or null. */
  public Element findEjbRef(String refName)
  {
    return findChild("ejb-ref", "ejb-ref-name", refName);
  }

  /** The ejb-local-ref named refName, or null. */
  public Element findEjbLocalRef(String refName)
  {
    return findChild("ejb-local-ref", "ejb-ref-name", refName);
  }

  public void addEjbRef(String refName, String type, String home, String remote, String ejbLink)
  {
    addChild("ejb-ref", "ejb-ref-name", refName, "ejb-ref-type", type, "home", home, "remote", remote,
             "ejb-link", ejbLink);
  }

  public void addEjbLocalRef(String refName, String type, String localHome, String local, String ejbLink)
  {
    addChild("ejb-local-ref", "ejb-ref-name", refName, "ejb-ref-type", type, "local-home", localHome,
             "local", local, "ejb-link", ejbLink);
  }
}

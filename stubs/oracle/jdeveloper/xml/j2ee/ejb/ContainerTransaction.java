/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.ContainerTransaction (Oracle product, not
 * available here): a container-transaction element.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class ContainerTransaction extends BoundElement
{
  ContainerTransaction(Element element)
  {
    super(element, "description", "method", "trans-attribute");
  }

  public String getTransAttribute()
  {
    return getText("trans-attribute");
  }

  public void setTransAttribute(String attribute)
  {
    setText("trans-attribute", attribute);
  }

  public ElementList getMethods()
  {
    return new ElementList(this, "method");
  }

  /** A new method; getMethods().add adds it. */
  public Method createMethod()
  {
    return new Method(createElement("method"));
  }

  protected Object bind(Element child)
  {
    return new Method(child);
  }
}

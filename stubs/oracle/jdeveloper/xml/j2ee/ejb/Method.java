/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.Method (Oracle product, not available here):
 * a method element of a container-transaction.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class Method extends BoundElement
{
  Method(Element element)
  {
    super(element, "description", "ejb-name", "method-intf", "method-name", "method-params");
  }

  public String getEjbName()
  {
    return getText("ejb-name");
  }

  public void setEjbName(String name)
  {
    setText("ejb-name", name);
  }

  public String getMethodName()
  {
    return getText("method-name");
  }

  public void setMethodName(String name)
  {
    setText("method-name", name);
  }
}

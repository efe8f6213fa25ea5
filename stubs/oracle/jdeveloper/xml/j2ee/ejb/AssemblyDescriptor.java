/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.AssemblyDescriptor (Oracle product, not
 * available here): the assembly-descriptor element.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class AssemblyDescriptor extends BoundElement
{
  AssemblyDescriptor(Element element)
  {
    super(element, "security-role", "method-permission", "container-transaction", "interceptor-binding",
          "message-destination", "exclude-list", "application-exception");
  }

  public ElementList getContainerTransactions()
  {
    return new ElementList(this, "container-transaction");
  }

  /** A new container-transaction; getContainerTransactions().add adds it. */
  public ContainerTransaction createContainerTransaction()
  {
    return new ContainerTransaction(createElement("container-transaction"));
  }

  protected Object bind(Element child)
  {
    return new ContainerTransaction(child);
  }
}

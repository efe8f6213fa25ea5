/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.Session (Oracle product, not available here):
 * a session bean element.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import org.w3c.dom.Element;

public class Session extends RemotableEjb
{
  Session(Element element)
  {
    super(element);
  }

  public void setSessionType(String type)
  {
    setText("session-type", type);
  }

  public String getTransactionType()
  {
    return getText("transaction-type");
  }

  public void setTransactionType(String type)
  {
    setText("transaction-type", type);
  }
}

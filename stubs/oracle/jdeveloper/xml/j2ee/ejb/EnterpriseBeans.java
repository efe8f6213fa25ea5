/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.EnterpriseBeans (Oracle product, not available
 * here): the enterprise-beans element.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class EnterpriseBeans extends BoundElement
{
  EnterpriseBeans(Element element)
  {
    super(element);
  }

  /** The beans: a Session for each session, a RemotableEjb for each entity, an Ejb for each message-driven. */
  public ElementList getEjbs()
  {
    return new ElementList(this, "session", "entity", "message-driven");
  }

  /** A new session bean; getEjbs().add adds it. */
  public Session createSession()
  {
    return new Session(createElement("session"));
  }

  Session findSession(String ejbName)
  {
    Element e = findChild("session", "ejb-name", ejbName);
    return e == null ? null : new Session(e);
  }

  protected Object bind(Element child)
  {
    String tag = name(child);
    return tag.equals("session") ? new Session(child) : tag.equals("entity") ? new RemotableEjb(child) : new Ejb(child);
  }
}

/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.Ejb (Oracle product, not available here):
 * a bean element of ejb-jar.xml.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class Ejb extends BoundElement
{
  Ejb(Element element)
  {
    super(element, "description", "display-name", "small-icon", "large-icon", "icon", "ejb-name", "mapped-name",
          "home", "remote", "local-home", "local", "business-local", "business-remote", "service-endpoint",
          "ejb-class", "session-type", "messaging-type", "persistence-type", "prim-key-class", "reentrant",
          "transaction-type", "env-entry", "ejb-ref", "ejb-local-ref");
  }

  public String getEjbName()
  {
    return getText("ejb-name");
  }

  public void setEjbName(String name)
  {
    setText("ejb-name", name);
  }

  public void setDisplayName(String name)
  {
    setText("display-name", name);
  }

  public void setEjbClass(String className)
  {
    setText("ejb-class", className);
  }

  public void addEnvEntry(String name, String type, String value)
  {
    addChild("env-entry", "env-entry-name", name, "env-entry-type", type, "env-entry-value", value);
  }
}

/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.RemotableEjb (Oracle product, not available
 * here): a session or entity bean, with its remote and local interfaces.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import org.w3c.dom.Element;

public class RemotableEjb extends Ejb
{
  RemotableEjb(Element element)
  {
    super(element);
  }

  /** The bean's kind as an ejb-ref-type: Entity or Session. */
  public String getEjbTypeAsString()
  {
    return name(getElement()).equals("entity") ? "Entity" : "Session";
  }

  public String getHome()
  {
    return getText("home");
  }

  public void setHome(String className)
  {
    setText("home", className);
  }

  public String getRemote()
  {
    return getText("remote");
  }

  public void setRemote(String className)
  {
    setText("remote", className);
  }

  public String getLocalHome()
  {
    return getText("local-home");
  }

  public void setLocalHome(String className)
  {
    setText("local-home", className);
  }

  public String getLocal()
  {
    return getText("local");
  }

  public void setLocal(String className)
  {
    setText("local", className);
  }
}

/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.ejb.EjbJarIO (Oracle product, not available here):
 * reads, creates and writes an ejb-jar.xml.
 */
package oracle.jdeveloper.xml.j2ee.ejb;

import oracle.jdeveloper.xml.j2ee.DescriptorIO;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class EjbJarIO extends DescriptorIO
{
  /** Starts a new, empty EJB 2.1 ejb-jar. */
  public void create()
  {
    mDocument = new XMLDocument();
    Element root = mDocument.createElementNS("http://java.sun.com/xml/ns/j2ee", "ejb-jar");
    root.setAttribute("version", "2.1");
    mDocument.appendChild(root);
  }

  public EjbJar getEjbJar()
  {
    return new EjbJar(getRoot());
  }
}

/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.XMLElement, Oracle product, not available here):
 * an org.w3c.dom.Element over the JDK's own element (see XMLNode).
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

public class XMLElement extends XMLNode implements Element
{
  private final Element mElement;

  XMLElement(Element element)
  {
    super(element);
    mElement = element;
  }

  public String getTagName() { return mElement.getTagName(); }
  public String getAttribute(String n) { return mElement.getAttribute(n); }
  public void setAttribute(String n, String v) throws DOMException { mElement.setAttribute(n, v); }
  public void removeAttribute(String n) throws DOMException { mElement.removeAttribute(n); }
  public Attr getAttributeNode(String n) { return mElement.getAttributeNode(n); }
  public Attr setAttributeNode(Attr a) throws DOMException { return mElement.setAttributeNode(a); }
  public Attr removeAttributeNode(Attr a) throws DOMException { return mElement.removeAttributeNode(a); }
  public NodeList getElementsByTagName(String n) { return mElement.getElementsByTagName(n); }
  public String getAttributeNS(String u, String n) throws DOMException { return mElement.getAttributeNS(u, n); }
  public void setAttributeNS(String u, String n, String v) throws DOMException { mElement.setAttributeNS(u, n, v); }
  public void removeAttributeNS(String u, String n) throws DOMException { mElement.removeAttributeNS(u, n); }
  public Attr getAttributeNodeNS(String u, String n) throws DOMException { return mElement.getAttributeNodeNS(u, n); }
  public Attr setAttributeNodeNS(Attr a) throws DOMException { return mElement.setAttributeNodeNS(a); }
  public NodeList getElementsByTagNameNS(String u, String n) throws DOMException { return mElement.getElementsByTagNameNS(u, n); }
  public boolean hasAttribute(String n) { return mElement.hasAttribute(n); }
  public boolean hasAttributeNS(String u, String n) throws DOMException { return mElement.hasAttributeNS(u, n); }
  public TypeInfo getSchemaTypeInfo() { return mElement.getSchemaTypeInfo(); }
  public void setIdAttribute(String n, boolean id) throws DOMException { mElement.setIdAttribute(n, id); }
  public void setIdAttributeNS(String u, String n, boolean id) throws DOMException { mElement.setIdAttributeNS(u, n, id); }
  public void setIdAttributeNode(Attr a, boolean id) throws DOMException { mElement.setIdAttributeNode(a, id); }
}

/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.XMLNode, Oracle product, not available here):
 * a node that hands every DOM call on to a JAXP (JDK) node. Nodes reached through it are the JDK's own.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

public abstract class XMLNode implements Node
{
  final Node mNode;

  XMLNode(Node node)
  {
    mNode = node;
  }

  /** The JDK node behind a stand-in node, so that it can be handed to the JDK. */
  static Node raw(Node n)
  {
    return n instanceof XMLNode ? ((XMLNode)n).mNode : n;
  }

  public String getNodeName() { return mNode.getNodeName(); }
  public String getNodeValue() throws DOMException { return mNode.getNodeValue(); }
  public void setNodeValue(String v) throws DOMException { mNode.setNodeValue(v); }
  public short getNodeType() { return mNode.getNodeType(); }
  public Node getParentNode() { return mNode.getParentNode(); }
  public NodeList getChildNodes() { return mNode.getChildNodes(); }
  public Node getFirstChild() { return mNode.getFirstChild(); }
  public Node getLastChild() { return mNode.getLastChild(); }
  public Node getPreviousSibling() { return mNode.getPreviousSibling(); }
  public Node getNextSibling() { return mNode.getNextSibling(); }
  public NamedNodeMap getAttributes() { return mNode.getAttributes(); }
  public Document getOwnerDocument() { return mNode.getOwnerDocument(); }
  public Node insertBefore(Node n, Node ref) throws DOMException { return mNode.insertBefore(raw(n), raw(ref)); }
  public Node replaceChild(Node n, Node old) throws DOMException { return mNode.replaceChild(raw(n), raw(old)); }
  public Node removeChild(Node old) throws DOMException { return mNode.removeChild(raw(old)); }
  public Node appendChild(Node n) throws DOMException { return mNode.appendChild(raw(n)); }
  public boolean hasChildNodes() { return mNode.hasChildNodes(); }
  public Node cloneNode(boolean deep) { return mNode.cloneNode(deep); }
  public void normalize() { mNode.normalize(); }
  public boolean isSupported(String f, String v) { return mNode.isSupported(f, v); }
  public String getNamespaceURI() { return mNode.getNamespaceURI(); }
  public String getPrefix() { return mNode.getPrefix(); }
  public void setPrefix(String p) throws DOMException { mNode.setPrefix(p); }
  public String getLocalName() { return mNode.getLocalName(); }
  public boolean hasAttributes() { return mNode.hasAttributes(); }
  public String getBaseURI() { return mNode.getBaseURI(); }
  public short compareDocumentPosition(Node n) throws DOMException { return mNode.compareDocumentPosition(raw(n)); }
  public String getTextContent() throws DOMException { return mNode.getTextContent(); }
  public void setTextContent(String t) throws DOMException { mNode.setTextContent(t); }
  public boolean isSameNode(Node n) { return mNode.isSameNode(raw(n)); }
  public String lookupPrefix(String uri) { return mNode.lookupPrefix(uri); }
  public boolean isDefaultNamespace(String uri) { return mNode.isDefaultNamespace(uri); }
  public String lookupNamespaceURI(String p) { return mNode.lookupNamespaceURI(p); }
  public boolean isEqualNode(Node n) { return mNode.isEqualNode(raw(n)); }
  public Object getFeature(String f, String v) { return mNode.getFeature(f, v); }
  public Object setUserData(String k, Object d, UserDataHandler h) { return mNode.setUserData(k, d, h); }
  public Object getUserData(String k) { return mNode.getUserData(k); }
}

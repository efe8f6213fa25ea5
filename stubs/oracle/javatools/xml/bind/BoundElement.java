/*
 * Stand-in for JDeveloper's XML binding (oracle.javatools.xml.bind, Oracle product, not available here):
 * an object bound to a DOM element. Child elements it adds go where its schema order puts them.
 */
package oracle.javatools.xml.bind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BoundElement
{
  private final Element mElement;
  private final List<String> mOrder;

  /** order: the names of the child elements in the order the schema gives them. */
  public BoundElement(Element element, String... order)
  {
    mElement = element;
    mOrder = Arrays.asList(order);
  }

  public Element getElement()
  {
    return mElement;
  }

  /** The object that stands for a child element in this element's ElementList. */
  protected Object bind(Element child)
  {
    return new BoundElement(child);
  }

  /** The trimmed text of the first child element tag, or null. */
  protected String getText(String tag)
  {
    Element e = getChild(tag);
    return e == null ? null : e.getTextContent().trim();
  }

  protected void setText(String tag, String text)
  {
    getOrCreateChild(tag).setTextContent(text);
  }

  protected Element getChild(String tag)
  {
    List<Element> children = getChildren(tag);
    return children.isEmpty() ? null : children.get(0);
  }

  protected Element getOrCreateChild(String tag)
  {
    Element e = getChild(tag);
    if (e == null)
      insert(e = createElement(tag));
    return e;
  }

  /** The first child element tag whose element keyTag holds the text key, or null. */
  protected Element findChild(String tag, String keyTag, String key)
  {
    for (Element e : getChildren(tag))
      if (key.equals(new BoundElement(e).getText(keyTag)))
        return e;
    return null;
  }

  /** Adds a child element tag holding one text element per name and value pair; null values are left out. */
  protected Element addChild(String tag, String... namesAndValues)
  {
    Element child = createElement(tag);
    for (int i = 0; i < namesAndValues.length; i += 2)
      if (namesAndValues[i + 1] != null)
      {
        Element e = createElement(namesAndValues[i]);
        e.setTextContent(namesAndValues[i + 1]);
        child.appendChild(e);
      }
    insert(child);
    return child;
  }

  /** A new element of this element's document and namespace, not yet added. */
  protected Element createElement(String tag)
  {
    return mElement.getOwnerDocument().createElementNS(mElement.getNamespaceURI(), tag);
  }

  /** The child elements with one of the names tags, in document order. */
  List<Element> getChildren(String... tags)
  {
    List<Element> children = new ArrayList<Element>();
    for (Node n = mElement.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && Arrays.asList(tags).contains(name(n)))
        children.add((Element)n);
    return children;
  }

  /** Adds child before the first child that the order puts after it, else at the end. */
  void insert(Element child)
  {
    int rank = mOrder.indexOf(name(child));
    Node at = mElement.getFirstChild();
    while (at != null && !(at instanceof Element && mOrder.indexOf(name(at)) > rank))
      at = at.getNextSibling();
    mElement.insertBefore(child, at);
  }

  protected static String name(Node n)
  {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }
}

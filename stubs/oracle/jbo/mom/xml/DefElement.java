/*
 * Stand-in for BC4J's oracle.jbo.mom.xml.DefElement (Oracle product, not available here): a
 * definition read from XML, with its attributes and child elements (JAXP DOM).
 */
package oracle.jbo.mom.xml;

import java.io.Reader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class DefElement
{
  private final Element mElement;

  private DefElement(Element element)
  {
    mElement = element;
  }

  /**
   * The root element of the XML document read from the reader.
   */
  public static DefElement parse(Reader reader) throws DefPersistenceException
  {
    try
    {
      return new DefElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new InputSource(reader)).getDocumentElement());
    }
    catch (Exception e)
    {
      throw new DefPersistenceException(e.toString());
    }
  }

  public String getElementName()
  {
    return mElement.getTagName();
  }

  public String[] getAttributeNames()
  {
    NamedNodeMap attrs = mElement.getAttributes();
    String[] names = new String[attrs.getLength()];
    for (int i = 0; i < names.length; i++)
    {
      names[i] = attrs.item(i).getNodeName();
    }
    return names;
  }

  public String getAttribute(String name)
  {
    return mElement.getAttribute(name);
  }

  public DefElement[] getChildElements()
  {
    ArrayList children = new ArrayList();
    for (Node n = mElement.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
      {
        children.add(new DefElement((Element)n));
      }
    }
    return (DefElement[])children.toArray(new DefElement[children.size()]);
  }
}

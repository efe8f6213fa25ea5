/*
 * Stand-in for BC4J's oracle.jbo.mom.xml.DefWriter (Oracle product, not available here): writes
 * a definition as an XML element with attributes and child elements (JAXP DOM).
 */
package oracle.jbo.mom.xml;

import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefWriter
{
  private final Element mElement;

  private DefWriter(Element element)
  {
    mElement = element;
  }

  /**
   * A writer of the root element of a new document.
   */
  public static DefWriter newDocument(String elementName) throws DefPersistenceException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      doc.appendChild(doc.createElement(elementName));
      return new DefWriter(doc.getDocumentElement());
    }
    catch (Exception e)
    {
      throw new DefPersistenceException(e.toString());
    }
  }

  public void setAttribute(String name, String value)
  {
    mElement.setAttribute(name, value);
  }

  public DefWriter addChild(String elementName)
  {
    Element child = mElement.getOwnerDocument().createElement(elementName);
    mElement.appendChild(child);
    return new DefWriter(child);
  }

  /**
   * Writes the whole document, indented.
   */
  public void writeDocument(OutputStream out) throws DefPersistenceException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.transform(new DOMSource(mElement.getOwnerDocument()), new StreamResult(out));
    }
    catch (Exception e)
    {
      throw new DefPersistenceException(e.toString());
    }
  }
}

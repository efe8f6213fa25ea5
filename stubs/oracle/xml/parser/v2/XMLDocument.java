/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.XMLDocument, Oracle product, not available here):
 * an org.w3c.dom.Document over the JDK's own document (see XMLNode); print writes it out through
 * javax.xml.transform, indented when the parser dropped the whitespace.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Forwards every Document method to a JDK document rather than being its own DOM implementation as
 * Oracle's XMLDocument is, so the nodes that the create methods, importNode, adoptNode, renameNode
 * and getElementsByTagName return are the JDK's own nodes and not Oracle's node classes; of the
 * methods here, only getDocumentElement wraps its result, in XMLElement.
 */
public class XMLDocument extends XMLNode implements Document
{
  private final Document mDoc;
  private final boolean mIndent;

  /** A new empty document. */
  public XMLDocument()
  {
    this(DOMParser.newBuilder().newDocument(), true);
  }

  XMLDocument(Document doc, boolean indent)
  {
    super(doc);
    mDoc = doc;
    mIndent = indent;
  }

  /** Writes the document (with its DOCTYPE) as UTF-8 XML. */
  public void print(OutputStream out) throws IOException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      DocumentType dt = mDoc.getDoctype();
      if (dt != null && dt.getSystemId() != null)
      {
        if (dt.getPublicId() != null)
          t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, dt.getPublicId());
        t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, dt.getSystemId());
      }
      if (mIndent)
      {
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      }
      t.transform(new DOMSource(mDoc), new StreamResult(out));
    }
    catch (TransformerException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  public Element getDocumentElement()
  {
    Element e = mDoc.getDocumentElement();
    return e == null ? null : new XMLElement(e);
  }

  public DocumentType getDoctype() { return mDoc.getDoctype(); }
  public DOMImplementation getImplementation() { return mDoc.getImplementation(); }
  public Element createElement(String n) throws DOMException { return mDoc.createElement(n); }
  public DocumentFragment createDocumentFragment() { return mDoc.createDocumentFragment(); }
  public Text createTextNode(String d) { return mDoc.createTextNode(d); }
  public Comment createComment(String d) { return mDoc.createComment(d); }
  public CDATASection createCDATASection(String d) throws DOMException { return mDoc.createCDATASection(d); }
  public ProcessingInstruction createProcessingInstruction(String t, String d) throws DOMException { return mDoc.createProcessingInstruction(t, d); }
  public Attr createAttribute(String n) throws DOMException { return mDoc.createAttribute(n); }
  public EntityReference createEntityReference(String n) throws DOMException { return mDoc.createEntityReference(n); }
  public NodeList getElementsByTagName(String n) { return mDoc.getElementsByTagName(n); }
  public Node importNode(Node n, boolean deep) throws DOMException { return mDoc.importNode(raw(n), deep); }
  public Element createElementNS(String u, String n) throws DOMException { return mDoc.createElementNS(u, n); }
  public Attr createAttributeNS(String u, String n) throws DOMException { return mDoc.createAttributeNS(u, n); }
  public NodeList getElementsByTagNameNS(String u, String n) { return mDoc.getElementsByTagNameNS(u, n); }
  public Element getElementById(String id) { return mDoc.getElementById(id); }
  public String getInputEncoding() { return mDoc.getInputEncoding(); }
  public String getXmlEncoding() { return mDoc.getXmlEncoding(); }
  public boolean getXmlStandalone() { return mDoc.getXmlStandalone(); }
  public void setXmlStandalone(boolean s) throws DOMException { mDoc.setXmlStandalone(s); }
  public String getXmlVersion() { return mDoc.getXmlVersion(); }
  public void setXmlVersion(String v) throws DOMException { mDoc.setXmlVersion(v); }
  public boolean getStrictErrorChecking() { return mDoc.getStrictErrorChecking(); }
  public void setStrictErrorChecking(boolean s) { mDoc.setStrictErrorChecking(s); }
  public String getDocumentURI() { return mDoc.getDocumentURI(); }
  public void setDocumentURI(String u) { mDoc.setDocumentURI(u); }
  public Node adoptNode(Node n) throws DOMException { return mDoc.adoptNode(raw(n)); }
  public DOMConfiguration getDomConfig() { return mDoc.getDomConfig(); }
  public void normalizeDocument() { mDoc.normalizeDocument(); }
  public Node renameNode(Node n, String u, String q) throws DOMException { return mDoc.renameNode(raw(n), u, q); }
}

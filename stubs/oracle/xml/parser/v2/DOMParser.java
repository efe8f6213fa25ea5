/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.DOMParser, Oracle product, not available here):
 * parses with the JDK's JAXP parser (namespace aware, no fetching of the DTD a DOCTYPE names) into an
 * XMLDocument.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser
{
  private boolean mShowWarnings = true;
  private boolean mPreserveWhitespace = true;
  private DTD mDoctype;
  private XMLDocument mDocument;

  public void showWarnings(boolean yes)
  {
    mShowWarnings = yes;
  }

  /** With false, whitespace-only text is dropped and the document prints indented. */
  public void setPreserveWhitespace(boolean yes)
  {
    mPreserveWhitespace = yes;
  }

  /** Reads a DTD for documents whose root is rootName; getDoctype then returns it. */
  public void parseDTD(InputStream in, String rootName) throws IOException
  {
    mDoctype = new DTD(rootName, new String(in.readAllBytes(), StandardCharsets.UTF_8));
  }

  public DTD getDoctype()
  {
    return mDoctype;
  }

  /** The documents parsed from now on get this DTD in place of their own. */
  public void setDoctype(DTD dtd)
  {
    mDoctype = dtd;
  }

  public void parse(InputStream in) throws IOException, SAXException
  {
    parse(new InputSource(in));
  }

  public void parse(URL url) throws IOException, SAXException
  {
    try (InputStream in = url.openStream())
    {
      InputSource src = new InputSource(in);
      src.setSystemId(url.toString());
      parse(src);
    }
  }

  public XMLDocument getDocument()
  {
    return mDocument;
  }

  private void parse(InputSource src) throws IOException, SAXException
  {
    DocumentBuilder builder = newBuilder();
    builder.setErrorHandler(new ErrorHandler()
    {
      public void warning(SAXParseException e)
      {
        if (mShowWarnings)
          System.err.println("Warning: " + e.getMessage());
      }

      public void error(SAXParseException e) throws SAXException
      {
        throw e;
      }

      public void fatalError(SAXParseException e) throws SAXException
      {
        throw e;
      }
    });
    if (mDoctype != null)
    {
      String systemId = src.getSystemId();
      // With a DTD set, the input is decoded as UTF-8 whatever encoding it declares, whereas the
      // Oracle parser follows the declared encoding.
      src = new InputSource(new StringReader(mDoctype.applyTo(
        new String(src.getByteStream().readAllBytes(), StandardCharsets.UTF_8))));
      src.setSystemId(systemId);
    }
    Document doc = builder.parse(src);
    if (!mPreserveWhitespace)
      stripWhitespace(doc);
    mDocument = new XMLDocument(doc, !mPreserveWhitespace);
  }

  private static void stripWhitespace(Node parent)
  {
    Node next;
    for (Node n = parent.getFirstChild(); n != null; n = next)
    {
      next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0)
        parent.removeChild(n);
      else
        stripWhitespace(n);
    }
  }

  /** Index just after an XML declaration (or text declaration) at the start of s, else 0. */
  static int afterDeclaration(String s)
  {
    return s.startsWith("<?xml") ? s.indexOf("?>") + 2 : 0;
  }

  static DocumentBuilder newBuilder()
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return f.newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }
}

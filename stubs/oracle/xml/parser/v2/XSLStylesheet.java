/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.XSLStylesheet, Oracle product, not available here):
 * a stylesheet compiled by the JDK's javax.xml.transform.
 */
package oracle.xml.parser.v2;

import java.net.URL;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

public class XSLStylesheet
{
  final Templates mTemplates;

  /** Compiles the stylesheet doc; relative URIs in it are resolved against base. */
  public XSLStylesheet(XMLDocument doc, URL base) throws TransformerConfigurationException
  {
    mTemplates = TransformerFactory.newInstance().newTemplates(
      new DOMSource(XMLNode.raw(doc), base == null ? null : base.toString()));
  }
}

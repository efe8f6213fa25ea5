/*
 * Stand-in for JDeveloper's J2EE descriptor I/O (oracle.jdeveloper.xml.j2ee, Oracle product, not available
 * here): loads and saves a deployment descriptor file through the XML parser stand-in.
 */
package oracle.jdeveloper.xml.j2ee;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DescriptorIO
{
  protected XMLDocument mDocument;

  public void load(URL url) throws IOException
  {
    DOMParser parser = new DOMParser();
    parser.setPreserveWhitespace(false);
    try
    {
      parser.parse(url);
    }
    catch (SAXException e)
    {
      throw new IOException(e.getMessage(), e);
    }
    mDocument = parser.getDocument();
  }

  /** Writes the descriptor to a file: URL (its folder is made if missing). */
  public void save(URL url) throws IOException
  {
    new File(url.getPath()).getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(url.getPath()))
    {
      mDocument.print(out);
    }
  }

  protected Element getRoot()
  {
    return mDocument.getDocumentElement();
  }
}

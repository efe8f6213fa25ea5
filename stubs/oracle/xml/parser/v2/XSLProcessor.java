/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.XSLProcessor, Oracle product, not available here):
 * applies an XSLStylesheet with the JDK's javax.xml.transform.
 */
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;

public class XSLProcessor
{
  private boolean mShowWarnings = true;
  private PrintStream mErr = System.err;

  public void showWarnings(boolean yes)
  {
    mShowWarnings = yes;
  }

  /** Where warnings and recoverable errors of the transformation are written. */
  public void setErrorStream(OutputStream out)
  {
    mErr = out instanceof PrintStream ? (PrintStream)out : new PrintStream(out, true);
  }

  /** Transforms doc with the stylesheet; the result is a new document. */
  public XMLDocument processXSL(XSLStylesheet xsl, XMLDocument doc) throws TransformerException
  {
    Transformer t = xsl.mTemplates.newTransformer();
    t.setErrorListener(new ErrorListener()
    {
      public void warning(TransformerException e)
      {
        if (mShowWarnings)
          mErr.println("Warning: " + e.getMessageAndLocation());
      }

      public void error(TransformerException e)
      {
        mErr.println("Error: " + e.getMessageAndLocation());
      }

      public void fatalError(TransformerException e) throws TransformerException
      {
        throw e;
      }
    });
    DOMResult result = new DOMResult();
    t.transform(new DOMSource(XMLNode.raw(doc)), result);
    return new XMLDocument((Document)result.getNode(), false);
  }
}

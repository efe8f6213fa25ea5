/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2.DTD, Oracle product, not available here):
 * the text of a DTD read by DOMParser.parseDTD, which DOMParser.setDoctype lends to the documents it parses.
 */
package oracle.xml.parser.v2;

public class DTD
{
  private final String mRootName;
  private final String mText;

  DTD(String rootName, String text)
  {
    mRootName = rootName;
    mText = text.substring(DOMParser.afterDeclaration(text));
  }

  /** The document text with this DTD as its internal subset. */
  String applyTo(String doc)
  {
    int at = DOMParser.afterDeclaration(doc);
    return doc.substring(0, at) + "<!DOCTYPE " + mRootName + " [" + mText + "]>" + doc.substring(at);
  }
}

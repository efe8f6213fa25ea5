/*
 * Stand-in for BC4J's oracle.jbo.common.JboXMLUtil (Oracle product, not available here).
 * Only the member Kava calls.
 */
package oracle.jbo.common;

import oracle.xml.parser.v2.DOMParser;

public class JboXMLUtil
{
  /**
   * A new XML parser. With preserveWhitespace false it drops whitespace-only text, and its
   * documents print indented.
   */
  public static DOMParser createDOMParser(boolean preserveWhitespace)
  {
    DOMParser parser = new DOMParser();
    parser.setPreserveWhitespace(preserveWhitespace);
    return parser;
  }
}

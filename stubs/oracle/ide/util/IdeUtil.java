/*
 * Stand-in for JDeveloper's oracle.ide.util.IdeUtil (Oracle product, not available here).
 */
package oracle.ide.util;

import java.nio.charset.Charset;

public class IdeUtil
{
  public static String getIdeIanaEncoding()
  {
    return Charset.defaultCharset().name();
  }
}

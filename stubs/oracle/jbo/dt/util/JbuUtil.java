/*
 * Stand-in for BC4J's oracle.jbo.dt.util.JbuUtil (Oracle product, not available here).
 */
package oracle.jbo.dt.util;

public class JbuUtil
{
  /**
   * The menu text without its mnemonic mark ('&').
   */
  public static String stripMnemonic(String text)
  {
    int i = text.indexOf('&');
    return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
  }
}

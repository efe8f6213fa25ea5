/*
 * Stand-in for JDeveloper's oracle.ide.net.WildcardURLFilter (Oracle product, not available here):
 * accepts the URLs whose file name matches a pattern with * and ?.
 */
package oracle.ide.net;

import java.net.URL;
import java.util.regex.Pattern;

public class WildcardURLFilter
{
  private final Pattern mPattern;

  public WildcardURLFilter(String wildcard, boolean ignoreCase)
  {
    String regex = Pattern.quote(wildcard).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
    mPattern = Pattern.compile(regex, ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
  }

  public boolean accept(URL url)
  {
    String path = url.getPath();
    return mPattern.matcher(path.substring(path.lastIndexOf('/') + 1)).matches();
  }
}

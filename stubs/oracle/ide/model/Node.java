/*
 * Stand-in for JDeveloper's oracle.ide.model.Node (Oracle product, not available here):
 * a document of the IDE, known by its URL. A plain node has no content of its own to save.
 */
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Node implements Element
{
  private URL mURL;

  public URL getURL()
  {
    return mURL;
  }

  public void setURL(URL url)
  {
    mURL = url;
  }

  public void save() throws IOException
  {
  }

  public InputStream getInputStream() throws IOException
  {
    return mURL.openStream();
  }
}

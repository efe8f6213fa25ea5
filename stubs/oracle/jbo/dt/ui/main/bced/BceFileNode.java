/*
 * Stand-in for oracle.jbo.dt.ui.main.bced.BceFileNode (BC4J design time, Oracle product, not
 * available here): a file shown in the Business Component Editor.
 */
package oracle.jbo.dt.ui.main.bced;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BceFileNode
{
  private final URL mFileURL;

  public BceFileNode(URL fileURL)
  {
    mFileURL = fileURL;
  }

  public URL getFileURL()
  {
    return mFileURL;
  }

  public boolean isArchiveFile()
  {
    return "jar".equals(mFileURL.getProtocol());
  }

  public InputStream getInputStream() throws IOException
  {
    return mFileURL.openStream();
  }
}

package oracle.jbo.dt.kava.wp;

import java.net.URL;

import oracle.jbo.dt.kava.BckApplication;
import oracle.jbo.dt.objects.JboBaseObject;

/**
 * This is a dummy implementation
 * of the BckApplication class
 * used for workspace based mode
 */
public class BcwApplication extends BckApplication
{
  
  public BcwApplication(JboBaseObject obj)
  {
    super(obj);
  }
  
  /**
   * Every application in workspace mode reports this fixed encoding, whatever the project settings
   * say.
   */
  public String getIanaEncoding()
  {
    return "ISO-8859-1";
  }

  /**
   * Get the Ide Project (application) xml file
   * URL for this application.
   */
  public URL getIdeProjectURL()
  {
    return object.getXMLFileURL();
  }

  /**
   * Empty in this mode, so closing leaves nothing to release.
   */
  protected void closeProject() { }
}

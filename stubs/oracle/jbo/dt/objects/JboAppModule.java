/*
 * Stand-in for oracle.jbo.dt.objects.JboAppModule (BC4J design time, Oracle product, not
 * available here): an application module; its children are its view usages (JboViewReference).
 */
package oracle.jbo.dt.objects;

import java.net.URL;
import java.util.ArrayList;

public class JboAppModule extends JboBaseObject
{
  public ArrayList getExtendedViewReferenceList()
  {
    return getChildList(JboViewReference.class);
  }

  /**
   * Client methods are not exported by the stand-in.
   */
  public boolean hasExportedMethods()
  {
    return false;
  }

  public URL getExportIntfFileURL()
  {
    return JboFileUtil.createFileURL(getDirectoryURL(), getName() + ".java");
  }

  protected String getJavaSuperClass()
  {
    return "oracle.jbo.server.ApplicationModuleImpl";
  }
}

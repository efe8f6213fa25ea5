/*
 * Stand-in for oracle.jbo.dt.objects.JboPackage (BC4J design time, Oracle product, not available
 * here): a package of business components, in the directory <source path>/<package path>/.
 */
package oracle.jbo.dt.objects;

import java.net.URL;
import java.util.ArrayList;

import oracle.jbo.dt.jotx.JtURL;

public class JboPackage extends JboBaseObject
{
  public String getPackageName()
  {
    return getProperty("PackageName");
  }

  public void setPackageName(String packageName)
  {
    setProperty("PackageName", packageName);
  }

  public String getFullName()
  {
    return getPackageName() == null ? getName() : getPackageName();
  }

  public URL getDirectoryURL()
  {
    String pkg = getPackageName();
    return JtURL.ensureDirURL(JboFileUtil.createFileURL(getApplication().getSourcePathURL(), pkg == null ? "" : pkg.replace('.', '/')));
  }

  /**
   * The business components of the package (its JboBaseObject children).
   */
  public ArrayList getObjectsList()
  {
    return getChildList(JboBaseObject.class);
  }

  public JboBaseObject[] getChildren()
  {
    ArrayList list = getObjectsList();
    return (JboBaseObject[])list.toArray(new JboBaseObject[list.size()]);
  }

  public JboBaseObject findObjectByName(String name)
  {
    ArrayList list = getObjectsList();
    for (int i = 0; i < list.size(); i++)
    {
      JboBaseObject obj = (JboBaseObject)list.get(i);
      if (name.equals(obj.getName()) || name.equals(obj.getFullName()))
      {
        return obj;
      }
    }
    return null;
  }

  /**
   * Saves the package and the objects in it.
   */
  public void saveObject(boolean fullRescan, boolean reload)
  {
    super.saveObject(fullRescan, reload);
    ArrayList list = getObjectsList();
    for (int i = 0; i < list.size(); i++)
    {
      ((JboBaseObject)list.get(i)).saveObject(fullRescan, reload);
    }
  }
}

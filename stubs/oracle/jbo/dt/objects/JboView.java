/*
 * Stand-in for oracle.jbo.dt.objects.JboView (BC4J design time, Oracle product, not available
 * here): a view object; its children are its entity usages (JboEntityUsage) and attributes
 * (JboViewAttr), its query is in the properties named by the Kava keywords (select, from,
 * where, orderby, fullsql, ...).
 */
package oracle.jbo.dt.objects;

import java.net.URL;
import java.util.ArrayList;

public class JboView extends JboBaseObject
{
  public ArrayList getUsagesList()
  {
    return getChildList(JboEntityUsage.class);
  }

  public JboEntityUsage[] getUsages()
  {
    ArrayList list = getUsagesList();
    return (JboEntityUsage[])list.toArray(new JboEntityUsage[list.size()]);
  }

  public JboViewAttr[] getAttributes()
  {
    ArrayList list = getChildList(JboViewAttr.class);
    return (JboViewAttr[])list.toArray(new JboViewAttr[list.size()]);
  }

  public JboViewAttr getViewAttr(String name)
  {
    JboNamedObject obj = findContainedObjectByName(name);
    return obj instanceof JboViewAttr ? (JboViewAttr)obj : null;
  }

  /**
   * Client methods are not exported by the stand-in.
   */
  public boolean hasVOExportedMethods()
  {
    return false;
  }

  public URL getVOExportIntfFileURL()
  {
    return JboFileUtil.createFileURL(getDirectoryURL(), getName() + ".java");
  }

  public boolean hasRowExportClientMethods()
  {
    return false;
  }

  public URL getRowExportIntfFileURL()
  {
    return JboFileUtil.createFileURL(getDirectoryURL(), getName() + "Row.java");
  }

  protected String getJavaSuperClass()
  {
    return "oracle.jbo.server.ViewObjectImpl";
  }
}

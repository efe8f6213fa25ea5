/*
 * Stand-in for JClient's oracle.jbo.uicli.mom.JUMetaObjectManager (Oracle product, not available here).
 * Plain: the project definitions loaded by name (the projects the Kava compiler saved, see
 * JUApplicationDefImpl).
 */
package oracle.jbo.uicli.mom;

import java.util.LinkedHashMap;

import oracle.jbo.common.Diagnostic;

public class JUMetaObjectManager
{
  private static JUMetaObjectManager sMom = new JUMetaObjectManager();
  private LinkedHashMap mProjects = new LinkedHashMap();

  public static JUMetaObjectManager getJUMom()
  {
    return sMom;
  }

  public Object loadProjectDefinition(String name)
  {
    if (!mProjects.containsKey(name))
    {
      mProjects.put(name, new JUApplicationDefImpl(name));
    }
    return mProjects.get(name);
  }

  /** Prints the loaded project definitions (jbo.debugoutput). */
  public void dumpMOM()
  {
    Diagnostic.println("JUMetaObjectManager projects: " + mProjects.keySet());
  }
}

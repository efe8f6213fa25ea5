/*
 * Stand-in for BC4J's session (Oracle product, not available here).
 * Plain: the environment of a root application module and the packages loaded into it; the
 * packages of the project named by the environment's jbo.project are loaded at once.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.jbo.Session;

import org.w3c.dom.Element;

public class SessionImpl implements Session
{
  private Hashtable mEnv;
  private Hashtable mUserData = new Hashtable();
  private ArrayList mPackages = new ArrayList();
  private ArrayList mAppModuleDefNames = new ArrayList();

  public SessionImpl(Hashtable env)
  {
    mEnv = env;
    String project = (String) env.get("jbo.project");
    if (project != null)
    {
      ArrayList pkgs = MetaObjectManager.getChildren(MetaObjectManager.findProject(project), "Package");
      for (int i = 0; i < pkgs.size(); i++)
      {
        loadPackage(((Element) pkgs.get(i)).getAttribute("PackageName"));
      }
    }
  }

  public void loadPackage(String name)
  {
    Element pkg = MetaObjectManager.findPackage(name);
    String pkgName = pkg.getAttribute("PackageName");
    if (mPackages.contains(pkgName))
    {
      return;
    }
    mPackages.add(pkgName);
    ArrayList ams = MetaObjectManager.getChildren(pkg, "AppModule");
    for (int i = 0; i < ams.size(); i++)
    {
      mAppModuleDefNames.add(pkgName + "." + ((Element) ams.get(i)).getAttribute("Name"));
    }
  }

  public String[] getAllApplicationModuleDefNames()
  {
    return (String[]) mAppModuleDefNames.toArray(new String[0]);
  }

  public Hashtable getEnvironment()
  {
    return mEnv;
  }

  public Hashtable getUserData()
  {
    return mUserData;
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.server.ApplicationModuleImpl (Oracle product, not available here).
 * Plain: an application module of its definition (MetaObjectManager): the view object instances and
 * view links of its ViewReference parts, and nested application modules. The root one, made by the
 * home that JNDI gives (oracle.jbo.common.JboInitialContextFactory), holds the session and the
 * transaction its nested ones share. $DefaultAppModule is an empty definition.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Session;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JboNameUtil;

import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule
{
  private String mName;
  private SessionImpl mSession;
  private DBTransactionImpl mTransaction;
  private LinkedHashMap mAppModules = new LinkedHashMap();
  private LinkedHashMap mViewObjects = new LinkedHashMap();
  private LinkedHashMap mViewLinks = new LinkedHashMap();

  /** A root application module of the definition, with a new session of the environment. */
  public static ApplicationModule createRootApplicationModule(String defName, Hashtable env)
  {
    return create(JboNameUtil.getLastPartOfName(defName), defName, new SessionImpl(env), new DBTransactionImpl(env));
  }

  private static ApplicationModuleImpl create(String name, String defName, SessionImpl session,
                                              DBTransactionImpl transaction)
  {
    Element def = defName.equals("$DefaultAppModule") ? null : MetaObjectManager.findDefinition(defName);
    ApplicationModuleImpl am = (ApplicationModuleImpl) MetaObjectManager.newInstance(def, defName, ApplicationModuleImpl.class);
    am.mName = name;
    am.mSession = session;
    am.mTransaction = transaction;
    ArrayList refs = def == null ? new ArrayList() : MetaObjectManager.getChildren(def, "ViewReference");
    for (int i = 0; i < refs.size(); i++)
    {
      Element ref = (Element) refs.get(i);
      if (ref.hasAttribute("ViewObject"))
      {
        am.mViewObjects.put(ref.getAttribute("Name"), ViewObjectImpl.create(ref.getAttribute("Name"), ref.getAttribute("ViewObject"), am));
      }
    }
    for (int i = 0; i < refs.size(); i++)
    {
      Element ref = (Element) refs.get(i);
      if (ref.hasAttribute("ViewLink"))
      {
        am.mViewLinks.put(ref.getAttribute("Name"), new ViewLinkImpl(ref.getAttribute("Name"), ref.getAttribute("ViewLink"), am));
      }
    }
    return am;
  }

  public Transaction getTransaction()
  {
    return mTransaction;
  }

  public DBTransaction getDBTransaction()
  {
    return mTransaction;
  }

  public Session getSession()
  {
    return mSession;
  }

  public String getName()
  {
    return mName;
  }

  public String[] getApplicationModuleNames()
  {
    return (String[]) mAppModules.keySet().toArray(new String[0]);
  }

  public ApplicationModule findApplicationModule(String name)
  {
    return (ApplicationModule) mAppModules.get(name);
  }

  public ApplicationModule createApplicationModule(String name, String defName)
  {
    if (name == null)
    {
      name = JboNameUtil.getLastPartOfName(defName) + "_" + mAppModules.size();
    }
    ApplicationModuleImpl am = create(name, defName, mSession, mTransaction);
    mAppModules.put(name, am);
    return am;
  }

  public String[] getViewObjectNames()
  {
    return (String[]) mViewObjects.keySet().toArray(new String[0]);
  }

  public ViewObject findViewObject(String name)
  {
    return (ViewObject) mViewObjects.get(name);
  }

  public ViewObject[] getViewObjects()
  {
    return (ViewObject[]) mViewObjects.values().toArray(new ViewObject[0]);
  }

  public String[] getViewLinkNames()
  {
    return (String[]) mViewLinks.keySet().toArray(new String[0]);
  }

  public ViewLink findViewLink(String name)
  {
    return (ViewLink) mViewLinks.get(name);
  }
}

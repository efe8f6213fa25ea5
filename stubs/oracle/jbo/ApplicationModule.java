/*
 * Stand-in for BC4J's oracle.jbo.ApplicationModule (Oracle product, not available here).
 * Plain: only the members Kava calls. An application module holds view object and view link
 * instances and nested application modules; oracle.jbo.server.ApplicationModuleImpl implements it.
 */
package oracle.jbo;

public interface ApplicationModule
{
  Transaction getTransaction();

  /** The session of the root application module: its environment and loaded packages. */
  Session getSession();

  String getName();

  String[] getApplicationModuleNames();

  ApplicationModule findApplicationModule(String name);

  /** Creates a nested application module of the definition; a null name gets a generated one. */
  ApplicationModule createApplicationModule(String name, String defName);

  String[] getViewObjectNames();

  ViewObject findViewObject(String name);

  String[] getViewLinkNames();

  ViewLink findViewLink(String name);
}

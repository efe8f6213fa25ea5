/*
 * Stand-in for JDeveloper's oracle.ide.Ide (Oracle product, not available here): a headless
 * IDE with a home directory (-Dide.home), user preferences and an active project.
 */
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ideimpl.MinimalIdeCore;

public class Ide
{
  private static final IdeSystem sSystem = new IdeSystem();
  private static Project sActiveProject;

  /**
   * The stand-in IDE needs no start-up work: its parts are made when first used.
   */
  public static void startup(MinimalIdeCore core, IdeArgs args)
  {
  }

  public static String getHomeDirectory()
  {
    return System.getProperty("ide.home");
  }

  public static IdeSystem getSystem()
  {
    return sSystem;
  }

  public static void setActiveProject(Project project)
  {
    sActiveProject = project;
  }

  /**
   * The IDE's system settings; its preferences are a map of values.
   */
  public static class IdeSystem
  {
    private Map mPreferences = new HashMap();

    public IdeSystem getPreferences()
    {
      return this;
    }

    public Map getPreferencesMap()
    {
      return mPreferences;
    }

    public void setPreferencesMap(Map map)
    {
      mPreferences = map;
    }
  }
}

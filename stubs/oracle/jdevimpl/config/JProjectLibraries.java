/*
 * Stand-in for JDeveloper's oracle.jdevimpl.config.JProjectLibraries (Oracle product, not
 * available here): a project's JDK (the one running) and its libraries. The stand-in IDE
 * defines no libraries.
 */
package oracle.jdevimpl.config;

import oracle.ide.model.Project;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibrary;

public class JProjectLibraries
{
  private final JDK mJDK = new JDK();

  public static JProjectLibraries getInstance(Project project)
  {
    return (JProjectLibraries)project.getConfiguration(JProjectLibraries.class);
  }

  public JDK getJDK()
  {
    return mJDK;
  }

  public JLibrary resolveLibrary(String name)
  {
    return null;
  }

  public String toString()
  {
    return mJDK.getJavaVersion();
  }
}

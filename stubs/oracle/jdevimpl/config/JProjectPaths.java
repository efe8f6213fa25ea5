/*
 * Stand-in for JDeveloper's oracle.jdevimpl.config.JProjectPaths (Oracle product, not available
 * here): the class path a project adds to its libraries.
 */
package oracle.jdevimpl.config;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class JProjectPaths
{
  private URLPath mAdditionalClassPath = new URLPath();

  public static JProjectPaths getInstance(Project project)
  {
    return (JProjectPaths)project.getConfiguration(JProjectPaths.class);
  }

  public URLPath getAdditionalClassPath()
  {
    return mAdditionalClassPath;
  }

  public void setAdditionalClassPath(URLPath path)
  {
    mAdditionalClassPath = path;
  }

  public String toString()
  {
    return mAdditionalClassPath.toString();
  }
}

/*
 * Stand-in for JDeveloper's oracle.jdeveloper.model.PathsConfiguration (Oracle product, not
 * available here): a project's source path, class path and Java content set.
 */
package oracle.jdeveloper.model;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class PathsConfiguration
{
  private URLPath mSourcePath = new URLPath();
  private final URLPath mClassPath = new URLPath();
  private final ContentSet mJavaContentSet = new ContentSet();

  public static PathsConfiguration getInstance(Project project)
  {
    return (PathsConfiguration)project.getConfiguration(PathsConfiguration.class);
  }

  public URLPath getProjectSourcePath()
  {
    return mSourcePath;
  }

  public void setProjectSourcePath(URLPath path)
  {
    mSourcePath = path;
  }

  public URLPath getClassPath()
  {
    return mClassPath;
  }

  public ContentSet getJavaContentSet()
  {
    return mJavaContentSet;
  }

  public String toString()
  {
    return "sourcepath=" + mSourcePath + " classpath=" + mClassPath + " java=" + mJavaContentSet;
  }
}

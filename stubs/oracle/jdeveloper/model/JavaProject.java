/*
 * Stand-in for JDeveloper's oracle.jdeveloper.model.JavaProject (Oracle product, not available
 * here): the Java settings of a project, its output directory.
 */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;

public class JavaProject
{
  private URL mOutputDirectory;

  public static JavaProject getInstance(Project project)
  {
    return (JavaProject)project.getConfiguration(JavaProject.class);
  }

  public void setOutputDirectory(URL url)
  {
    mOutputDirectory = url;
  }

  public URL getOutputDirectory()
  {
    return mOutputDirectory;
  }

  public String toString()
  {
    return String.valueOf(mOutputDirectory);
  }
}

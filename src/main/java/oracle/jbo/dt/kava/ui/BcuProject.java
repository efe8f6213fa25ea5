package oracle.jbo.dt.kava.ui;

import java.net.URL;

import oracle.jbo.dt.kava.BckProject;

/**
 * Holds the four project URLs exactly as passed to the constructor. getIdeProject always returns
 * null, so no IDE project object is available through this class.
 */
public class BcuProject implements BckProject
{
  protected URL mJdevJprName;
  protected URL mSourcePath;
  protected URL mClassPath;
  protected URL mOutputDir;
  
  public BcuProject(URL jprName, URL sourcePath, URL classPath, URL outputDir)
  {
    this.mJdevJprName = jprName;
    this.mSourcePath = sourcePath;
    this.mClassPath = classPath;
    this.mOutputDir = outputDir;
  }

  // returns the full path to the java source path of the active project
  public URL    getSourcePathURL()
  {
    return this.mSourcePath;
  }
     
  // returns the full path to the class path of the active project
  public URL    getClassPathURL()
  {
    return this.mClassPath;
  }
  
  // returns the full path to the output directory of the active project
  public URL    getOutputDirURL()
  {
    return this.mOutputDir;
  }

  // returns the project object in the Ide
  public Object getIdeProject()
  {
    return null;
  }
  
}

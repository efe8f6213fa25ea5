/*
 * Holds the project file, source path, class path and output directory URLs given at construction,
 * plus an MDS source path that stays null until setMDSSourcePath is called. getIdeProject always
 * returns null.
 */
package oracle.jbo.dt.kava.wp;

import java.net.URL;

import oracle.jbo.dt.kava.BckProject;

public class BcwProject implements BckProject {

  protected URL mJdevJprName;
  protected URL mSourcePath;
  protected URL mClassPath;
  protected URL mOutputDir;
  protected String mdsSrcPath;

  public BcwProject(URL jprName, URL srcPath, URL classPath, URL outputDir){
    mJdevJprName = jprName;
    mSourcePath = srcPath;
    mClassPath = classPath;
    mOutputDir = outputDir;
  }

  public URL getSourcePathURL(){ return mSourcePath; }
  public URL getClassPathURL(){ return  mClassPath; }
  public URL getOutputDirURL(){ return  mOutputDir; }
  public Object getIdeProject(){ return null; }

  public String getMDSSourcePath(){ return mdsSrcPath; }
  public void setMDSSourcePath(String src){ mdsSrcPath = src; }
}

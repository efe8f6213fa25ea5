/*
 * Holds the settings of a business-components project built outside the IDE: application and
 * package names, project, source and output directories, and class path. IDE-specific work is left
 * to subclasses. createKavaProject picks the concrete class by IDE version through reflection.
 * Both constructors run initFields and then init, which marks the project as new until
 * setProjectFileName names a file. Callers adjust paths with the setters, fill the JboApplication
 * in jb, then call finish, which writes the sources, saves the project and ends the JVM.
 */
package oracle.jbo.kava;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;

import oracle.jbo.Version;
import oracle.jbo.dt.kava.BckProject;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.test.util.QAUtilities;

public abstract class KavaProject implements BckProject
{
  protected String       appName;
  protected String       packageName;
  protected String       projectDir;

  protected String       sourcePath;
  protected String       outputDir;
  protected String       classPath;
  protected String       jdevBaseDir;
  /**
   * Never assigned in this class, so getProject and getIdeProject, which both return it, give null
   * until a subclass sets it.
   */
  protected Object       project;
  /**
   * Null after initFields; addToApp and finish dereference it, so it must be assigned before
   * either is called.
   */
  public    JboApplication jb;

  protected File         fs;
  public    ArrayList    urlVector;
  
  protected boolean      projInit;
  protected String       projectFileName;
  /**
   * Set to true by init and to false once setProjectFileName is called.
   */
  protected boolean      newProject;
  
  private void initFields()
  {
    projectDir = ".";
    packageName = null;
    jb = null;

    sourcePath = "." +File.separator;
    outputDir = File.pathSeparator + "classes";
  }

  public KavaProject()
  {
    initFields();
    
    // The base directories come from QAUtilities and are canonicalized so that init receives
    // absolute paths.
    String jboTestoutBaseDir    = QAUtilities.getJboTestoutBaseDir();
    String jboTestClassesBaseDir= QAUtilities.getJboTestClassesBaseDir();
    String jboTestoutBaseDirAbs;
    String jboTestClassesBaseDirAbs;
    try
    {
      jboTestoutBaseDirAbs = (new File(jboTestoutBaseDir)).getCanonicalPath();
      jboTestClassesBaseDirAbs = (new File(jboTestClassesBaseDir)).getCanonicalPath();
    }
    catch(IOException ioe)
    {
      // If canonicalization fails, the raw paths are used unchanged and construction goes on.
      jboTestoutBaseDirAbs    = QAUtilities.getJboTestoutBaseDir();
      jboTestClassesBaseDirAbs= QAUtilities.getJboTestClassesBaseDir();
    }
    
    // sourcePath still holds the initFields default here, so the source path passed on is that
    // prefix followed by the canonical test-output directory, e.g. "./" and "/work/out" give
    // ".//work/out" on Unix; the same directory becomes projectDir and the classes directory
    // becomes outputDir.
    init(QAUtilities.getPropPath("java.class.path", null),
         sourcePath+jboTestoutBaseDirAbs,
         jboTestoutBaseDirAbs,
         jboTestClassesBaseDirAbs,
         QAUtilities.getJDevBaseDir());
  }

  public KavaProject(String classPath, String sourcePath, String projectDir, String outputDir, String jdevBaseDir)
  {
    initFields();
    
    init(classPath, sourcePath, projectDir, outputDir, jdevBaseDir);
  }

  public static KavaProject createKavaProject()
  {
    try
    {
      Class projectClass = null;

      // The implementation class depends on the IDE version in use; it must be a KavaProject
      // subclass with a public no-argument constructor, or the cast or newInstance throws.
      if(Version.isUsing32IDE())
        projectClass   = Class.forName("oracle.jbo.kava.jdev.KProject");
      else                                                                                                                                                               
        projectClass   = Class.forName("oracle.jbo.kava.jdevx.KXProject");                                                                                                 

      if (projectClass != null)
      {
        return (KavaProject)projectClass.newInstance();
      }
    }
    catch (Exception e)
    {
      // Any reflection failure is printed and null is returned, so callers must check the result.
      e.printStackTrace();
    }
    return null;
  }

  public static KavaProject createKavaProject(String classPath,
                                              String sourcePath,
                                              String projectDir,
                                              String outputDir,
                                              String jdevBaseDir)
  {
    try
    {
      Class projectClass = null;

      if(Version.isUsing32IDE())
        projectClass   = Class.forName("oracle.jbo.kava.jdev.KProject");
      else                                                                                                                                                               
        projectClass   = Class.forName("oracle.jbo.kava.jdevx.KXProject");                                                                                                 

      if (projectClass != null)
      {
        // The chosen class must declare a public constructor taking five Strings; the arguments
        // are passed in the same order as this method's parameters.
        Constructor ctor = projectClass.getConstructor(new Class[] { String.class,
                                                                                  String.class,
                                                                                  String.class,
                                                                                  String.class,
                                                                                  String.class});

        return (KavaProject)ctor.newInstance(new Object[] {classPath, sourcePath, 
                                                          projectDir, outputDir, jdevBaseDir});
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  private void init(String classPath, String sourcePath, String projectDir, String outputDir, String jdevBaseDir)
  {
    // init overwrites every path field that initFields set, so only the no-argument constructor
    // ever reads those defaults; it also marks the project as uninitialized and new.
    projInit = false;
    this.classPath = classPath;
    this.sourcePath = sourcePath;
    this.projectDir = projectDir;
    this.outputDir = outputDir;
    this.jdevBaseDir = jdevBaseDir;
    
    newProject = true;
  }

  public void setProjectFileName(String name)
  {
    projectFileName = name;
    // Naming a project file marks the project as existing rather than new.
    newProject      = false;
  }
  
  public String getAppName()
  {
    return appName;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }


  public String getPackageName()
  {
    return packageName;
  }

  public Object getProject()
  {
    return this.project;
  }

  public Object getIdeProject()
  {
    return this.project;
  }

  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public JboApplication getApplication()
  {
    return this.jb;
  }

  public void addToApp(JboPackage jp)
  {
    jb.addChild(jp);
  }

  public void addUrl(String url)
  {
    urlVector.add(url);
  }

  public String getProjectDir()
  {
    return this.projectDir;
  }

  public void setProjectDir(String dir)
  {
    // new String throws NullPointerException on a null dir, while setAppName accepts null.
    this.projectDir = new String(dir);
  }

  public String getSourcePath()
  {
    return this.sourcePath;
  }

  public URL getSourcePathURL()
  {
    // Built from the current sourcePath on each call, so it reflects later setSourcePath calls.
    return JboFileUtil.createFileURL(this.sourcePath);
  }

  public void setSourcePath(String path)
  {
    this.sourcePath = new String(path);
  }

  public String getOutputDir()
  {
    return this.outputDir;
  }

  public URL getOutputDirURL()
  {
    return JboFileUtil.createFileURL(this.outputDir);
  }


  public void setOutputDir(String dir)
  {
    this.outputDir = new String(dir);
  }


  public String getClassPath()
  {
    return this.classPath;
  }

  public URL getClassPathURL()
  {
    return JboFileUtil.createFileURL(this.classPath);
  }
  
  public void setClassPath(String path, boolean fReset)
  {
    // A null path is ignored. With fReset the path replaces the class path; otherwise it is
    // appended after the platform path separator, e.g. "a.jar" plus "b.jar" gives "a.jar:b.jar" on
    // Unix. Appending needs a non-null classPath.
    if (path != null)
    {
        if (fReset)
            this.classPath = new String(path);
        else
        {
                this.classPath = this.classPath.concat(File.pathSeparator + path);
        }
    }
  }

  public boolean createDir()
  {
    // Keeps the File in fs. Returns false only when projectDir exists but is not a directory;
    // otherwise true, and the result of mkdirs is not checked.
    fs = new File(this.projectDir);
    
    if (fs.exists())
    {
      if (!fs.isDirectory())
      {
        return false;
      }
    }
    else
    {
      fs.mkdirs();
    }
    return true;
  }

  /**
   * Empty hook that finish runs after saveProject; subclasses may override it.
   */
  protected void copyXmlFilesToClassPath()
  {
  }
  
  public void finish()
  {
    // Design time is switched off before any files are generated.
    Beans.setDesignTime(false);
    
    try
    {
      // Generated Java is written first, then the project file, then the XML copy runs. The JVM
      // then exits with 0, or with 1 if any step throws, so no code after a finish call runs.
      jb.saveToJavaFile(true, true);
      saveProject();
      copyXmlFilesToClassPath();
      System.exit(0);
    }
    catch (Exception anyEx)
    {
      System.exit(1);
    }
  }

  public String getJDevBaseDir()
  {
    return jdevBaseDir;
  }

  public void setJDevBaseDir(String jdevBaseDir)
  {
    this.jdevBaseDir = jdevBaseDir;
  }

  /**
   * Implemented by the IDE-specific subclasses that createKavaProject loads.
   */
  public abstract void projInit(boolean loadApp, boolean saveProject);
  public abstract void saveProject();
  protected abstract Object createSubProject(String subPrjName);
  public abstract void initNodes(String javaFileName);
  public abstract void dumpMethod(Object o);
  public abstract void ejbAddDefaultAppModuleBean(String pathToXML, boolean isLocalBusinessObjects);
}

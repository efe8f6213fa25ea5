package oracle.jbo.dt.kava.wp;

import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.kava.BckProject;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJavaUtil;
import oracle.jbo.dt.system.SysJboObject;

/**
 * This is a dummy implementation
 * for the BckIde object
 * used for workspace-based mode
 */
public class BcwIde extends BckIde
{
  /**
   * getJavaFileUtil hands out whatever this stores in jotUtil.
   */
  protected void initJot()
  {
    jotUtil = new BcwJavaUtil();
  }
  protected void closeJot() { }

  public SysJavaUtil getJavaFileUtil()
  {
    return jotUtil;
  }


  /**
   * True if calls to generateJAVAClasses
   * should generate the java artifacts.
   * This IDE returns false.
   */
  public boolean isJavaGenSupported()
  {
    return false;
  }

  /**
   * Create a system object
   */
  public SysJboObject createSysJboObject(JboBaseObject obj)
  {
    String name = obj.getObjectTypeName();
    // Only application objects become a BcwApplication. Every other type falls through to the
    // inherited factory.
    if(name.equals(JboApplication.getTypeName()))
    {
      return new BcwApplication(obj);
    }
    else
    {
      return super.createSysJboObject(obj);
    }
  }
  
  /**
   * No IDE root dir is available in this mode.
   */
  public String getIdeRootDir() 
  {
    return null;
  }
  
  /**
   * Create the ide project object
   */
  public Object createJdevProject(String name,
                                String sourcePath,
                                String classPath,
                                String groupName)
  {
    return null;
  }

  /**
   * Get the Ide Java File.
   */
  public Object getJavaFile(JboApplication app,
                             URL node,
                             Object owner)
  {
    return null;
  }
  public Object getJavaFile(Object urlFileNode, URL node,
                             Object owner)
  {
    return null;
  }

  /**
   * Create a Java File node.
   */
  public Object createJavaFile(JboBaseObject obj,
                           Object node,
                           Object directory,
                           URL fileName)
  {
    return null;
  }
  
  /**
   * Compile a java file.  
   */
  public boolean compileNode(URL file)
  {
    return false;
  }

  /**
   * Return a OS specific classpath string.
   */
  public String getLibraryClassPath(String name, 
                                    JboApplication app)
  {
    return "";
  }

  /**
   * Return a classpath string for the project of this application.
   */
  public String getProjectClassPath(JboApplication app)
  {
    // Throws if app or its IDE project is null, or if the project is not a BckProject.
    return ((BckProject)app.getIdeProject()).getClassPathURL().toString();
  }
  
  /**
   * Get the project path URL for this object.
   * @param app The application owning the project.  If this 
   *            param is null then the the urlNode must be a project
   *            node.
   */
  public ArrayList getProjectPathURLs(JboApplication app, 
                                      Object urlNode,
                                      boolean isClassPath)
  {
    // When app is given, its IDE project wins and urlNode is ignored. When app is null, urlNode
    // itself must be the BckProject.
    BckProject proj = app == null ? (BckProject)urlNode : null;
    
    if (app != null)
    {
      proj = (BckProject)app.getIdeProject();
    }

    ArrayList urls = new ArrayList();

    // Returns an empty list when no project resolves. Otherwise the list has exactly one entry,
    // which is null if the project has no URL of the requested kind.
    if (proj != null)
    {
      URL url = null;
      if (isClassPath)
      {
        url = proj.getClassPathURL();
      }
      else
      {
        url =  proj.getSourcePathURL();
      }
      urls.add(url);
    }
    return urls;
  }
  
  /**
   * Get the project path URL for this object.
   * @param app The application owning the project.  If this 
   *            param is null then the the urlNode must be a project
   *            node.
   */
  public String getProjectPath(JboApplication app, 
                                      Object urlNode,
                                      boolean isClassPath)
  {
    // Same lookup as getProjectPathURLs, but with no null check. If no project resolves, this
    // fails with a NullPointerException instead of returning an empty value.
    BckProject proj = app == null ? (BckProject)urlNode : null;
    
    if (app != null)
    {
      proj = (BckProject)app.getIdeProject();
    }

    if (isClassPath)
    {
      return proj.getClassPathURL().toString();
    }
    else
    {
      return proj.getSourcePathURL().toString();
    }
  }

  /**
   * Create an export interface for this object.
   */
  public Object createExportIntfFile(JboBaseObject obj, URL fileUrl)
  {
    return null;
  }
  
  /**
   * Return the JDK bin path
   */
  public String getJdkBinPath(JboApplication app)
  {
    return "";
  }
  
  /**
   * Return the SDK bin path - this could be an IDE specific installation directory
   */
  public String getSDKBinDir(JboApplication app)
  {
    return "";
  }
  
  /**
   *  Write data to the specified MDS location
   */
   public void writeDataToURL(URL url, char[] data, boolean is_jbo_xml_file)
   {
    OutputStream oStream=null;
    try
    {
      SysIde sysIdeService =  SysIde.getInstance();
      oStream = sysIdeService.getFileOutputStream(url);
      // A null stream from SysIde means nothing is written and no error is raised.
      if (oStream!=null)
      {
        // getBytes() with no argument encodes with the platform default charset.
        oStream.write(new String(data).getBytes());
      }
    }
    catch (Exception e)
    {
      // Any failure, including one from getFileOutputStream, surfaces as a JboException with the
      // URL in its message. The original exception is not attached as the cause.
      throw new JboException("Cannot write " + url + ": " + e.getMessage());
    }
    finally
    {
      if (null!=oStream)
      {
        // Flush and close failures are swallowed, so they cannot replace an exception already
        // thrown from the try block.
        try
        {
        oStream.flush();
        oStream.close();
        }
        catch(Throwable t)
        {
        }
      }
    }

  }
}

package oracle.jbo.dt.kava;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeArgs;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ideimpl.MinimalIdeCore;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.dt.jotx.JtJot2;
import oracle.jbo.dt.jotx.JtURL;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJavaUtil;
import oracle.jbo.dt.ui.main.bced.BceFileNode;
import oracle.jdeveloper.compiler.JCompiler;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.config.JProjectLibraries;
import oracle.jdevimpl.config.JProjectPaths;

/**
 * JDeveloper utilities that operate without the IDE user interface.
 *
 */
public class BckJdev {
  /**
   * Fully qualified names of the add-ins meant for a headless start; they are kept as strings, so
   * a rename elsewhere is not caught at compile time.
   */
  private static final String[] BASIC_ADDINS =
    new String[] { "oracle.jdeveloper.model.JavaEditionAddin",
                   "oracle.jdeveloper.library.JLibraryManager",
                   "oracle.jdevimpl.style.CodingStyleAddin" };


  protected static SysJavaUtil getJavaUtil() {
    return SysIde.getJavaUtil();
  }

  /**
   * Initialize JDev's IDE.
   */
  public static void initIde() {
    try {
      initBasicAddins();

      IdeArgs ideArgs = new IdeArgs();
      ideArgs.setCreateUI(false);

      MinimalIdeCore ideCore = new MinimalIdeCore(ideArgs);
      Ide.startup(ideCore, ideArgs);
    } catch (Exception e) {
      Diagnostic.println("Warning: failed to initialize the IDE");
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }
  
  public static void closeJot() {         
  }

  public static String getIdeRootDir() {
    return Ide.getHomeDirectory();
  }

  public static void initBasicAddins() {
  }

  /**
   * The first argument is ignored. This only finds a node that already exists and never creates
   * one, so it returns null for a file the IDE has not loaded.
   */
  public static Node getNode(Object obj, URL url) {
    return NodeFactory.find(url);
  }
 
  public static Object getJavaFile(JboApplication app, 
                                   URL url,
                                   Object jclass) {
    return getJavaFile(BckIde.getJdevProject(app), url, jclass);
  }
  
  /**
   * Returns the IDE java file object given the URL to a java file.
   * @param project Jdeveloper project.
   * @param url url to the java path.
   * @return IDE java file object reference.
   */
  public static Object getJavaFile(Project project, URL url, Object jclass)  {
    // Do not find or create here if the node path does not exist.
    if (JboFileUtil.nodePathExists(url)) {
      Node node = NodeFactory.find(url);

      if ( node != null ) {
        return getJavaUtil().getJavaFile(project, node, url);
      }
    } 
    return null;
  }

  // Look for the default package in the project properties
  public static String getPackageNameFromProject(Project p) {    
    // The property defaults to "", and the null check keeps the result non-null in every case.
    String s = p.getProperty(JboUtil.JPR_DEFAULTPACKAGE_KEY, "");
    return (s ==null) ? "" : s ;    
  }

  /**
   * Create the JDeveloper project
   * @param projName path to JDeveloper project file.
   * @param out path to output class directory root.
   */
  public static Project createJdevProject(String projName, String out) {
    return createJdevProject(projName, null, null, out);
  }

  /**
   * Create the JDeveloper project
   * @param projName path to JDeveloper project file.
   * @param sip path to source path base directory.
   * @param classpath path to archive class files.
   * @param out path to output class directory root.
   */

  public static Project createJdevProject(String projName, String sip, String classpath, String out) {
    try {
      URL url = URLFactory.newFileURL(projName);
      Project p = (Project) NodeFactory.findOrCreate(url);
      if (sip != null) {
        URL sourcePathURL = URLFactory.newDirURL(sip);
        URLPath u = PathsConfiguration.getInstance(p).getProjectSourcePath();
        // The entries are cleared first, so sip becomes the only source path entry.
        u.setEntries(null);
        if (!u.contains(sourcePathURL))
            u.add(sourcePathURL);
        PathsConfiguration.getInstance(p).setProjectSourcePath(u);
      }

      if (classpath != null) {
        JProjectPaths jp = JProjectPaths.getInstance(p);
        URLPath up = jp.getAdditionalClassPath();
        up.setEntries(null);
        // Entries are split on the platform path separator. For example, "lib/a.jar:classes" on
        // Unix gives two entries: the jar URL is kept as it is, and "classes" becomes a directory
        // URL.
        StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);            
        while(st.hasMoreTokens()) {
          URL urlpath = JtURL.createURL(st.nextToken());
          // A URL already present is skipped, so a repeated token adds only one entry.
          if (!up.contains(urlpath)) {
            if (!JtURL.isJarURL(urlpath)) {             
              urlpath = JtURL.ensureDirURL(urlpath);
            }
            up.add(urlpath);
          }          
        }
        jp.setAdditionalClassPath(up);
      }

      // The output location is always forced to a directory URL, even if out names a plain path.
      URL outURL = JtURL.ensureDirURL(BckIde.createURL(out));
      JavaProject.getInstance(p).setOutputDirectory(outURL);

      Map map = Ide.getSystem().getPreferences().getPreferencesMap();    
      map.put("DefaultProject", url);
      Ide.getSystem().getPreferences().setPreferencesMap(map);
      return p;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Create the java file object for a java file.
   * @param project value.
   * @param jobj the object that the new java file is associated with.
   * @param url url path to new java class name.
   */
  public static Object createJavaFile(Project project, Object jobj,  URL url) {
    // Returns null when url is null or the resulting element is not a JavaSourceNode, for example
    // when createJavaNode hands back the project because it has the same URL. jobj is not used.
    Object jclass = null;
    URL javaUrl = url;
    if (javaUrl != null) {
      Element node = createJavaNode(null, javaUrl, project);
      if ((node != null) && (node instanceof JavaSourceNode)) {
        jclass = getJavaUtil().getJavaFile(project, node, url);
      }
    }
     
    return jclass;
  }

  /**
  * Find or create a java node for the url and add it to the parent node.
  * <p/>
  * If parentNode is null, the project is used as the parent.
  * @return  the java node, or the parent node itself if it has the same url
  * @param <CODE>parentNode</CODE> - parent node.  if null, assume creating a new node under the project
  * @param <CODE>javaUrl</CODE> - url of the java file
  * @param <CODE>project</CODE> - the JDeveloper Project
  */
  public static Element createJavaNode(Folder parentNode, URL javaUrl, Project project)  {
  
    // When both parentNode and project are null, nothing is created and null is returned.
    Node jnode = null;
    
    // validation
    if (parentNode == null) { 
      parentNode = project;
    }

    // Create the java node and add it to the parent node.
    if (parentNode != null) {
      // check if we are trying to create under the same file node
      // if so, return the parent node as the new node (to be used
      // in createJavaFile).
      if (((Node) parentNode).getURL().equals(javaUrl))  {
        // A parent with the same URL is returned as it is, with no child added.
        return (Element) parentNode;
      }
      try {
        jnode = NodeFactory.findOrCreate(JavaSourceNode.class, javaUrl);                
      } catch (InstantiationException e)  {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      
      // add the node when the parent accepts it
      if (parentNode.canAdd(jnode)) {
        parentNode.add(jnode);
      }
    }
    return jnode;
  }

  /**
   * Save the specified business components java class.
   * @param jclass the java class.
   */
  public static void saveJavaClass(Object jclass)  {
    // A null class is ignored; any other value must be a JavaClass.
    if (jclass != null)  {
      saveJavaFile(JtJot2.getFileFromClass((JavaClass)jclass).getURL());
    }
  }

  /**
   * Save the java class file.
   * @param javaUrl java file URL.
   */
  public static void saveJavaFile(URL javaUrl)  {
    // Get the node for the url.
    Node node = NodeFactory.find(javaUrl);

    // Save the file.
    if (node != null) {
      // Only a node the IDE has already loaded is saved. Save failures are printed, not thrown.
      try {
        node.save();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The ".java" test ignores case, and archive entries always read from the BceFileNode itself.
   */
  public static InputStream getFileInputStream(BceFileNode node) throws Exception {
    URL fileURL = node.getFileURL();
    String s = fileURL.toString();

    // for java file based nodes, check the open IDE file streams first
    // Note: don't get contents from a loaded java file, if this is a
    // file being extracted from an archive.
    if (!node.isArchiveFile() && s.toLowerCase().endsWith(".java")) {
      Node n = BckJdev.getNode(null, fileURL);
      if (n == null)  {
        // With a null parent and a null project, createJavaNode returns null, so an unloaded file
        // falls through to node.getInputStream().
        n = (Node) createJavaNode(null, fileURL, null);
      }
      if (n != null) {
        return n.getInputStream();
      }
    }
    return node.getInputStream();
  }
 
  /**
   * Sets the project of the application as the active IDE project.
   * @param app.
   */
  public static void setActiveProject(JboApplication app) {
    Ide.setActiveProject(BckIde.getJdevProject(app));
  }

  /** getJdkBinPath - locates the path to the java sdk bin directory. */
  public static String getJdkBinPath(JboApplication app)  {
    String retValue = "";

    // Look in IDE per project settings.
    JDK jdk = getProjectLibraries(app).getJDK();
    if (jdk != null) {
      String jdkPath = URLFileSystem.getPlatformPathName(jdk.getJavaExecutable());
      // Keeps the path up to and including the last separator. For example, "/opt/jdk/bin/java"
      // becomes "/opt/jdk/bin/". Returns "" when the project has no JDK.
      retValue = jdkPath.substring(0, jdkPath.lastIndexOf(File.separator) + 1);
    }

    return retValue;
  }

  /** getSDKBinDir - locates the path to the java sdk bin directory. */
  public static String getSDKBinDir(JboApplication app) {
    // Returns "" when the project has no JDK.
    String retValue = "";
    JDK jdk = getProjectLibraries(app).getJDK();
    if (jdk != null) {
      retValue = URLFileSystem.getPlatformPathName(jdk.getSDKBinDir());
    }
    return retValue;
  }

  /** getProjectClassPath - locates the class path for the project or application */
  public static String getProjectClassPath(JboApplication app) {
    return PathsConfiguration.getInstance(BckIde.getJdevProject(app)).getClassPath().toString();
  }

  private static JProjectLibraries getProjectLibraries(JboApplication app) {
    return JProjectLibraries.getInstance(BckIde.getJdevProject(app));
  }

  /** getLibraryClassPath - returns the class path of the specified library within the project or application */
  public static String getLibraryClassPath(String name, JboApplication app) {
    JProjectLibraries jpl = getProjectLibraries(app);
    JDK jdk = jpl.getJDK();

    // The library definition is picked for the project JDK's Java version. An unresolved name
    // gives "".
    JLibrary lib = jpl.resolveLibrary(name);
    if (lib != null) {
      return lib.getLibraryDefinition(jdk.getJavaVersion()).getClassPath().toString();
    }
    return "";
  }

  /**
   * Compile a node via a url.
   * @param url
   * @return boolean
   */
  public static boolean compileNode(URL url) {
    // Returns false when no node is loaded for the URL.
    Node node = BckJdev.getNode(null, url);
    if (node != null) {
      return compileNode(node);
    }
    return false;
  }

  /**
   * Compile a node.
   * @param node
   * @return boolean
   */
  public static boolean compileNode(Element node) {
    Context context = new Context(node);
    // Installs JCompiler as the IDE-wide compiler before compiling, so later compiles through the
    // IDE use it too.
    oracle.ide.compiler.Compiler.setCompiler(JCompiler.getInstance());
    return JCompiler.getInstance().compile(context, false, true);
  }
}

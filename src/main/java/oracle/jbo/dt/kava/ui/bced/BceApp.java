package oracle.jbo.dt.kava.ui.bced;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import oracle.jbo.dt.jotx.JtURL;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.ui.main.DtuUtil;

//--------------------------------------------------------------------------
/**
 *  Main application class.  Reads the settings and opens the main window.
 */

public class BceApp
{
   protected static String jDevBaseDir   = null;
   protected static String userHomeDir   = null;
   protected static String jdkDir        = null;
   protected static String jdbcDir       = null;

   protected String helpDir      = null;
   protected String projectDir   = null;
   protected String sourcePath   = null;
   protected String outputDir    = null;
   protected String classPath    = null;
   protected String browserCmd   = null;

   protected BceIdeEnvironment ide;

   protected static Properties props = null;
   protected static BceApp instance  = null;

   protected BceFrame  frame     = null;

	//----------------------------------------------------------------------
   /**
    *  The base JDeveloper directory on a Windows system.
    */

	protected static final String WIN_DEF_JDEV_BASE_DIR =  "J:";

	//----------------------------------------------------------------------
   /**
    *  The base JDeveloper directory on a Unix system.
    */

	protected static final String UNIX_DEF_JDEV_BASE_DIR = "/home/developer/jdev";

	//----------------------------------------------------------------------
   /**
    *  The classpath key within the bced.properties file.
    */

	protected static final String CLASSPATH_KEY     = "oracle.bced.classPath";

	//----------------------------------------------------------------------
   /**
    *  The sourcepath key within the bced.properties file.
    */

	protected static final String SOURCEPATH_KEY    = "oracle.bced.sourcePath";

	//----------------------------------------------------------------------
   /**
    *  The projectDir key within the bced.properties file.
    */

	protected static final String PROJECTDIR_KEY    = "oracle.bced.projectDir";

	//--------------------------------------------------------------------------
   /**
    *  The classesdir (output directory) key within the bced.properties file.
    */

	protected static final String CLASSESDIR_KEY    = "oracle.bced.outputDir";

	//--------------------------------------------------------------------------
   /**
    *  The helpdir key within the bced.properties file.
    */

	protected static final String HELPDIR_KEY       = "oracle.bced.helpDir";

	//----------------------------------------------------------------------
   /**
    *  The browser key within the bced.properties file.
    */

	protected static final String BROWSER_KEY       = "oracle.bced.browser";
   protected static final String BROWSER_WARNING_KEY= "oracle.bced.browser.warned";

	//----------------------------------------------------------------------
   /**
    *  The BC4J JDeveloper base directory property name.
    */

	protected static final String propJDevBaseDir     = "jdev.base";

	//--------------------------------------------------------------------
   /**
    *  BC4J registry key.
    */

	protected static final String REGISTRY_KEY         = "oracle.registry";

	//--------------------------------------------------------------------
   /**
    *  BC4J registry key that contains the ORACLE_HOME value.
    */

	protected static final String ORACLEHOME_KEY       = "oracle.registry.ORACLE_HOME";

	//--------------------------------------------------------------------
   /**
    *  Creates the application.
    */

	public BceApp()
	{
      // getInstance returns this object from here on, even while the rest of the constructor is
      // still running.
      instance = this;

      String    userHome = getUserHomeDir();
		// The system directory must exist before the properties are read, because a missing
		// properties file is written into it on first load.
		JtURL.guaranteePath(JtURL.createURL(userHome + File.separatorChar + "system"));

		// This loads and caches the static properties; the call inside initFromBceProps then gets
		// the cached set.
		getBceProperties();
		initFromBceProps();

      // The IDE environment receives the base directory with a trailing separator.
      String jdevPath = getJDevBaseDir() + File.separatorChar;

      ide = new BceIdeEnvironment(null, jdevPath, projectDir, classPath, outputDir, false);
      BceIde bceIde = new BceIde();

      Properties properties = System.getProperties();

      properties.put("jbo.bced", "true");

      System.setProperties(properties);       //@todo: is this necessary??

      // copy the system files into the user home directory
      initUserHomeDir();

      new BceMenuManager(null, null);

      // The look and feel is set before BceFrame is constructed.
      BceFrame.setLookAndFeel();     //we need look & feel for this to work

      bceIde.initIDEConnectionManager();

      // The project directory, class path and output directory must already be resolved here,
      // since initFromBceProps ran above.
      frame = new BceFrame(this);

      frame.addWindowListener(
      new WindowAdapter() { public void windowClosing(WindowEvent e){
         Beans.setDesignTime(false);     //important to do this here
    			System.exit(0);
			}});

      frame.setVisible(true);
	}

	//--------------------------------------------------------------------
	/**
    *  This copies the system files from JDEV_BASE_DIR to the BUserHome directory.
    */

   protected void initUserHomeDir()
   {
      String    userHome = getUserHomeDir();

      // no need to initialize if they are the same
      if (!userHome.equals(getJDevBaseDir()))
      {
         initHomeFile(userHome, "system", "jbo.properties");
         initHomeFile(userHome, "system", "IDEConnections.xml");

         JtURL.guaranteePath(JtURL.createURL(projectDir));
         JtURL.guaranteePath(JtURL.createURL(outputDir));
      }
   }

	//--------------------------------------------------------------------
	/**
    *  This copies a file from JDEV_BASE_DIR directory to the BUserHome directory.
    *
    *  @param userHome Base user home directory
    *  @param dirName  Name of the subdirectory holding the file
    *  @param fileName File being copied
    */

   protected void initHomeFile(String userHome, String dirName, String fileName)
   {
      String          fFileName;
      File            homeFile;

      // The destination is always userHome/lib/fileName, whatever dirName holds. An existing file
      // there is never overwritten.
      fFileName = userHome + File.separatorChar + "lib" + File.separatorChar + fileName;

      homeFile = new File(fFileName);
      if (!homeFile.exists())
      {
         // first, check for underscore file
         fFileName = getJDevBaseDir() + File.separatorChar + dirName + File.separatorChar + '_' + fileName;
         homeFile = new File(fFileName);
         if (homeFile.exists())
         {
            copyFile(fFileName, userHome + File.separatorChar + "lib" + File.separatorChar + fileName);
         }
         else
         {
            // then, check for the plain file
            fFileName = getJDevBaseDir() + File.separatorChar + dirName + File.separatorChar + fileName;
            homeFile = new File(fFileName);
            if (homeFile.exists())
            {
               copyFile(fFileName, userHome + File.separatorChar + "lib" + File.separatorChar + fileName);
            }
         }
      }
   }

	//--------------------------------------------------------------------
	/**
    *  This copies a single file to another.
    *
    *  @param fileName   File being copied from
    *  @param toFileName File being copied to.
    */

   protected void copyFile(String fileName, String toFileName)
   {
      try
      {
         String    subDir;
         int       pos;

         // check if the sub-directory exists.  If not, create it
         pos = toFileName.lastIndexOf(File.separatorChar);
         // pos > 0 skips directory creation when the only separator is the leading one.
         if (pos > 0)
         {
            subDir = toFileName.substring(0, pos);
            JtURL.guaranteePath(JtURL.createURL(subDir));
         }

         // Copying a file onto itself is skipped.
         if (!fileName.equals(toFileName))
         {
            JboFileUtil.copyFile(JtURL.createURL(fileName), JtURL.createURL(toFileName));
         }
      }
      catch (Exception ex)
      {
      }
   }

   //--------------------------------------------------------------------
	/**
    *  This adds a path value to a filename.
    *
    *  @param path       Path value
    *  @param filename   File to be added to the Path
    *
    *  @return Filename and path
    */

   protected String addPath(String path, String filename)
   {
      // The path must not be null. For example, ("/home/u", "myprojects") and ("/home/u/",
      // "myprojects") both give "/home/u/myprojects".
      String mergedPath = path;

      if (!mergedPath.endsWith(File.separator))
      {
         mergedPath += "" + File.separatorChar;
      }

      mergedPath += filename;

      return mergedPath;
   }

   //--------------------------------------------------------------------
	/**
    *  Initializes all of the settings that were read from the
    *  Bced properties file.
    */

   protected void initFromBceProps()
   {
      Properties props = getBceProperties();
      boolean save = false;

      // Each setting falls back to a default when missing or empty; given values have '/' turned
      // into the platform separator.
      classPath  = props.getProperty(CLASSPATH_KEY);
      sourcePath = props.getProperty(SOURCEPATH_KEY);
      projectDir = props.getProperty(PROJECTDIR_KEY);
      outputDir  = props.getProperty(CLASSESDIR_KEY);
      helpDir    = props.getProperty(HELPDIR_KEY);
      browserCmd = props.getProperty(BROWSER_KEY);

      if (projectDir != null && projectDir.length() > 0)
      {
         projectDir = projectDir.replace('/', File.separatorChar);
      }
      else
      {
         // The project directory is resolved and created before sourcePath, because an unset
         // sourcePath defaults to it.
         projectDir = addPath(getUserHomeDir(), "myprojects");
      }

      JtURL.guaranteePath(JtURL.createURL(projectDir));

      if (helpDir != null && helpDir.length() > 0)
      {
         helpDir = helpDir.replace('/', File.separatorChar);
      }
      else
      {
         // The help directory defaults to base/doc and, unlike the project and output directories,
         // is not created.
         helpDir = addPath(getJDevBaseDir(), "doc");
      }

      if (sourcePath != null && sourcePath.length() > 0)
      {
         sourcePath = sourcePath.replace('/', File.separatorChar);
      }
      else
      {
         sourcePath = projectDir;
      }

      if (outputDir != null && outputDir.length() > 0)
      {
         outputDir = outputDir.replace('/', File.separatorChar);
      }
      else
      {
         outputDir = addPath(getUserHomeDir(), "myclasses");
      }

      JtURL.guaranteePath(JtURL.createURL(outputDir));

      if (classPath != null && classPath.length() > 0)
      {
         classPath = classPath.replace('/', File.separatorChar);
      }
      else
      {
         // In the default class path the output directory comes first, then JDK, JDBC and the
         // launching class path. On Unix that is, for example,
         // "/home/u/myclasses:/home/developer/jdev/java/lib/classes.zip:...".
         classPath = outputDir + File.pathSeparatorChar +
                     getJDKClassPath() + File.pathSeparatorChar +
                     getJDBCClassPath() + File.pathSeparatorChar +
                     System.getProperty("java.class.path");
      }

      if (browserCmd != null && browserCmd.length() > 0)
      {
         // The browser command has no default and stays null when unset.
         browserCmd = browserCmd.replace('/', File.separatorChar);
      }

      if (save)
      {
         saveBceProperties();
      }
   }

   //--------------------------------------
	/**
    *  Get the path for the project directory.
    *
    *  @return The path
    */

	protected String getProjectDir()
	{
		return projectDir;
	}

	//--------------------------------------
	/**
    *  Gets the path for the output directory.
    *
    *  @return The path
    */

   protected String getOutputDir()
   {
      return outputDir;
   }

	//--------------------------------------
	/**
    *  Gets the class path.
    *
    *  @return The class path
    */

   protected String getClassPath()
   {
      return classPath;
   }

	//--------------------------------------
	/**
    *  Gets the path for the help directory.
    *
    *  @return The path
    */

   protected String getHelpDir()
   {
      return helpDir;
   }

	//----------------------------------------------------------------------
	/**
    *  Gets the command to start a web browser.
    *
    *  @return The browser command
    */

   public String getBrowserCommand()
   {
      return browserCmd;
   }

	//----------------------------------------------------------------------
	/**
    *  Gets the class path for the JDK class libraries.
    *
    *  @return JDK class path
    */

	public String getJDKClassPath()
	{
		return getJDKDir() + File.separatorChar + "lib" + File.separatorChar +
							"classes.zip";
	}

	//----------------------------------------------------------------------
	/**
    *  Gets the classpath for the swing libraries.
    *
    *  @return Swing class path
    */

	public String getSwingClassPath()
	{
      // A JDK directory containing "1.2" after its first character uses jre/lib/rt.jar; for
      // example "/opt/jdk1.2.2" matches. Any other directory uses swingall.jar under the base
      // directory.
      if (getJDKDir().indexOf("1.2") > 0)
      {
         return getJDKDir() + File.separatorChar + "jre" + File.separatorChar +
                "lib" + File.separator + "rt.jar";
      }
      else
      {
         return getJDevBaseDir() + File.separatorChar + "jfc" + File.separatorChar +
                "lib" + File.separatorChar + "swingall.jar";
      }
	}

	//----------------------------------------------------------------------
	/**
    *  Gets the class path for the JDBC class libraries.
    *
    *  @return JDBC class path
    */

	public String getJDBCClassPath()
	{
		return getJDBCDir() + File.separatorChar + "classes111.zip";
	}

	//----------------------------------------------------------------------
	/**
    *  Gets the base JDK directory.
    *
    *  @return The directory.
    */

   protected String getJDKDir()
   {
      // Without -jdkdir the JDK is expected in base/java.
      if (jdkDir == null)
         return getJDevBaseDir() + File.separatorChar + "java";
      else
         return jdkDir;
   }

	//----------------------------------------------------------------------
	/**
    *  Gets the base JDBC directory.
    *
    *  @return The directory.
    */

   protected String getJDBCDir()
   {
      if (jdbcDir == null)
         return getJDevBaseDir() + File.separatorChar + "jdbc" + File.separatorChar +
                "lib" + File.separatorChar + "oracle8.1.5";
      else
         return jdbcDir;
   }

	//----------------------------------------------------------------------
	/**
    *  Sets the JDK base directory.  This is usually only set
    *  if it is provided from the command-line parameters.
    */

   public static void setJDKDir(String dir)
   {
      jdkDir = doSetBaseDir(dir);
   }

	//----------------------------------------------------------------------
	/**
    *  Sets the JDBC base directory.  This is usually only set
    *  if it is provided from the command-line parameters.
    */

   public static void setJDBCDir(String dir)
   {
      jdbcDir = doSetBaseDir(dir);
   }

   //--------------------------------------------------------------------
	/**
    *  @return The BceApp instance
    */

   public static BceApp getInstance()
   {
      return instance;
   }

	//----------------------------------------------------------------------
	/**
    *  Loads the properties file with the application settings.
    *  The file is located in the user home system directory.
    *
    *  @return The properties
    */

   public static Properties getBceProperties()
   {
      // Properties are loaded at most once and cached in a static field. Because props is assigned
      // before loading, a failed load still leaves a non-null, possibly partial set that is never
      // reloaded.
      if (props == null)
      {
         try
         {
            String fileName = getPropertiesFileName();
            File    file     = new File(fileName);

            props = new Properties();

            if (!file.exists())
            {
               // When the file is missing, the empty set is written out, creating the file.
               saveBceProperties();
            }
            else
            {
               // load the properties
               FileInputStream in = new FileInputStream(fileName);

               try
               {
                  props.load(in);
               }
               finally
               {
                  // The stream is closed even when load throws.
                  in.close();
               }
            }
         }
         catch (Exception ex)
         {
            DtuUtil.errorMessageDialog(null, Res.getString(Res.LOAD_ERROR) + ": " + getPropertiesFileName(), ex);
         }
		}

      return props;
   }

   //----------------------------------------------------------------------
	/**
    *  The names of the properties files depend on which system
    *  that this is running on.  On a Windows system, it is
    *  bced.properties whereas on a Unix system it is bcedu.properties.
    *
    *  @return Name of the properties file
    */

   public static String getPropertiesFileName()
   {
      String   dir = getUserHomeDir();
      String   filename;

      // Windows reads bced.properties and other systems read bcedu.properties, both under
      // userHome/system.
      if (DtuUtil.isWindows())
      {
         filename = dir + File.separatorChar + "system" + File.separatorChar +
                    "bced.properties";
      }
      else
      {
         filename = dir + File.separatorChar + "system" + File.separatorChar +
                    "bcedu.properties";
      }

      return filename;
   }

	//----------------------------------------------------------------------
	/**
    *  Saves the properties file with the application settings.
    */

   public static void saveBceProperties()
   {
      // Before getBceProperties has run, this does nothing.
      if (props != null)
      {
         String fileName = BceApp.getPropertiesFileName();
         FileOutputStream out;

         try
         {
            out = new FileOutputStream(fileName);
            props.store(out, "JBS Properties");
            out.close();
         }
         catch (Exception ex)
         {
            DtuUtil.errorMessageDialog(null, Res.getString(Res.SAVE_PROPS_ERROR), ex);
            ex.printStackTrace();
         }
      }
   }

	//----------------------------------------------------------------------
	/**
    *  Sets the JDeveloper base directory.  This is usually only set
    *  if it is provided form the command-line parameters.
    */

   public static void setJDevBaseDir(String dir)
   {
      jDevBaseDir = doSetBaseDir(dir);
   }

	//----------------------------------------------------------------------
	/**
    *  Gets the jDeveloper base directory.
    *
    *  @return The base directory.
    */

   public static String getJDevBaseDir()
   {
      // The platform default is chosen and cached only when no base directory was set. A later
      // setJDevBaseDir call replaces it.
      if (jDevBaseDir == null)
      {
         jDevBaseDir = WIN_DEF_JDEV_BASE_DIR;
         if (!DtuUtil.isWindows())
         {
            jDevBaseDir = UNIX_DEF_JDEV_BASE_DIR;
         }
      }

      return jDevBaseDir;
   }

   //----------------------------------------------------------------------
	/**
    *  Sets the defaultUserHome directory.  This is usually only
    *  set if it is provides from the command-line parameters.
    */

   public static void setUserHomeDir(String dir)
   {
      // need to test if input is null, and return
      String subDir = doSetBaseDir(dir);

      // This compares against the base directory as set so far, so main sets the base directory
      // first. When they are equal, userHomeDir is left as it was and getUserHomeDir falls back to
      // the base directory.
      if (!subDir.equals(jDevBaseDir))
      {
         userHomeDir = subDir;

         // The existence check uses the raw argument. If the directory cannot be created,
         // userHomeDir is reset to null and the base directory is used instead.
         if (!(new File(dir)).exists())
         {
            if (!JtURL.guaranteePath(JtURL.createURL(dir)))
            {
               userHomeDir = null;
            }
         }
      }
   }

	//----------------------------------------------------------------------
	/**
    *  Sets the base directory.
    *
    *  @return The base directory.
    */

   protected static String doSetBaseDir(String dir)
   {
      // A null argument is returned as null.
      String baseDir = dir;

      if (baseDir != null)
      {
         boolean needToAddPath = false;

         if (!DtuUtil.isWindows())
         {
            needToAddPath = true;
         }
         else
         {
            // Surrounding quotes are removed only from values longer than three characters; for
            // example "\"C:\\jdev\"" becomes C:\jdev.
            if (baseDir.length() > 3)
            {
               if (baseDir.charAt(0) == '\"')
               {
                  baseDir = baseDir.substring(1, baseDir.length());
               }

               if (baseDir.charAt((baseDir.length() - 1)) == '\"')
               {
                  baseDir = baseDir.substring(0, (baseDir.length() - 1));
               }
            }

            // The value is canonicalized only when it is shorter than three characters, or when it
            // has neither ':' at index 1 nor a separator at index 2. "C:\\jdev" is kept as given.
            if ((baseDir.length() < 3) ||
                ((baseDir.charAt(1) != ':') && (baseDir.charAt(2) != File.separatorChar)))
            {
               needToAddPath = true;
            }
         }

         // Only an existing directory is canonicalized. Other values, and values whose
         // canonicalization fails, are returned unchanged.
         if (needToAddPath == true)
         {
            File bd = new File(baseDir);

            if (bd.exists())
            {
               if (bd.isDirectory())
               {
                  try
                  {
                     baseDir = bd.getCanonicalPath();
                  }
                  catch (Exception ex)
                  {
                  }
               }
            }
         }

      }

      return baseDir;
   }

	//----------------------------------------------------------------------
	/**
    *  Gets the user's home directory for customized files.
    *  @return The user's home directory.
    */

   public static String getUserHomeDir()
   {
      if (userHomeDir == null)
      {
         return getJDevBaseDir();
      }

      return userHomeDir;
   }

	//--------------------------------------
	/**
    *  Retrieves an entry from the array of arguments.  The entry is
    *  matched based on the switch that is sent into the function.
    *  Note that this is an internal function to this class.
    *
    *  @param switchValue Value of the switch (ex: "input")
    *  @param args        Array of arguments.
    *
    *  @return The value of the switch (null if not found).
    */

   protected static String getArgument(String switchValue,
                                        String[] args)
   {
      // Switches match case-insensitively and the first match wins. A switch in the last position
      // has no value and yields null. For {"-project", "p1"}, "-PROJECT" gives "p1".
      for (int i = 0; i < args.length - 1; i++)
      {
         if (args[i].toLowerCase().equals(switchValue.toLowerCase()))
         {
            return args[i + 1];
         }
      }

      return null;
   }

	//----------------------------------------------------------------------
	/**
    *  Check to see if the directory is a relative one.
    *  If so, return the absolute directory.  If not, just
    *  return the directory that was passed in to start out.
    */

   protected static String checkRelativeDir(String sourceDir)
   {
      String dir = sourceDir;
      boolean retrieveAbsolute = false;

      // An empty string resolves to the current directory.
      if (sourceDir.length() < 1)
      {
         retrieveAbsolute = true;
      }
      else
      {
         if (sourceDir.charAt(0) == '.')
         {
            retrieveAbsolute = true;
         }
         else
         {
            if (sourceDir.charAt(0) != File.separatorChar)
            {
               if (!DtuUtil.isWindows())
               {
                  retrieveAbsolute = true;
               }
               else
               {
                  if (sourceDir.length() >= 3)
                  {
                     if (sourceDir.charAt(1) == ':' &&
                         sourceDir.charAt(2) == File.separatorChar)
                     {
                        // looks OK
                     }
                     else
                     {
                        // not rooted at a drive letter.  Assume it is a relative dir.
                        retrieveAbsolute = true;
                     }
                  }
                  else
                  {
                     // it is a short filename (< 3), they must be relative.
                     retrieveAbsolute = true;
                  }
               }
            }
         }
      }

      // Paths that are not absolute are resolved against the current directory, with
      // getAbsolutePath as the fallback when canonicalization fails.
      if (retrieveAbsolute)
      {
         File tdir = new File(sourceDir);

         try
         {
            dir = tdir.getCanonicalPath();
         }
         catch (Exception ex)
         {
            dir = tdir.getAbsolutePath();
         }
      }

      // make sure there is no ending separator
      if (dir.endsWith("" + File.separatorChar))
      {
         dir = dir.substring(0, dir.length() - 1);
      }
      else if (dir.endsWith("" + File.separatorChar + "."))
      {
         dir = dir.substring(0, dir.length() - 2);
      }

      return dir;
   }

	//----------------------------------------------------------------------
	/**
    *  Main program
    */

   public static void main(String[] args)
   {
      String value, value2;
      String projectDir = null;

      // Start the application
      if ((value = getArgument("-bceddir", args)) != null)
      {
         setJDevBaseDir(checkRelativeDir(value));
      }
      else if ((value = getArgument("-jdevdir", args)) != null)
      {
         setJDevBaseDir(checkRelativeDir(value));
      }

      // This runs after the base directory is set, because setUserHomeDir compares against it. All
      // static setters run before the application is constructed, since the constructor reads
      // them.
      if ((value2 = getArgument("-userHome", args)) != null)
      {
         setUserHomeDir(checkRelativeDir(value2));
      }

      if ((value2 = getArgument("-jdkdir", args)) != null)
      {
         setJDKDir(checkRelativeDir(value2));
      }

      if ((value2 = getArgument("-jdbcdir", args)) != null)
      {
         // Unlike the other directories, this value does not go through checkRelativeDir, only
         // through doSetBaseDir.
         setJDBCDir(value2);
      }

      projectDir = getArgument("-project", args);

		BceApp app = new BceApp();

      // value is null only when neither -bceddir nor -jdevdir was given.
      if (value == null)  // if base directory is not specified, warn the user
			{
         Object[]    msgText;

         msgText = new Object[1];

		 msgText[0] = getJDevBaseDir();
		 DtuUtil.errorMessageDialog(app.frame, Res.format(Res.DEFAULT_PATH_ERROR, msgText), null);
		 System.out.println(Res.getString(Res.USAGE));
		}

		if (projectDir != null)
      {
         // The project opens only after the frame has been created and shown by the constructor.
         app.frame.openProject(projectDir);
      }
   }
}

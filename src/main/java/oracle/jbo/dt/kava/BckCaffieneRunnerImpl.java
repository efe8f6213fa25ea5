package oracle.jbo.dt.kava;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.jbo.dt.objects.CaffieneRunnerImpl;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboCorbaPlatform;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysIde;

public class BckCaffieneRunnerImpl extends CaffieneRunnerImpl {
 
  public BckCaffieneRunnerImpl() {
    super();
  }
 
  /**
   * Builds the command line in this order: java, the JVM args, -classpath, the caffeine command,
   * the java2iiop options, -root_dir and the remote interface class. It then runs it from the
   * IDE's bin directory.
   */
  public final void execute(JboCorbaPlatform platform) throws Exception {
    JboAppModule appModule = platform.getOwningAppModule();

    BckIde bckIde = (BckIde )SysIde.getInstance();
    platform.getRemoteInterfaceName();
    // Path arguments are wrapped in double quotes only on Windows. Elsewhere they are passed bare.
    String quoteChar = (JboUtil.isWindows()) ? "\"" : "";

    //--Get the java exec command and the classpath
    String javaPath = bckIde.getJdkBinPath(appModule.getApplication());
    String javaCommand = javaPath + File.separator + "java";
    String jreClasspath = bckIde.getLibraryClassPath(Res.getString(Res.VISIBROKER_LIBRARY),
                                                     appModule.getApplication());
    String classPath = bckIde.getProjectClassPath
      (appModule.getApplication());
  
    // Assemble the command to be executed
    ArrayList cmdList = new ArrayList();
    cmdList.add(javaCommand);
    cmdList.addAll(getJavaArgs());
    
    
    // classpath
    cmdList.add("-classpath");
    // A "." is appended after a trailing separator, e.g. "C:\out\" becomes "C:\out\.". This keeps
    // a backslash from sitting just before the closing quote, where Windows argument parsing would
    // read it as an escaped quote.
    if (classPath.endsWith(File.separator))
      classPath += ".";
    //classpath parameter
    cmdList.add(quoteChar + jreClasspath + File.pathSeparator +
                classPath + quoteChar);
    
    //Command & arguments
    cmdList.addAll(getCaffieneCommand());
    //java2iiop options
    cmdList.addAll(platform.getJava2iiopOptionsAsList());
    
    // Add Java to IIOP Command options to exec command
    cmdList.add("-root_dir");
    cmdList.add(quoteChar +
                JboFileUtil.getFileNameFromURL(getOutputRootDir(appModule)) +
                quoteChar);
    cmdList.add(quoteChar + platform.getFullRemoteIntfClassName() + quoteChar);
    File currentDir = new File(bckIde.getIdeRootDir() + File.separator + "bin");
    // The application is made the active project before the command runs.
    bckIde.setActiveProject(appModule.getApplication());
    int retCode =
      runCommand(cmdList, currentDir, " Java2iiop: " + appModule.getName(),
                 true, false, false);
    checkSuccess(retCode, platform);
  }

  /**
   * Only a positive exit status counts as failure. Zero or a negative status goes on to check each
   * expected output file, and the first missing one throws.
   */
  private void checkSuccess(int exitStatus,
                            JboCorbaPlatform platform) {
    if (exitStatus > 0) {
      throw new oracle.jbo.dt.objects.JboException(Res.format(Res.JAVA2IIOP_FAILURE_ERROR,
                                                              new String[] { platform.getFullRemoteIntfClassName() }));
    } else if (exitStatus <= 0) {
      Iterator fileURLs = getOutputFileURLs(platform).iterator();
      URL outputFileURL;
      while (fileURLs.hasNext()) {
        outputFileURL = (URL)fileURLs.next();
        if (!SysIde.getInstance().fileExists(outputFileURL)) //verify java2iiop output files exist
          throw new oracle.jbo.dt.objects.JboException(Res.format(Res.JAVA2IIOP_GENERATION_ERROR,
                                                                  new String[] { outputFileURL.toString() }));
      }
    }
  }

  /**
   * Run an external command.
   * @param cmd             the command to run.
   * @param cmdDir          the working directory for the command to be run from.
   * @param statusProgMsg   a progress message.
   * @param showwindow      whether to print the command line before running it.
   * @param useuserLocale   unused.
   * @param noWaitforReturn unused.
   * @return the exit status of the command.
   */
  private int runCommand(ArrayList cmd, File cmdDir, String statusProgMsg,
                         boolean showwindow, boolean useuserLocale,
                         boolean noWaitforReturn) {
    // Any exception from CmdRunner is rethrown as JboException carrying only its message. When
    // showwindow is true, the full command line is printed first.
    int runStatus = 0;
    System.out.println("Running Caffiene...");
    String[] args = (String[])cmd.toArray(new String[0]);
    try {
      if (showwindow) {
        for (int i = 0; i < args.length; i++) {
          System.out.print(args[i] + " ");
        }
        System.out.println("");
      }
      CmdRunner cmdRunner = new CmdRunner();
      runStatus  = cmdRunner.runCommand(args,cmdDir);
      System.out.println("Exited with status " + runStatus);
    } catch (Exception e) {
      throw new oracle.jbo.dt.objects.JboException(e.getMessage());
    }
    return runStatus;
  }
}

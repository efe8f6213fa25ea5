/*
 * Launches an external process and copies its standard output and error lines to System.out on two
 * background threads. It then blocks until the process exits and returns its exit code.
 */
package oracle.jbo.dt.kava;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** 
 * Command-runner tool, supports runCommand(String) and runCommand(String[], File)
 * The output is always piped to System.out.
 *
 */
public class CmdRunner{
  public CmdRunner()
  {
  }

  // Command Line run method with working directory
  public int runCommand(String[] cmdarray, File workingDir) throws Exception
  {
      Runtime runt = Runtime.getRuntime();
      // A null environment lets the child inherit this process's variables, and a null working
      // directory uses this process's current directory.
      Process proc = runt.exec(cmdarray, null, workingDir);
      return startAndWaitFor(proc);
  }

  // Command Line run
  public int runCommand(String command) throws Exception
  {
      Runtime runt = Runtime.getRuntime();
      // Runtime.exec splits the string on whitespace, so this overload cannot pass an argument
      // that contains spaces.
      Process proc = runt.exec(command);
      return startAndWaitFor(proc);
  }

  class ProcessStreamReader extends Thread
  {
      BufferedReader r;
      String name;

      ProcessStreamReader(InputStream in, String name)
      {
          super();
          r = new BufferedReader(new InputStreamReader(in));
          this.name = name;
      }

      public void run()
      {
          String output = null;
          try {
              while((output = r.readLine()) != null)
              {
                  System.out.println(output);
              }
          } catch (IOException ex) {
          }
      }
  }

  private int startAndWaitFor(Process proc)
  {
      try {
          // Both streams are drained at the same time so the child cannot stall on a full pipe
          // buffer while waitFor blocks.
          ProcessStreamReader outputReader =
              new ProcessStreamReader(proc.getInputStream(), "OUTPUT");
          outputReader.start();
          ProcessStreamReader errorReader =
              new ProcessStreamReader(proc.getErrorStream(), "ERROR");
          errorReader.start();
          int result=proc.waitFor();
          return result;
      }catch (InterruptedException ex) {
          // Restores the interrupt flag for callers, and the method then returns -1 instead of an
          // exit code.
          Thread.currentThread().interrupt();
      }
      return -1;
  }

}

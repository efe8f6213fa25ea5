/*
 * A command-line tool that loads the kava project named by its first argument, then reads commands
 * from standard input. main builds the loader, ldInit creates and initializes the project, and
 * goInteractive loops on a Kava> prompt until EXIT, QUIT or end of input. DESCRIBE and KAVA print
 * the project through writers inherited from KavaDump.
 */
package oracle.jbo.kava;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import oracle.jbo.dt.kava.BckIde;

// accepts a kava project name on its command line
//   instantiates a KavaProject object and kava-initializes it
//   the dev can interactively communicate w/ the KavaProject
//   to kava appl object/instance names, and get information about
//   the contents of the kava project

public class KavaLoader extends KavaDump
{
  public KavaProject pj;
  public String pjFileName;

  private void initFields()
  {
    pj = null;
    pjFileName = null;
  }

  public static void main(String args[])
  {
    try
    {
      KavaLoader dp;
      dp = new KavaLoader();
      // printUsage exits the process, so args[0] is only reached when at least one argument was
      // given.
      if (args.length < 1)
      {
        printUsage();
      }
      dp.pjFileName = args[0];
      dp.ldInit();
      dp.goInteractive();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // Design-time mode is turned off before exiting on both paths: exit code 1 after any
      // exception, 0 otherwise.
      Beans.setDesignTime(false);
      System.exit(1);
    }

    Beans.setDesignTime(false);
    System.exit(0);
  }

  public static void printUsage()
  {
    System.out.println(
        "Usage:  java oracle.jbo.kava.KavaLoader <project-name>");
    System.exit(1);
  }

  public void ldInit()
  {
    new BckIde();
    pj = KavaProject.createKavaProject();
    // The same name serves as both the project file name and the application name.
    pj.setProjectFileName(pjFileName);
    pj.setAppName(pjFileName);

    // Initializes the project before any command runs, since DESCRIBE and KAVA read its
    // application.
    pj.projInit(true, true);
  }

  public void goInteractive() throws IOException
  {
    InputStreamReader isr;
    BufferedReader in;
    StringTokenizer st;

    String s, cmd;

    isr = new InputStreamReader(System.in);
    in = new BufferedReader(isr);

    while (true)
    {
      System.out.print("Kava> ");
      System.out.flush();
      s = in.readLine();

      if (s == null)
      {
        break; // end of input
      }

      if (s.trim().length() == 0)
      {
        continue;
      }
      st = new StringTokenizer(s, " \t\r");
      // Commands match on the first whitespace-separated token, case-insensitively; any later
      // tokens are ignored.
      cmd = st.nextToken().toUpperCase();

      if (cmd.equals("EXIT") || cmd.equals("QUIT"))
      {
        break; // done
      }
      else if (cmd.equals("DESCRIBE"))
      {
        describe(pj.getApplication());
      }
      else if (cmd.equals("KAVA"))
      {
        kava();
      }
      else
      {
        writeln("Unrecognized command: " + cmd);
      }
    }
  }

  public void kava() throws IOException
  {
    // kava the project
    kavaProject(0, pj);

    // kava the package
    writeln("");
    // Packages are written after the project block and a blank line.
    kavaPackages(pj.getApplication());
  }

  /**
   * Writes the project settings as a brace block, with the settings indented one level deeper than
   * ind.
   */
  public void kavaProject(int ind, KavaProject aProj) throws IOException
  {
    iwriteln(ind, "project " + aProj.getApplication().getName());
    iwriteln(ind, "{");
    iwriteln(ind + 1, "sourcepath = \"" + aProj.getSourcePath() + "\";");
    iwriteln(ind + 1, "outputdir = \"" + aProj.getOutputDir() + "\";");
    iwriteln(ind + 1, "projectdir = \"" + aProj.getProjectDir() + "\";");
    iwriteln(ind + 1, "classpath = \"" + aProj.getClassPath() + "\";");
    iwriteln(ind + 1, "package = \"" + aProj.getPackageName() + "\";");
    iwriteln(ind, "}");
  }

  public KavaLoader()
  {
    super();
    initFields();
  }
}

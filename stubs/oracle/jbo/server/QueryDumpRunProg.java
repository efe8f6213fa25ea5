/*
 * Stand-in for BC4J's oracle.jbo.server.QueryDumpRunProg (Oracle product, not available here).
 * Plain: runs the command line (words split at blanks) and returns its exit status as a string.
 */
package oracle.jbo.server;

import java.io.IOException;

public class QueryDumpRunProg
{
  public String initialize(String cmd, String[] data) throws IOException, InterruptedException
  {
    Process p = new ProcessBuilder(cmd.trim().split("\\s+")).inheritIO().start();
    return Integer.toString(p.waitFor());
  }
}

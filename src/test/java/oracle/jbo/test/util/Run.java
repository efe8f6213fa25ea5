package oracle.jbo.test.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.h2.tools.RunScript;

/** Runs a program's main in its own JVM, in the given folder, as the README's start commands do. */
public class Run
{
  public int exit;
  public String out;

  public static Run java(File dir, String... args) throws Exception
  {
    List<String> cmd = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + "/bin/java", "--add-exports", "java.base/sun.net.smtp=ALL-UNNAMED",
      "-cp", System.getProperty("java.class.path")));
    cmd.addAll(Arrays.asList(args));
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    p.getOutputStream().close();
    Run r = new Run();
    r.out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    r.exit = p.waitFor();
    return r;
  }

  public static File write(File dir, String name, String text) throws IOException
  {
    File f = new File(dir, name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  public static String read(File f) throws IOException
  {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  /** Connects through the Oracle driver stand-in to a database of the folder dbDir. */
  public static Connection db(File dbDir, String url, String user, String pwd) throws Exception
  {
    System.setProperty("kava.db.dir", dbDir.getPath());
    Class.forName("oracle.jdbc.driver.OracleDriver");
    return DriverManager.getConnection(url, user, pwd);
  }

  /** Creates the tables of kava_schema.sql, as the README says. */
  public static void schema(File dbDir, String url, String user, String pwd) throws Exception
  {
    Connection conn = db(dbDir, url, user, pwd);
    RunScript.execute(conn, new InputStreamReader(Run.class.getResourceAsStream("/kava_schema.sql")));
    conn.close();
  }
}

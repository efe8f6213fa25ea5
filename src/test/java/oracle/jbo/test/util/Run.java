package oracle.jbo.test.util;

import static org.junit.Assert.assertEquals;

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
import org.w3c.dom.Element;

/** Runs a program's main in its own JVM, in the given folder, as the README's start commands do. */
public class Run
{
  public int exit;
  public String out;

  /**
   * Runs with no extra class path and empty stdin. Since no options come first, args must begin
   * with the main class.
   */
  public static Run java(File dir, String... args) throws Exception
  {
    return java(dir, "", "", List.of(), args);
  }

  /**
   * java with the options (and main class) opts and the arguments args in the folder dir: the tests' class path
   * and cp after it in CLASSPATH, KAVA_DB_DIR dir/db (both handed on by run.pl), the text in on stdin;
   * the exit status and the output (stdout and stderr).
   */
  public static Run java(File dir, String cp, String in, List<String> opts, String... args) throws Exception
  {
    // The child JVM gets these exports so that code it runs can reach the two internal JDK
    // packages. Without them the module system refuses that access at run time.
    List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
      "--add-exports", "java.base/sun.net.smtp=ALL-UNNAMED", "--add-exports", "java.base/sun.security.action=ALL-UNNAMED"));
    // Options go before args. The java launcher takes the first word that is not an option as the
    // main class and passes everything after it to main, so opts must end with the main class when
    // args hold only arguments.
    cmd.addAll(opts);
    cmd.addAll(Arrays.asList(args));
    // stderr is merged into stdout, so out holds both streams interleaved and only one pipe needs
    // draining.
    ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
    // cp is appended as it is, so a non-empty cp must begin with the ':' separator, as kava's
    // does.
    pb.environment().put("CLASSPATH", System.getProperty("java.class.path") + cp);
    pb.environment().put("KAVA_DB_DIR", dir + "/db");
    Process p = pb.start();
    // Closing stdin lets a child that reads to the end of input finish. With in empty, the child
    // sees end of input at once.
    p.getOutputStream().write(in.getBytes(StandardCharsets.UTF_8));
    p.getOutputStream().close();
    Run r = new Run();
    // All output is read before waitFor. Otherwise a child that fills the pipe blocks on its write
    // while this side waits for it to exit.
    r.out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    r.exit = p.waitFor();
    return r;
  }

  /**
   * A Kava program or client as a user starts it, in the folder base: QA results there, output below base/out
   * (with the example clients' package folder), databases in base/db, out/classes and out/testout on the class path.
   */
  public static Run kava(File base, String in, String main, String... args) throws Exception
  {
    // The folder is made before the child starts, and mkdirs also makes out/testout, which is on
    // the class path below.
    new File(base, "out/testout/oracle/jbo/kava/clients").mkdirs();
    // The leading ':' puts these folders after the tests' class path. kava.db.dir names the same
    // folder that java sets in KAVA_DB_DIR.
    return java(base, ":" + base + "/out/classes:" + base + "/out/testout", in, List.of("-Djbo.base=" + base,
      "-Dkava.out.base=" + base + "/out", "-Dide.home=" + base, "-Dkava.db.dir=" + base + "/db",
      "-Dqa.output.dir=" + base, main), args);
  }

  /** the Kava compiler builds project dept01 (DeptView on DEPT: 10 ACCOUNTING, 20 dname) and fills the SID's table */
  public static void compileDept(File base, String sid, String dname) throws Exception
  {
    File mt = write(base, "Deptmt.kava", "project Dept01 { package = \"dept01\"; }\n"
      + "execute \"create table DEPT (DEPTNO NUMBER(2), DNAME VARCHAR2(14))\";\n"
      + "execute \"insert into DEPT values (10, 'ACCOUNTING')\";\n"
      + "execute \"insert into DEPT values (20, '" + dname + "')\";\n"
      + "package dept01 {\n   entity Dept table DEPT Dept {\n"
      + "      attribute oracle.jbo.domain.Number Deptno : NUMBER DEPTNO { isPrimaryKey = true; }\n"
      + "      attribute String Dname : VARCHAR2(14) DNAME ;\n   }\n"
      + "   query DeptView { entity Dept * ; orderby \"DEPTNO\"; }\n"
      + "   appmodule DeptAM uses DeptView ;\n}\n");
    Run r = kava(base, "", "oracle.jbo.kava.KavaIDE", "-Cjdbc:oracle:thin:scott/tiger@localhost:1521:" + sid, mt.getPath());
    // r.out is the failure message, so a failed compile shows the compiler's output.
    assertEquals(r.out, 0, r.exit);
  }

  public static File write(File dir, String name, String text) throws IOException
  {
    File f = new File(dir, name);
    // Parent folders are made first, so name may hold subfolders such as base/qap/t1.t.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  public static String read(File dir, String name) throws IOException
  {
    return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
  }

  public static String text(Element e, String tag)
  {
    // Only the first element with the tag, in document order, counts. If there is none, item(0) is
    // null and this throws NullPointerException.
    return e.getElementsByTagName(tag).item(0).getTextContent();
  }

  /** Connects through the Oracle driver stand-in to a database of the folder dbDir. */
  public static Connection db(File dbDir, String url, String user, String pwd) throws Exception
  {
    // This is a system property of this whole JVM, so it stays set for later connections until it
    // is changed.
    System.setProperty("kava.db.dir", dbDir.getPath());
    // Loading the driver class registers it with DriverManager, which can then pick it for the
    // url.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    return DriverManager.getConnection(url, user, pwd);
  }

  /** Creates the tables of kava_schema.sql, as the README says. */
  public static void schema(File dbDir, String url, String user, String pwd) throws Exception
  {
    Connection conn = db(dbDir, url, user, pwd);
    // The InputStreamReader decodes the script with the platform's default charset.
    RunScript.execute(conn, new InputStreamReader(Run.class.getResourceAsStream("/kava_schema.sql")));
    conn.close();
  }
}

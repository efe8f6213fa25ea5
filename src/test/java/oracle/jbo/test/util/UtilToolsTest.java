/*
 * Runs the command-line utilities of this package, mostly in their own JVMs through Run, and
 * checks what they print and the files they write in a temporary folder. KAVA_RESULTS and
 * MISC_RESULTS are result logs in the start and stop line format the summary tools read, and
 * MailTest reuses KAVA_RESULTS and testSummary. The tests drive each tool through normal input,
 * edge cases such as missing or malformed entries, and the usage path.
 */
package oracle.jbo.test.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetManagementEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilToolsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Three tests: kmOk001cli stops with 0 0 0 after 12 seconds, kmBad002cli stops with 1 1 - after
   * 30 seconds, and kmHung003cli starts but never stops, which the summary reports as Aborted.
   */
  static final String KAVA_RESULTS =
    "# View-Label: KAVA_MAIN_100\n" +
    "JavaVMVersion: 17.0.2-x\n" +
    "BC4JDeployPlatform: LOCAL\n" +
    "JDBCDriverVersion: driver 10.2.0.4\n" +
    "mJDBCDriverType  = thin\n" +
    "DatabaseProductVersion: Database 10.2.0.4.0\n" +
    "* kmOk001cli Start Jan 5, 2024 10:00:00 on vm\n" +
    "* kmOk001cli Stop Jan 5, 2024 10:00:12 on 0 0 0\n" +
    "* kmBad002cli Start Jan 5, 2024 10:01:00 on vm\n" +
    "* kmBad002cli Stop Jan 5, 2024 10:01:30 on 1 1 -\n" +
    "* kmHung003cli Start Jan 5, 2024 10:02:00 on vm\n";

  static final String MISC_RESULTS =
    "* misc001 Start Feb 1, 2024 09:00:00 on vm\n" +
    "* misc001 Stop Feb 1, 2024 09:00:05 on 0\n";

  /**
   * jbo.base and qa.output.dir both point at the results folder, so TestSummary reads
   * KavaTestResults.txt there and writes its reports beside it.
   */
  static Run testSummary(File results, String... args) throws Exception
  {
    return Run.java(results, "", "", List.of("-Djbo.base=" + results, "-Dqa.output.dir=" + results,
                                             "oracle.jbo.test.util.TestSummary"), args);
  }

  @Test
  public void testSummarySummarisesResultFiles() throws Exception
  {
    File res = tmp.newFolder("res");
    Run.write(res, "KavaTestResults.txt", KAVA_RESULTS);
    Run r = testSummary(res, "-a", "vm", "NIGHTLY");
    assertEquals(r.out, 0, r.exit);
    // The id is K_, then 17.0 from the VM version, 10204THIN from the driver version and type,
    // 10204 from the database version, LOCAL from BC4JDeployPlatform and NIGHTLY from the last
    // argument.
    assertTrue(r.out, r.out.contains("KAVA_ID: K_17.0C_10204THIN_10204_LOCAL_NIGHTLY"));
    String summary = Run.read(res, "TestSummary.txt");
    assertTrue(summary, summary.contains("JBO Kava Tests (KAVA_MAIN_100)"));
    // Names are padded with dots to a fixed width and followed by the failure counts and the
    // elapsed seconds, 12 here from 10:00:00 to 10:00:12.
    assertTrue(summary, summary.contains("kmOk001cli.................................... Passed (0/0),(12,0)\n"));
    assertTrue(summary, summary.contains("kmBad002cli................................... Failed (1/-),(30,0)***"));
    assertTrue(summary, summary.contains("kmHung003cli.................................. Aborted***"));
    // One pass of three gives 33.33%; the failed count of 2 takes in the aborted test.
    assertTrue(summary, summary.contains("Tests run: 3  Passed: 1  Failed: 2  Percent Passed: 33.33%"));
    assertTrue(Run.read(res, "TestTotal.txt").contains("Tests Run      : 3"));
    assertTrue(Run.read(res, "FailedTests.html").contains("kmBad002cli"));
    assertTrue(Run.read(res, "results_to_qahost.bat").contains("KAVA_MAIN_100\\K_17.0C_10204THIN_10204_LOCAL_NIGHTLY"));
  }

  @Test
  public void testSummaryFlags() throws Exception
  {
    File res = tmp.newFolder("res");
    Run.write(res, "KavaTestResults.txt", KAVA_RESULTS);
    File misc = Run.write(tmp.getRoot(), "misc.txt", MISC_RESULTS);
    // -f: failures only; -ms1:<file> reads that file and does not mean -m
    Run r = testSummary(res, "-f", "vm", "-ms1:" + misc);
    assertEquals(r.out, 0, r.exit);
    assertTrue(r.out, r.out.contains("send Mail    : false"));
    String summary = Run.read(res, "TestSummary.txt");
    // With -f no passed test is listed, and the failed line ends without its *** marker.
    assertFalse(summary, summary.contains("Passed ("));
    assertTrue(summary, summary.contains("kmBad002cli................................... Failed (1/-),(30,0)\n"));
    assertTrue(summary, summary.contains("Grand Totals"));
    // The grand totals add misc001's pass to the three Kava tests: 4 run, 2 passed.
    assertTrue(summary, summary.contains("Tests run: 4  Passed: 2  Failed: 2"));
  }

  @Test
  public void testSummaryUsageStops() throws Exception
  {
    File dir = tmp.newFolder("cwd");
    // With too few arguments TestSummary prints its usage and exits 0, with no exception and no
    // file written.
    Run r = testSummary(dir, "-a");
    assertEquals(0, r.exit);
    assertTrue(r.out, r.out.contains("*** Usage: java"));
    assertFalse(r.out, r.out.contains("Exception"));
    assertEquals(0, dir.list().length);
  }

  @Test
  public void testQueueWritesCommandFile() throws Exception
  {
    File dir = tmp.getRoot();
    File out = tmp.newFolder("out");
    Run.write(dir, "base/qap/t1.t", "");
    File abs = Run.write(dir, "abs.t", "");
    Run.write(dir, "App.class", "");
    // The suite lists a relative test, a comment, a missing test and an absolute path.
    Run.write(dir, "suite.s", "t1.t\n; comment\nmissing.t\n" + abs + "\n");
    Run.write(dir, "queue.txt", "; queue\nsuite.s, QAP\nabs.t, QAP\nApp.class, VJT\nabs.t JST\nnothere.t, QAP\none two three\n");
    Run r = Run.java(dir, "-Djbo.base=" + dir + "/base", "-Dqa.output.dir=" + out,
                     "oracle.jbo.test.util.TestQueue", "queue.txt");
    assertEquals(r.out, 0, r.exit);
    // Suite members resolve against jbo.base/qap unless already absolute, a QAP line becomes a
    // partner command with the name as given, VJT becomes java, the line without a comma yields a
    // space and abs.t, and nothere.t and the three-word line yield nothing.
    assertEquals("REM BEGIN SUITE: suite.s\n" +
                 "partner -q -r " + dir + "/base/qap/t1.t\n" +
                 "partner -q -r " + abs + "\n" +
                 "REM END SUITE: suite.s\n" +
                 "partner -q -r abs.t\n" +
                 "java App.class\n" +
                 " abs.t\n", Run.read(out, "runTest.cmd"));
    // Only the missing suite member is reported; nothere.t is dropped without an error line.
    assertEquals(dir + "/base/qap/missing.t not found; file ignored.\n", Run.read(out, "TestQueueErrors.txt"));
  }

  @Test
  public void isAssignable() throws Exception
  {
    File dir = tmp.getRoot();
    Run r = Run.java(dir, "oracle.jbo.test.util.IsAssignable", "-oout.txt", "java.lang.Number", "java.lang.Integer");
    assertEquals(0, r.exit);
    // Integer can be cast to Number, so true; the reverse in the next call is false.
    assertEquals("(java.lang.Number) java.lang.Integer = true\n", r.out);
    r = Run.java(dir, "oracle.jbo.test.util.IsAssignable", "-oout.txt", "java.lang.Integer", "java.lang.Number");
    assertEquals("(java.lang.Integer) java.lang.Number = false\n", r.out);
    // After the second run out.txt holds java.lang.Integer, that run's first argument.
    assertEquals("java.lang.Integer\n", Run.read(dir, "out.txt"));
    r = Run.java(dir, "oracle.jbo.test.util.IsAssignable", "java.lang.Integer");
    // A single class name is too few arguments: usage and exit status 1.
    assertEquals(1, r.exit);
    assertTrue(r.out, r.out.startsWith("Usage:"));
  }

  @Test
  public void fileNameListMatchesAnywhereInName() throws Exception
  {
    File dir = tmp.getRoot();
    Run.write(dir, "a.java", "");
    Run.write(dir, "JICmd.txt", "");
    Run.write(dir, "sub/JICB.java", "");
    Run.write(dir, "sub/b.txt", "");
    String d = dir.getCanonicalPath();
    Run r = Run.java(dir, "oracle.jbo.test.util.FileNameList", ".", "JIC");
    // JIC matches anywhere in a file name, so JICmd.txt and sub/JICB.java are both found, printed
    // with canonical paths.
    assertEquals(d + "/JICmd.txt\n" + d + "/sub/JICB.java\n", r.out);
    r = Run.java(dir, "oracle.jbo.test.util.FileNameList", d, "\\.java$");
    assertEquals(d + "/a.java\n" + d + "/sub/JICB.java\n", r.out);
    // An invalid pattern ends with exit status 1 and the regular expression error.
    r = Run.java(dir, "oracle.jbo.test.util.FileNameList", d, "[");
    assertEquals(1, r.exit);
    assertTrue(r.out, r.out.startsWith("oracle.jbo.expr.JIException: RE:"));
  }

  @Test
  public void tomcatSetupUnzipsIntoInstallDir() throws Exception
  {
    File dir = tmp.getRoot();
    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "tomcat.zip")));
    String[][] entries = { { "conf/", "" }, { "conf/server.xml", "new" }, { "README", "hello" }, { "../evil", "x" },
                           { "webapps/ROOT/index.html", "root" }, { "logs/catalina.out", "" } }; // no folder entries
    for (String[] e : entries)
    {
      zip.putNextEntry(new ZipEntry(e[0]));
      zip.write(e[1].getBytes());
    }
    zip.close();
    // A file already at conf/server.xml must stay as it is rather than take the zip's copy.
    Run.write(dir, "inst/conf/server.xml", "kept");
    Run r = Run.java(dir, "-DWEBSERVER_NAME=tomcat", "-DWEBSERVER_INSTALLDIR=" + dir + "/inst", "oracle.jbo.test.util.tomcatSetup");
    assertTrue(r.out, r.out.endsWith("End\n"));
    assertEquals("hello", Run.read(dir, "inst/README"));
    assertEquals("kept", Run.read(dir, "inst/conf/server.xml"));
    // The ../evil entry must not be written outside the install folder.
    assertFalse(new File(dir, "evil").exists());
    assertEquals("root", Run.read(dir, "inst/webapps/ROOT/index.html"));
    // An entry with no content still yields an empty file, with its folders created.
    assertEquals("", Run.read(dir, "inst/logs/catalina.out"));
  }

  @Test
  public void dataWriterKeepsEventsDuringWrite() throws Exception
  {
    // Every method of this proxy returns DeptView, which the writer prints as the event's heading.
    RowSetIterator vo = (RowSetIterator) Proxy.newProxyInstance(getClass().getClassLoader(),
                                                                new Class[] { RowSetIterator.class }, (p, m, a) -> "DeptView");
    DataWriter dw = new DataWriter(tmp.getRoot() + "/dw.out");
    dw.busy = true; // a write is in progress: the event waits for it
    dw.iteratorReset(new RowSetManagementEvent(vo, 0));
    dw.busy = false;
    // nextEvent writes the event held back while busy was true: two blank lines, the heading and
    // ITERATOR RESET.
    dw.nextEvent();
    dw.close();
    assertEquals("\n\n***** DeptView *****\nITERATOR RESET\n", Run.read(tmp.getRoot(), "dw.out"));
  }

  @Test
  public void showMessagesReportsAndChecksBundles() throws Exception
  {
    File dir = tmp.getRoot();
    Run r = Run.java(dir, "oracle.jbo.test.util.ShowMessages", "report");
    assertEquals(0, r.exit);
    // report prints each message with its JBO number and constant name.
    assertTrue(r.out, r.out.contains("JBO-90301 EXC_CONTROL_NOT_BOUND "));
    r = Run.java(dir, "oracle.jbo.test.util.ShowMessages", "-o", "check.txt", "check");
    String check = Run.read(dir, "check.txt");
    assertTrue(check, check.contains("No problems found in oracle.jbo.uicli.UIMessageBundle"));
    // check writes its findings to the -o file: four bundles, twelve messages and no clashes.
    assertTrue(check, check.contains("Bundles: 4 Messages: 12 Clashes: 0"));
    r = Run.java(dir, "oracle.jbo.test.util.ShowMessages", "nonsense");
    // An unknown command gives usage and exit status 1.
    assertEquals(1, r.exit);
    assertTrue(r.out, r.out.contains("Usage:"));
  }
}

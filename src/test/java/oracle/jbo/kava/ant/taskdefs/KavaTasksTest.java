/*
 * Drives the Kava Ant build file from the test resources in two ways. run() configures an Ant
 * Project in this JVM, logging into an in-memory buffer, and executes one target with user
 * properties. ant() starts Ant's Main through Run.java for the targets that run run.pl. Both point
 * the build's out property at a fresh temporary folder, and the files written there are matched:
 * config, summaries, JUnit XML and failure lists. read() also parses each XML file, so malformed
 * output fails the test.
 */
package oracle.jbo.kava.ant.taskdefs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.kava.report.ConfigParser;
import oracle.jbo.kava.report.junit.JUnitResultConverter;
import oracle.jbo.test.util.Run;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Kava Ant tasks and the JUnit conversion, run in Ant from src/test/resources/kava/build.xml. */
public class KavaTasksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Both logger streams write here, so it collects messages and errors from each run(); the
     * analyze test reads it and resets it between runs.
     */
    private ByteArrayOutputStream log = new ByteArrayOutputStream();

    private Project run(String target, String... props) throws Exception {
        Project p = new Project();
        DefaultLogger logger = new DefaultLogger();
        // Keeps messages at info level and above and drops verbose and debug output.
        logger.setMessageOutputLevel(Project.MSG_INFO);
        logger.setOutputPrintStream(new PrintStream(log, true));
        logger.setErrorPrintStream(new PrintStream(log, true));
        p.addBuildListener(logger);
        p.init();
        // User properties set before configureProject cannot be overridden by property tasks in
        // the build file, so out and the given pairs take effect.
        p.setUserProperty("out", tmp.getRoot().getPath());
        for (int i = 0; i < props.length; i += 2)
            p.setUserProperty(props[i], props[i + 1]);
        File buildFile = new File(getClass().getResource("/kava/build.xml").toURI());
        p.setBaseDir(buildFile.getParentFile()); // not surefire's basedir
        ProjectHelper.configureProject(p, buildFile);
        p.executeTarget(target);
        return p;
    }

    private String read(String path) throws Exception {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(tmp.getRoot(), path)); // well-formed
        return Run.read(tmp.getRoot(), path);
    }

    @Test
    public void kavaPrepareSetsSuiteArgsAndSuffix() throws Exception {
        // unit_12 stays the suite name and gives suffix 12, while unit_5 maps to smoke; a value
        // with no numeric suffix fails the build.
        Project p = run("prepare", "testunit", "unit_12");
        assertEquals("unit_12", p.getProperty("env.SUITE"));
        assertEquals("-unit", p.getProperty("env.ARGS"));
        assertEquals("12", p.getProperty("env.KAVA_SUMMARY_SUFFIX"));
        assertEquals("smoke", run("prepare", "testunit", "unit_5").getProperty("env.SUITE"));
        try {
            run("prepare", "testunit", "smoke");
            fail();
        } catch (BuildException e) {
            assertEquals("no suffix found", e.getMessage());
        }
    }

    @Test
    public void kavaWritesConfigAndStartsRunPl() throws Exception {
        // The expected "Executing:" line is read from System.out, so stdout is swapped for a
        // buffer and restored in finally even if the build throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            run("kava");
        } finally {
            System.setOut(out);
        }
        File built = new File(tmp.getRoot(), "built");
        assertTrue(buf.toString().contains("Executing: 'perl' 'run.pl' 'smoke' '1' '-foo' '-bar' '-C' '" + built
                                           + "/config/KAVA_CONFIG.xml'"));
        assertTrue(new File(built, "kavaout/testout").isDirectory() && new File(built, "temp").isDirectory());
        Map<String, String> cfg = new HashMap<String, String>();
        // ConfigParser returns name/value pairs; the password contains &, so it must survive being
        // written to and read from XML.
        for (String[] nv : ConfigParser.getProperties(built + "/config/KAVA_CONFIG.xml"))
            cfg.put(nv[0], nv[1]);
        assertEquals("localhost", cfg.get("APPMODULE_SERVER_HOST"));
        assertEquals("t&ger", cfg.get("PASSWORD"));
        assertEquals(built + "/kavaout", cfg.get("KAVA_OUT_BASE"));
        assertEquals("COLO", cfg.get("DEPLOY_PLATFORM"));
        try { // a view without bc4jdt/kava-tests/perl: perl cannot start there
            run("kava", "view", tmp.getRoot().getPath());
            fail();
        } catch (BuildException e) {
            // The failure to start perl reaches the caller as a BuildException with the process
            // error in its message.
            assertTrue(e.getMessage(), e.getMessage().contains("Cannot run program \"perl\""));
        }
    }

    /** runs build.xml's target in Ant's own JVM as a user does, with the Kava classes in CLASSPATH for run.pl */
    private String ant(String target, String... props) throws Exception {
        // Puts Ant's Main class first, then the build file and out, then each prop as a -D
        // definition, and the target last.
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            "org.apache.tools.ant.Main", "-f", new File(getClass().getResource("/kava/build.xml").toURI()).getPath(),
            "-Dout=" + tmp.getRoot()));
        for (String prop : props)
            cmd.add("-D" + prop);
        cmd.add(target);
        return Run.java(tmp.getRoot(), "", "", cmd).out;
    }

    @Test
    public void kavaRunsTheSuiteThroughRunPlAndTheResultsConvert() throws Exception {
        // rt_level1 has two tests, one of which fails; the converted file must show one failure
        // and no errors, with whole-number times.
        String out = ant("harness", "env.SUITE=rt_level1");
        assertTrue(out, out.contains("BUILD SUCCESSFUL"));
        String junit = read("built/junit-logs/TEST-oracle.jbo.kava.rt_level1.xml");
        assertTrue(junit, junit.contains("errors=\"0\" failures=\"1\"") && junit.contains(" tests=\"2\" "));
        assertTrue(junit, junit.matches("(?s).*<testcase classname=\"rt_level1\" name=\"rt.twotier.level1.kmCache001cli\" time=\"\\d+\" />.*"));
        // The failure message keeps the summary's status text FAILED (1/-)***, whose parentheses
        // and asterisks are escaped in the regex.
        assertTrue(junit, junit.matches("(?s).*name=\"rt.twotier.level1.kmCache003cli:kmConn001mt\" time=\"\\d+\">\n    <failure message=\"FAILED \\(1/-\\)\\*\\*\\*\".*"));
        // the failed test's log: the difference from its expected output
        assertTrue(junit, junit.contains("Log from kavaout_rt_level1_kmCache003.txt\n"));
        // The diff's < and > markers appear as entities, with the two differing rows shown in
        // full.
        assertTrue(junit, junit.contains("&lt; 20\tSALES\t\n---\n&gt; 20\tRESEARCH\t\n"));

        // a suite that is not in suite.xml: no results, so the conversion fails
        out = ant("harness", "env.SUITE=nosuch");
        // Both run.pl's error line and Ant's failure on the missing TestSummary.txt appear in the
        // child's output.
        assertTrue(out, out.contains("[ERR]run.pl: suite nosuch is not in suite.xml"));
        assertTrue(out, out.contains("BUILD FAILED") && out.contains("TestSummary.txt (No such file or directory)"));
    }

    @Test
    public void kavaDefaultRunsTheEjbIasUnitOnTheAppServerAndItsSuiteConverts() throws Exception {
        // neither suite nor unit: smoke_flat (none), then ejbias_smoke_flat (rt_level1) on EjbIas, OC4J by default
        String out = ant("harness");
        assertTrue(out, out.contains("BUILD SUCCESSFUL"));
        String summary = Run.read(tmp.getRoot(), "built/kavaout/testout/TestSummary.txt");
        assertTrue(summary, summary.contains("SubTestsRun: rt_level1\nrt.twotier.level1.kmCache001cli............... PASSED (-/0) "));
        // a unit's suite is its own section, so the failed test's log (no .ou3) is found
        String junit = read("built/junit-logs/TEST-oracle.jbo.kava.rt_level1.xml");
        assertTrue(junit, junit.contains("Log from kavaout_rt_level1_kmCache003.txt\n") && junit.contains("no expected output"));

        // WebLogic: the client gets the WLS_* settings
        new File(tmp.getRoot(), "db/KAVA.mv.db").delete();
        out = ant("harness", "app.server=WLS", "wls.host=localhost", "wls.port=7001", "wls.username=weblogic", "wls.password=w3b");
        assertTrue(Run.read(tmp.getRoot(), "built/kavaout/testout/TestSummary.txt").contains("kmCache001cli............... PASSED (-/0) "));
        // The client's log shows the wls.* settings turned into its -H, -IIOP, -IASUSER and
        // -IASPASSWD arguments.
        assertTrue(out, Run.read(tmp.getRoot(), "built/kavaout/testout/kavaout_rt_level1_kmCache001.txt")
                   .contains(" -PEjbIas -Hlocalhost -IIOP7001 -IASUSERweblogic -IASPASSWDw3b\n"));
    }

    @Test
    public void converterMainWritesOneJUnitFilePerSubTest() throws Exception {
        Project p = run("copy");
        // Runs after the copy target, with the build directory and the perl property resolved
        // against the project's basedir.
        JUnitResultConverter.main(new String[] { tmp.getRoot() + "/built", p.getProperty("basedir") + "/" + p.getProperty("perl") });
        String smoke = read("built/junit-logs/TEST-oracle.jbo.kava.smoke.xml");
        assertTrue(smoke.contains("errors=\"1\" failures=\"1\""));
        // The expected total of 42 equals 12 + 30, the two numeric times; kmView002's NaN is not
        // added.
        assertTrue(smoke.contains("tests=\"3\" time=\"42\""));
        assertTrue(smoke.contains("<property name=\"PASSWORD\" value=\"t&amp;ger\" />"));
        assertTrue(smoke.contains("name=\"rt.twotier.level1.kmCache001cli\" time=\"12\" />"));
        assertTrue(smoke.contains("time=\"30\">\n    <failure message=\"FAILED (1/-)***\""));
        assertTrue(smoke.contains("name=\"rt.twotier.level2.kmView002cli\" time=\"NaN\">\n    <error "));
        // a unit's test finds its log under its suite's name, a suite's under its own
        assertTrue(smoke.contains("Log from kavaout_rt_level1_kmCache003.txt\n"));
        // The log text is escaped, so the <row> tag, the & and a ]]> sequence all appear as
        // entities.
        assertTrue(smoke.contains("kmCache003: &lt;row&gt; &amp; ]]&gt;\n"));
        assertTrue(smoke.contains("Log from kavaout_rt_level2_kmView002.txt\n"));
        assertTrue(read("built/junit-logs/TEST-oracle.jbo.kava.rt_level2.xml").contains("kmView003 diff\n"));
    }

    @Test
    public void converterTaskAddsEscapedAntProperties() throws Exception {
        run("junit");
        // Properties from the Ant project appear in the suite file, with & and angle brackets
        // escaped.
        assertTrue(read("built/junit-logs/TEST-oracle.jbo.kava.rt_level2.xml")
                   .contains("<property name=\"odd.value\" value=\"a &amp; &lt;b&gt;\" />"));
    }

    @Test
    public void failuresAreMergedThenSortedIntoDeferredLocalAndFarm() throws Exception {
        run("failures");
        String merged = read("failures.xml");
        // The merged list keeps the farm unit with both sets, and farm_set2 holds kmCache001.
        assertTrue(merged.contains("<unit name=\"farm\"><tsk name=\"farm_set1\" unit=\"1\"/><tsk name=\"farm_set2\" unit=\"1\"/></unit>"));
        assertTrue(merged.contains("<unit name=\"farm_set2\"><tsk name=\"rt_level1\" tst=\"kmCache001\"/></unit>"));
        String filtered = read("filtered.xml");
        // Filtering puts kmView002 under deferred, kmCache003 under fail_local and kmCache001,
        // from farm_set2, under fail_farm.
        assertTrue(filtered.contains("<unit name=\"deferred\"><tsk name=\"rt_level2\" tst=\"kmView002\"/></unit>"));
        assertTrue(filtered.contains("<unit name=\"fail_local\"><tsk name=\"rt_level1\" tst=\"kmCache003\"/></unit>"));
        assertTrue(filtered.contains("<unit name=\"fail_farm\"><tsk name=\"rt_level1\" tst=\"kmCache001\"/></unit>"));
    }

    @Test
    public void analyzeFailureFollowsTheTestAcrossLabels() throws Exception {
        run("analyze", "suite", "rt_level1", "test", "kmCache003");
        String s = log.toString();
        // Each line gives a label's status and, in parentheses, the previous label's status: L2
        // FAILED follows L1 PASSED, and L3 UNEXECUTED follows L2 FAILED.
        assertTrue(s, s.contains("rt_level1/kmCache003: L1 PASSED(was UNEXECUTED)"));
        assertTrue(s.contains("rt_level1/kmCache003: L2 FAILED(was PASSED)"));
        assertTrue(s.contains("rt_level1/kmCache003: L3 UNEXECUTED(was FAILED)"));
        // Cleared so that the next assertion sees only the second run's lines.
        log.reset();
        // with a unit given, only that unit's results count
        run("analyze", "suite", "rt_level2", "test", "kmView003", "env.KAVA_UNIT", "rt_level2");
        assertTrue(log.toString().contains("rt_level2/kmView003: L3 PASSED(was UNEXECUTED)"));
    }
}

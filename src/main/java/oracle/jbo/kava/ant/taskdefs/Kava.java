/*
 * Runs the kava perl runner, run.pl, as a child process after preparing its directories and config
 * file. kavaInit derives paths from the ADE view root and the work directory and picks the perl
 * and diff locations by OS. createDefaultConfigFile writes the config through ConfigWriter, and
 * runKava builds a command that ends with -C and that config path. When neither unit nor suite is
 * set, it runs smoke_flat, rewrites the config with an EjbIas deploy platform and the app server,
 * and then runs ejbias_smoke_flat. The setters turn unexpanded ${...} property references into
 * null.
 */
package oracle.jbo.kava.ant.taskdefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class Kava extends Task {

    /**
     * Name of the environment variable that passes hostName to the child process.
     */
    private final static String KAVA_HOST = "HOST";
    private final static String HOST = "hostname";
    private String hostName;

    private String unit = null;
    private String suite = null;
    private String testCase = null;
    private String moduleBuiltDir = null;

    private String adeViewRootDir = null;
    private String adeNTRootDir = null;
    private String cygwinBinDir = null;
    private String appServer = null;
    private String args = null;

    // WebLogic properties
    private String wlsUser = null;
    private String wlsPassword = null;
    private String wlsHost = null;
    private String wlsPort = null;

    private String kavaRootDir = null;
    private String kavaOutDir = null;
    private String configDir = null;

    private String diffPath = null;
    private String emmaJarPath = null;
    private String perl = null;

    /**
     * The same writer is changed and rewritten between the two default runs.
     */
    private ConfigWriter configWtr = null;

    public void execute() {
        try {
            kavaInit();
            createDefaultConfigFile();
            // With no unit and no suite, two runs are made, and the second uses the same config
            // path after it is rewritten.
            if (unit == null && suite == null) {
                setUnit("smoke_flat");
                runKava();
                configWtr.setDeployPlatform("EjbIas");
                configWtr.setAppServer(appServer);
                configWtr.write();
                setUnit("ejbias_smoke_flat");
                runKava();
            } else {
                runKava();
            }
        } catch (IOException e) {
            System.err.println("IOException thrown while writing kava config");
            // Config write failures are rethrown unchecked, which stops the task.
            throw new RuntimeException(e);
        }
    }

    private void kavaInit() throws IOException {
        setHostName();

        kavaRootDir = adeViewRootDir + "/bc4jdt/kava-tests/perl";
        kavaOutDir = moduleBuiltDir + "/kavaout";
        configDir = moduleBuiltDir + "/config";
        emmaJarPath = adeViewRootDir + "/jdevadf/build/tools/emma/emma.jar";

        String propFileName = getProject().getProperty("build-msql.test.properties");
        configWtr = ConfigWriter.getInstance(configDir, propFileName);

        // On Windows perl comes from the NT root and diff from the cygwin bin dir, while elsewhere
        // perl is taken from PATH and diff from /usr/bin.
        if (System.getProperty("os.name").startsWith("Windows")) {
            perl = adeNTRootDir + "/perl/bin/perl";
            diffPath = cygwinBinDir;
        } else {
            perl = "perl";
            diffPath = "/usr/bin";
        }

        // mkdirs here also creates moduleBuiltDir, so the single-level mkdir calls below can
        // succeed; their return values are not checked.
        new File(kavaOutDir + "/testout").mkdirs();
        new File(configDir).mkdir();
        new File(moduleBuiltDir + "/temp").mkdir();
    }

    private void runKava() {

        File workdir = new File(kavaRootDir);
        ArrayList<String> cmdarray = buildCommandArgs();
        StringBuilder cmdBuf = new StringBuilder();
        for (int i = 0; i < cmdarray.size(); i++) {
            // The quotes are only for the log line, and ProcessBuilder gets the arguments
            // unquoted.
            cmdBuf.append("'" + cmdarray.get(i) + "' ");
        }
        System.out.println("Executing: " + cmdBuf.toString());
        try {

            ProcessBuilder processBuilder = new ProcessBuilder(cmdarray);
            processBuilder.directory(workdir);
            // The child gets the host name and a fixed PST8PDT time zone in its environment.
            processBuilder.environment().put(KAVA_HOST, hostName);
            processBuilder.environment().put("TZ", "PST8PDT");

            final Process kavaProc = processBuilder.start();
            // stderr and stdout are drained on separate threads so the child cannot block on a
            // full pipe; waitFor waits only for the process, and its exit value is discarded.
            new StreamReader(kavaProc.getErrorStream(), "ERR", true).start();
            new StreamReader(kavaProc.getInputStream(), null, true).start();
            kavaProc.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            throw new BuildException(e); // perl did not start, or the wait was interrupted
        }
    }

    private void setHostName() {
        hostName = getProject().getProperty(HOST);
        if (hostName == null || hostName.length() == 0) {
            // A missing or empty hostname property becomes "unknown".
            hostName = "unknown";
        }
        System.setProperty("kava_hostname", hostName);
        System.out.println("Kava Hostname: " + hostName);
    }

    private ArrayList<String> buildCommandArgs() {
        ArrayList<String> cmdArray = new ArrayList<String>();
        cmdArray.add(perl);
        cmdArray.add("run.pl");
        // unit wins over suite; a unit is followed by "1", and a suite is optionally followed by
        // the test case.
        if (unit != null) {
            cmdArray.add(unit);
            cmdArray.add("1");
        } else {
            cmdArray.add(suite);
            if (testCase != null)
                cmdArray.add(testCase);
        }

        if (args != null) {
            System.out.println("kava arguments: '" + args + "'");
            // Double quotes become spaces, then the string is trimmed and split on commas, so
            // "\"-a,-b\"" gives -a and -b, while "-a, -b" keeps the leading space in " -b"; the
            // field is overwritten, so a second run reuses the cleaned value.
            args = args.replace('"', ' ').trim();
            cmdArray.addAll(Arrays.asList(args.split(",")));
        }

        cmdArray.add("-C");
        cmdArray.add(configDir + "/" + ConfigWriter.CONFIG_NAME);
        return cmdArray;
    }

    private void createDefaultConfigFile() throws IOException {
        configWtr.setEmmaJarPath(emmaJarPath);
        configWtr.setKavaOutDir(kavaOutDir);
        configWtr.setAdeViewRoot(adeViewRootDir);
        configWtr.setDiffPath(diffPath);
        configWtr.setModuleBuiltDir(moduleBuiltDir);

        // Weblogic properties
        configWtr.setWlsUser(wlsUser);
        configWtr.setWlsPassword(wlsPassword);
        configWtr.setWlsHost(wlsHost);
        configWtr.setWlsPort(wlsPort);
        configWtr.write();
    }

    public void setSuite(String suite) {
        // Ant leaves an undefined property reference as literal text, so the unexpanded
        // ${env.SUITE} means no suite.
        this.suite = suite.equals("${env.SUITE}") ? null : suite;
    }

    public void setTestcase(String testCase) {
        this.testCase = testCase.equals("${env.TESTCASE}") ? null : testCase;
    }

    public void setUnit(String unit) {
        this.unit = unit.equals("${env.UNIT}") ? null : unit;
    }

    public void setWorkdir(String workDir) {
        this.moduleBuiltDir = workDir;
    }

    public void setAdeviewroot(String adeViewRootDir) {
        this.adeViewRootDir = adeViewRootDir;
    }

    public void setAdentroot(String adeNTRootDir) {
        // Backslashes are turned into forward slashes so the perl path can be built with "/".
        this.adeNTRootDir = adeNTRootDir.replace("\\", "/");
    }

    public void setCygwinbindir(String cygwinBinDir) {
        this.cygwinBinDir = cygwinBinDir;
    }

    public void setArgs(String args) {
        this.args = args.equals("${env.ARGS}") ? null : args;
    }

    public void setAppserver(String appServer) {
        this.appServer = appServer.equals("${app.server}") ? null : appServer;
    }

    public void setWlsuser(String wlsUser) {
        this.wlsUser = wlsUser.equals("${wls.username}") ? null : wlsUser;
    }

    public void setWlspwd(String wlsPassword) {
        this.wlsPassword = wlsPassword.equals("${wls.password}") ? null : wlsPassword;
    }

    public void setWlshost(String wlsHost) {
        this.wlsHost = wlsHost.equals("${wls.host}") ? null : wlsHost;
    }

    public void setWlsport(String wlsPort) {
        this.wlsPort = wlsPort.equals("${wls.port}") ? null : wlsPort;
    }

    private final class StreamReader extends Thread {

        private InputStream is;
        private String name;
        private boolean log;

        public StreamReader(InputStream is, String name, boolean log) {
            this.is = is;
            // stderr lines get an "[ERR]" prefix, and stdout lines get none.
            this.name = name == null ? "" : "[" + name + "]";
            this.log = log;
        }

        @Override
        public void run() {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(this.is));
                String line = null;
                // Reads until end of stream even when log is false, which keeps the pipe drained.
                while ((line = br.readLine()) != null) {
                    if (log) {
                        System.out.println(name + line);
                    }
                }
            } catch (Exception e) {
                // A read error is printed and ends this reader thread.
                System.out.println(e);
            }
        }
    }
}

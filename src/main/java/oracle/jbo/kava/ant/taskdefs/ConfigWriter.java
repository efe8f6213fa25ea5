/*
 * Writes a KAVA_CONFIG.xml file of cfg name and value entries into a given directory for test
 * runs. One shared instance is built on the first getInstance call; its constructor starts from
 * built-in database defaults and overrides them with any values found in a properties file.
 * Setters then fill in paths, deploy platform and server details, and write must come after them
 * because it reads the fields as they stand at that moment. Any field still null is written as the
 * text null, as string concatenation does.
 */
package oracle.jbo.kava.ant.taskdefs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class ConfigWriter {
    public static final String CONFIG_NAME = "KAVA_CONFIG.xml";
    /**
     * Each writeln ends with this separator, so line endings follow the system that writes the
     * file.
     */
    public static final String NEWLINE = System.getProperty("line.separator");
    public static final String PATHSEP = System.getProperty("path.separator");
    
    /**
     * Read once when the class loads; when set, it supplies the default schema user and password
     * below.
     */
    private static final String HOSTNAME = System.getProperty("kava_hostname");
    
    private static ConfigWriter configWtr = null;
    private BufferedWriter out = null;
    private String configDir = null;
    private String emmaJarPath = null;
    private String kavaOutDir = null;
    private String adeViewRoot = null;
    private String diffPath = null;
    private String moduleBuiltDir = null;
    private String deployPlatform = "COLO";
    private String appServer = null;
    private String dbHost = "dbhost01.example";
    private String dbPort = "1521";
    private String dbSid = "adt102";
    /**
     * The default schema user is the host name plus a suffix, so a kava_hostname of box1 gives
     * box1_kava; without the property both user and password stay null.
     */
    private String dbUser = 
        (HOSTNAME != null) ? (HOSTNAME + "_kava") : null;
    private String dbPwd = (HOSTNAME != null) ? "kava" : null;
    private String adminUser = null;
    private String adminPwd = null;
    
    private String wlsUser = null;
    private String wlsPassword = null;
    private String wlsHost = null;
    private String wlsPort = null;
    
    public static ConfigWriter getInstance(final String configDir) throws IOException{
        return getInstance(configDir, null);
    }
    
    /**
     * Only the first call creates the instance; later calls return it and ignore their configDir
     * and propFileName arguments.
     */
    public static ConfigWriter getInstance(final String configDir, final String propFileName) throws IOException{
        if (configWtr == null)
            configWtr = new ConfigWriter(configDir, propFileName);
        return configWtr;
    }

    private ConfigWriter(final String configDir, final String propFileName) throws IOException {
        this.configDir = configDir;
        // check for command line prop file 
        File propFile = null;
        // An empty or missing name, or a named file that does not exist, falls back to
        // test.properties in the user's home directory.
        if (propFileName != null && propFileName.length() > 0) {
            propFile = new File(propFileName);
        }
        // check for prop file with default name in user home next
        if (propFile == null || !propFile.exists()) {
            // default prop file
            propFile = new File(System.getProperty("user.home") + File.separator +
                        "test.properties");
        }
        // If neither file exists, the hardcoded defaults stay as they are.
        if (propFile.exists()) {
            // override hardcoded fields with props from test.properties file
            Properties testProps = new Properties();
            FileInputStream in = new FileInputStream(propFile);
            testProps.load(in);
            in.close();
            String _dbHost = testProps.getProperty("db.host");
            String _dbPort = testProps.getProperty("db.port");
            String _dbSid = testProps.getProperty("db.sid");
            String _dbUser = testProps.getProperty("db.schema.user");
            String _dbPwd = testProps.getProperty("db.password");
            // db.user and db.pwd set the admin credentials, while db.schema.user and db.password
            // set the schema credentials.
            String _adminUser = testProps.getProperty("db.user");
            String _adminPwd = testProps.getProperty("db.pwd");
            // Only keys present in the file override a field; absent keys keep the earlier value.
            if (_dbHost != null) {
                dbHost = _dbHost;
            }
            if (_dbPort != null) {
                dbPort = _dbPort;
            }
            if (_dbSid != null) {
                dbSid = _dbSid;
            }
            if (_dbUser != null) {
                dbUser = _dbUser;
            }
            if (_dbPwd != null) {
                dbPwd = _dbPwd;
            }
            if (_adminUser != null) {
                adminUser = _adminUser;
            }
            if (_adminPwd != null) {
                adminPwd = _adminPwd;
            }
        }
    }
    
    public void write() throws IOException{
        // Create file 
        FileWriter fstream = new FileWriter(configDir + "/" +
                                            CONFIG_NAME);
        // FileWriter creates or overwrites the file, and writeln writes through out, so writeln
        // works only between here and the close at the end of this method.
        out = new BufferedWriter(fstream);
        
        writeln("<config>");
        writeln("");
        writeln("<defcfg>");
        // TODO : set JDKVER based on current JVM
        writeln("  <cfg name=\"JDKVER\" val=\"1.5\" />");
        // TODO : set DEPLOY_PLATFORM based on the "Kava_platform" system property
        writeln("  <cfg name=\"DEPLOY_PLATFORM\" val=\"" + deployPlatform + "\" />");
        
        // if deploy platform is EjbIas, specify application server (OC4J, WLS, etc.)
        if ("EjbIas".equals(deployPlatform)) {
            // With EjbIas, a null or OC4J server gets the OC4J entries and WLS gets the WebLogic
            // entries; any other server value adds neither block.
            if (appServer == null || appServer.equals("OC4J")) {
              writeln("  <cfg name=\"APPLICATION_SERVER_TYPE\" val=\"OC4J\" />");
              writeln("  <cfg name=\"IAS_AUTO_CONFIGURE\" val=\"1\" />");
              if (System.getProperty("os.name").startsWith("Windows"))
              {
                writeln("  <cfg name=\"ADE_ENVIRONMENT\" val=\"0\" />");
              }
              writeln("");
            } else if (appServer.equals("WLS")) {
              writeln("  <cfg name=\"APPLICATION_SERVER_TYPE\" val=\"WLS\" />");
              writeln("  <cfg name=\"WLS_HOST\" val=\"" + wlsHost + "\" />");
              writeln("  <cfg name=\"WLS_PORT\" val=\"" + wlsPort + "\" />");
              writeln("  <cfg name=\"WLS_USERNAME\" val=\"" + wlsUser + "\" />");
              writeln("  <cfg name=\"WLS_PASSWORD\" val=\"" + wlsPassword + "\" />");
              // WLS_HOME, like the coverage file and TEMP paths below, is built from
              // moduleBuiltDir; left unset, it is written as null/weblogic.
              writeln("  <cfg name=\"WLS_HOME\" val=\"" + moduleBuiltDir + "/weblogic\" />");
              writeln("  <cfg name=\"WLS_DOMAIN\" val=\"srg\" />");
              writeln("");
            }
        }
        
        writeln("  <cfg name=\"TEST_OUTPUT_DIR\" val=\"testout\" />");
        writeln("  <cfg name=\"CLASSPATH_PREPEND\" val=\"" + emmaJarPath + "\" />");
        // BUILT_CLASSES is KAVA_OUT_BASE plus /classes, so both follow setKavaOutDir together.
        writeln("  <cfg name=\"BUILT_CLASSES\" val=\"" + kavaOutDir + "/classes\" />");
        writeln("  <cfg name=\"KAVA_OUT_BASE\" val=\"" + kavaOutDir + "\" />");
        writeln("  <cfg name=\"JBO_BASE\" val=\"" + adeViewRoot + "/bc4jdt\" />");
        writeln("  <cfg name=\"JDEVELOPER_HOME\" val=\"" + adeViewRoot + "/oracle/jdeveloper\" />");
        writeln("  <cfg name=\"OTHERS\" val=\"" + diffPath + "\" />");
        writeln("  <cfg name=\"VMOPTS_BASE\" val=\" -Djbo.SQLBuilder=Oracle -Demma.coverage.out.file=" + moduleBuiltDir + "/coverage.ec -Demma.coverage.out.merge=true\" />");
        writeln("  <cfg name=\"TEMP\" val=\"" + moduleBuiltDir + "/temp\" />");
        writeln("  <cfg name=\"DIFF_EXE\" val=\"diff --strip-trailing-cr\" />");
        // Always direct test output to separate directory, even on Windows
        writeln("  <cfg name=\"SEPARATE_TEST_OUTPUT\" val=\"1\" />");
        writeln("");
        writeln("  <!-- DB -->");
        // Database entries come from the constructor defaults or the properties file overrides.
        writeln("  <cfg name=\"APPMODULE_SERVER_HOST\" val=\"" + dbHost + "\" />");
        writeln("  <cfg name=\"JDBC_HOST_PORT\" val=\"" + dbPort + "\" />");
        writeln("  <cfg name=\"ORCL_SID\" val=\"" + dbSid + "\" />");
        writeln("  <cfg name=\"APPMODULE_SERVER_OS\" val=\"LINUX\" />");
        writeln("  <cfg name=\"SQL_FLAVOR\" val=\"Oracle\" />");
        // admin credentials are written only when both are known
        if (adminUser != null && adminPwd != null) {
            writeln("  <cfg name=\"ADMIN_USERNAME\" val=\"" + adminUser +
                    "\" />");
            writeln("  <cfg name=\"ADMIN_PASSWORD\" val=\"" + adminPwd +
                    "\" />");
        }
        // schema credentials are written only when both are known
        if (dbUser != null && dbPwd != null) {
            writeln("  <cfg name=\"USERNAME\" val=\"" + dbUser +
                    "\" />");
            writeln("  <cfg name=\"PASSWORD\" val=\"" + dbPwd +
                    "\" />");
        } else {
            // without schema credentials, ask KAVA to create and drop the user
            writeln("  <cfg name=\"CREATE_USER\" val=\"1\" />");
            writeln("  <cfg name=\"DROP_USER\" val=\"1\" />");
        }
            
        writeln("  <cfg name=\"CHECK_TNSNAMES\" val=\"0\" />");
        // TODO : This needs to be set to the appropriate DB version that we use
        writeln("  <cfg name=\"DB_VERSION\" val=\"1010\" />");
        writeln("");
        writeln("  <!-- misc -->");
        writeln("  <cfg name=\"Trace\" val=\"0\" />");
        writeln("  <cfg name=\"ScreenOutput\" val=\"0\" />");
        writeln("  <cfg name=\"TimeOut\" val=\"500\" />");
        writeln("  <cfg name=\"LoadJbo\" val=\"0\" />");
        writeln("</defcfg>");
        writeln("");
        writeln("</config>");
        writeln("");
        
        //Close the output stream
        out.close();
    }
    
    private void writeln(final String line) throws IOException{
        // Only ampersands are escaped, across the whole line; a value such as a&b is written as
        // a&amp;b, while quotes and angle brackets pass through unchanged.
        out.write(line.replace("&", "&amp;") + NEWLINE);
    }
    
    public void setEmmaJarPath(final String emmaJarPath) {
        this.emmaJarPath = emmaJarPath;
    }
    
    public void setKavaOutDir(final String kavaOutDir) {
        this.kavaOutDir = kavaOutDir;
    }
    
    public void setAdeViewRoot(final String adeViewRoot) {
        this.adeViewRoot = adeViewRoot;
    }
    
    public void setDiffPath(final String diffPath) {
        this.diffPath = diffPath;
    }
    
    public void setModuleBuiltDir(final String moduleBuiltDir) {
        this.moduleBuiltDir = moduleBuiltDir;
    }
    
    /**
     * Only the value EjbIas makes write add an application server block.
     */
    public void setDeployPlatform(final String deployPlatform) {
        this.deployPlatform = deployPlatform;
    }
    
    /**
     * Read only when the deploy platform is EjbIas; null is treated like OC4J.
     */
    public void setAppServer(final String appServer) {
        this.appServer = appServer;
    }
    
    /**
     * The WebLogic user, password, host and port are written only when the server is WLS under
     * EjbIas.
     */
    public void setWlsUser(final String wlsUser) {
        this.wlsUser = wlsUser;
    }
    
    public void setWlsPassword(final String wlsPassword) {
        this.wlsPassword = wlsPassword;
    }
    
    public void setWlsHost(final String wlsHost) {
        this.wlsHost = wlsHost;
    }
    
    public void setWlsPort(final String wlsPort) {
        this.wlsPort = wlsPort;
    }
    
    
}

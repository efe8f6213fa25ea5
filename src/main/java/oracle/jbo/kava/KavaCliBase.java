/*
 * Runs a test against a business-components session: switches become connection settings, a root
 * module is created on the chosen deployment platform, a test body runs and results go to an
 * output file. procArgv fixes the order: parse switches, resolve connection data from a connect
 * string or config entry, check that a server class is named, open the writer, build the naming
 * environment, create and connect the root module, create child modules, run doProcess, then
 * disconnect and record timings. JDBC details and config names are static and shared by all
 * instances; other helpers trace rows, caches, cursors, exceptions and service messages.
 */
package oracle.jbo.kava;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.InitialContext;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NotConnectedException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.AttributeDefValue;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.jbo.server.util.Canonizer;
import oracle.jbo.test.util.DataWriter;
import oracle.jbo.test.util.QAUtilities;
import oracle.svcmsg.DataRow;
import oracle.svcmsg.Request;
import oracle.svcmsg.RequestParams;
import oracle.svcmsg.Response;
import oracle.svcmsg.ResponseRowEvent;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * Generic configurable test driver
 */
public class KavaCliBase {
    // debugging flag
    public static final boolean debugging = true;

    // Parm from cli arguement
    public String sessionInfoClassName;

    /**
     * Project name read from the jbo.project entry of a config file. Only the config path sets it,
     * and getOutFileNameBase uses it instead of the server class name when both a config file and
     * an entry name were given.
     */
    public String mProjName;

    /**
     * Root application module returned by mHome.create() in connectToJBOSession. It stays null
     * until then, and every module lookup, package load, transaction call and disconnect in this
     * class goes through it. Those methods must therefore run after the connection step.
     */
    public ApplicationModule session;

    /**
     * Output sink for results and logs, null until openWriter succeeds and left alone by
     * openWriter once set. logln, log, printSep and the dump methods dereference it directly. The
     * error path in procArgv falls back to Diagnostic output when it is still null.
     */
    public DataWriter dataWriter;

    /**
     * Platform keyword compared with equals, so case matters here even though procArg matches
     * switch values case-insensitively. procArg only ever stores LOCAL, VB, COLO, 8i or EJBIAS.
     * The value picks the naming environment, the config entry suffix, and whether a VB single-use
     * server is created and later told to exit.
     */
    public String deployPlatform;

    /**
     * Connection mode handed to the VB environment as ConnectionMode. procArg sets 2 for REMOTE, 1
     * for VBCOLOCATE and 4 for BIND, and setVBEnv adds the HostName entry whenever the mode is not
     * 1.
     */
    public int execMode;

    /**
     * Marks a three-tier run. It switches the derived output file extension from .out to .ou3 and
     * the profile label from 2T to 3T. Together with EJBIAS it makes needDistinctJndiName return
     * true.
     */
    public boolean runIn3Tier;

    /**
     * Set by the 3, VBCOLOCATE and BIND run modes. getConnectionInfo reads it only for the VB
     * platform, where it appends Local to the config entry name.
     */
    public boolean repeat3;

    /**
     * Records which of -USEPERSCOLL or -USETRANSCOLL came last. The value actually sent on connect
     * is the jbo.use.pers.coll property in mConnProps.
     */
    public boolean usePersColl;

    /**
     * When true on the VB platform, connectToJBOSession gets the home through KavaVBCli. Both
     * cleanUp and the procArgv error path then ask that server to exit.
     */
    public boolean mSingleUseServer;

    public static final int TYPE_APPMODULE = 0;

    public static final int TYPE_PACKAGE = 1;

    public static final String psep = File.separator;

    /**
     * Shared connection-info object whose parseConnectString runs on every run. Being static, it
     * is not reset by initDefaults, and neither are the static KavaJDBCInfo fields this class
     * reads and writes, so values carry over between driver instances in one JVM.
     */
    public static KavaJDBCInfo mJDBCInfo = new KavaJDBCInfo();

    /**
     * Data source name from -DS. When it is non-empty, establishJDBCConnection connects through it
     * instead of a URL. It is static, so a later instance inherits it unless it is overwritten.
     */
    public static String mJDBCDataSourceName = null;

    /**
     * Config file name from -XF:, resolved under <base>/testp. Only when this and mConfigName are
     * both non-null does the run read settings from the file, skip loadSessionPackage and name its
     * output after mProjName.
     */
    public static String mConfigFileName = null;

    /**
     * Config entry name from -X:. Depending on the platform, getConnectionInfo may append Local to
     * it before reading the entry.
     */
    public static String mConfigName = null;

    /**
     * Extra connection properties, null by default and created by the first -USEPERSCOLL or
     * -USETRANSCOLL switch. A non-null value makes establishJDBCConnection use the property-based
     * connect, which also writes user and password into this same object.
     */
    public Properties mConnProps;

    /**
     * Explicit output path from -O. The empty default makes getOutFileName derive a path and store
     * it back here, so the derived name is built once and reused.
     */
    public String outFileName;

    /**
     * When true, createInitialAppModules creates one instance of every module definition the
     * session reports. A subclass can clear it before procArgv reaches that step.
     */
    public boolean defaultAppModules;

    /**
     * for application server specific subclasses
     * 
     */
    public Hashtable env;

    /**
     * using mServerConn as the middle tier server host name for all
     * deployPlatform != localhost
     */
    public String mServerConn;

    /**
     * JNDI name passed to the 8i and EJBIAS environments as ApplicationPath. parseConnectString
     * replaces the ___user___, ___pwd___ and ___machineName___ tokens in it.
     */
    public String mJNDIName;

    /**
     * Home obtained either from KavaVBCli or by a naming lookup of the root module name. A
     * non-null value tells cleanup and error handling that a VB single-use server was reached and
     * may need to exit.
     */
    public ApplicationModuleHome mHome;

    /**
     * Guard that lets documentTime write at most one profile line per instance, even if cleanUp
     * runs more than once.
     */
    public boolean mIsProfiled;

    protected int mServerType;

    /**
     * Controls pause(): 0 returns at once, a positive value sleeps that many seconds, and -1 waits
     * for Enter on standard input. Other negative values do nothing. Set by -PAUSE:<n>.
     */
    public int mPause;

    /**
     * Middle-tier user name from -IASUSER. Only setIasEnv reads it, as the naming principal.
     */
    public String mIasUserName;

    /**
     * Paired with mIasUserName. It stays null unless -IASPASSWD carries text after the switch, and
     * setIasEnv copies it into the naming credentials.
     */
    public String mIasUserPasswd;

    /**
     * Created from env at the start of connectToJBOSession and used there for the home lookup. It
     * stays available in this field afterwards.
     */
    public InitialContext mInitialContext;

    /**
     * Switch prefixes are matched with startsWith in array order. The position of each entry must
     * therefore equal its FLGINDX_ constant, and a longer prefix must come before a shorter one it
     * begins with: -SINGLEUSESERVER before -S, and -PAUSE: before -P. For example, -PAUSE:5 stops
     * at index 4, while -PVB goes on to index 5.
     */
    public String[] flags;

    // the watchdog of the run (-Dkava.run.timeout=<secs>)
    static {
        // Runs once when the class is first loaded, before any constructor or procArgv call.
        KavaTimeoutMonitor.initialize();
    }

    // /////////////////////////////////////////////////////////////////////////
    //
    // Commandline & ldap setup
    //
    // /////////////////////////////////////////////////////////////////////////

    private void initDefaults() {
        // Resets every instance field to its default and is called only from the constructor.
        // Static fields are not touched here, so they keep whatever an earlier instance set: the
        // config names, the data source, the shared info object and the KavaJDBCInfo values.
        sessionInfoClassName = null;

        mProjName = null;
        session = null;
        dataWriter = null;
        // These defaults describe a local two-tier run: LOCAL platform, mode 1, no collection
        // properties, and an output name derived later because outFileName is empty.
        deployPlatform = "LOCAL";
        execMode = 1;
        runIn3Tier = false;
        repeat3 = false;
        usePersColl = false;
        mSingleUseServer = false;
        mConnProps = null;
        outFileName = "";
        defaultAppModules = true;

        // Each instance gets a fresh environment. Config entries and platform settings are both
        // merged into it before the naming context is created.
        env = new Hashtable();
        mServerConn = "localhost";
        mJNDIName = "test";
        mHome = null;
        mIsProfiled = false;
        mServerType = 1;
        mPause = 0;
        mInitialContext = null;

        // To add a switch, append it here and add a matching index constant and case in procArg.
        // Inserting an entry in the middle would shift every later index and break the link
        // between the array and the case labels.
        flags = new String[] { "-C", // mJDBCConnURL=...
                "-SINGLEUSESERVER", // mSingleUseServer=...
                "-S", // sessionInfoClassName=... server to use - parms for getServerName()
                "-M", // run mode
                "-PAUSE:", // mPause=...
                "-P", // deployPlatform=...
                "-H", // mServerConn=...
                "-J", // mJNDIName=...
                "-O", // outFileName=...
                "-IIOP", // mIIOPHostPort=...
                "-USEPERSCOLL", "-USETRANSCOLL", "-DS", "-IASUSER", "-IASPASSWD", "-XF:", // mConfigFileName=...
                "-X:", };
    } // initDefaults

    /**
     * Substitute matched param with replacement string
     * 
     */
    public String replaceString(String source, String findString, String xlateString) {
        // Replaces occurrences one at a time, and each pass searches again from the start of the
        // rewritten text. The loop stops when nothing is left to replace or after 10 passes.
        // Example: ("a-a-a", "a", "b") gives "b-a-a", then "b-b-a", then "b-b-b", and the fourth
        // search ends the loop. A source with 12 matches keeps its last 2, and a null source is
        // returned as is.
        int i;

        if (source == null)
            return source;

        // Limit the number of replacements to 10 to preclude the possibility of an infinite loop.
        for (i = 0; i < 10; i++) {
            int parmPos;

            // Because every search starts at index 0, a replacement that itself contains
            // findString is found again. An empty findString matches at 0 every time, so
            // xlateString is prefixed 10 times.
            parmPos = source.indexOf(findString);

            if (parmPos < 0)
                break;

            // Rebuilds the string as prefix, replacement, then the rest after the match. A null
            // xlateString is appended by StringBuffer as the text null.
            source = new StringBuffer().append(source.substring(0, parmPos)).append(xlateString).append(
                    source.substring(parmPos + findString.length())).toString();
        } // for

        return source;
    } // replaceString

    /**
     * Substitute in connection parms
     */
    public String replaceWithConnParams(String source) {
        // Fills in the connection placeholders from the static KavaJDBCInfo fields, so it only
        // gives useful results once those fields hold values. With user u1 and host h1,
        // "svc/___user___@___machineName___" becomes "svc/u1@h1". Each token type is subject to
        // the 10-pass limit of replaceString.
        if (source == null)
            return source;
        // Substitute all variables
        source = replaceString(source, "___user___", KavaJDBCInfo.mJDBCUserName);
        source = replaceString(source, "___pwd___", KavaJDBCInfo.mJDBCUserPwd);
        source = replaceString(source, "___machineName___", KavaJDBCInfo.mJDBCHostName);

        return source;
    } // replaceWithConnParams

    // /////////////////////////////////////////////////////////////////////////
    //
    // Environment for initial AppModule connection
    //
    // /////////////////////////////////////////////////////////////////////////
    public Hashtable getEnvironment() {
        // Returns the live table, not a copy. Entries a caller adds here are seen by the
        // InitialContext that connectToJBOSession builds from env.
        return env;
    }

    // /////////////////////////////////////////////////////////////////////////
    //
    // Environment for various app server types
    //
    // /////////////////////////////////////////////////////////////////////////
    public void set8iEnv() {
        // Every platform setter installs the same initial context factory and differs only in
        // DeployPlatform and its extra keys. For 8i, the port comes from
        // KavaJDBCInfo.mIIOPHostPort, which -IIOP<n> can change, and the database user and
        // password also serve as the naming principal and credentials.
        env.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");
        env.put("DeployPlatform", "8i");

        env.put("HostName", KavaJDBCInfo.mJDBCHostName);
        env.put("ConnectionPort", new Integer(KavaJDBCInfo.mIIOPHostPort));
        env.put("java.naming.security.principal", KavaJDBCInfo.mJDBCUserName);
        env.put("java.naming.security.credentials", KavaJDBCInfo.mJDBCUserPwd);
        env.put("ApplicationPath", mJNDIName);
        env.put("Sid", KavaJDBCInfo.mJDBCSidName);
    }

    /**
     * Passes execMode as ConnectionMode. When the mode is not 1, the -H host is added, so -H only
     * matters for VB runs outside mode 1 and for EJBIAS.
     */
    public void setVBEnv() {
        env.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");
        env.put("DeployPlatform", "VB");
        env.put("ConnectionMode", new Integer(execMode));
        // host name is only needed when not colocated
        if (execMode != 1) {
            env.put("HostName", mServerConn);
        } // if
    }

    /**
     * The local setup needs only the factory and the platform tag. Any config entries already
     * copied into env stay next to them.
     */
    public void setLocalEnv() {
        env.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");
        env.put("DeployPlatform", "LOCAL");
    }

    /**
     * Selected by -PCOLO, or by run mode 3, which also marks the run as three-tier and sets
     * repeat3.
     */
    public void setColoEnv() {
        env.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");
        env.put("DeployPlatform", "COLO");
    }

    /**
     * EJBIAS uses the middle-tier credentials rather than the database user, along with the -H
     * host and the IIOP port, and passes the JDBC connect URL as jbo.server.internal_connection.
     * The tag written here is EjbIas, while the deployPlatform field itself holds EJBIAS.
     */
    public void setIasEnv() {
        env.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");
        env.put("DeployPlatform", "EjbIas");
        env.put("HostName", mServerConn);
        env.put("ConnectionPort", new Integer(KavaJDBCInfo.mIIOPHostPort));
        env.put("java.naming.security.principal", mIasUserName);
        env.put("java.naming.security.credentials", mIasUserPasswd);
        env.put("ApplicationPath", mJNDIName);
        env.put("jbo.server.internal_connection", KavaJDBCInfo.mJDBCConnURL);
    }

    /**
     * executeSQLScript returns void or throws exceptions
     * 
     */
    public void executeSQLScript(String fileName) {
        // Delegates to KavaJDBCInfo with the current session and platform, so it needs a connected
        // session. The method declares no checked exceptions, so anything that escapes it is
        // unchecked.
        KavaJDBCInfo.executeSQLScript(session, deployPlatform, fileName);
    } // executeSQLScript

    /**
     * Parses the JDBC connect string and fetches the username, password, host and port. Sets the appropriate members.
     */
    public void parseConnectString() {
        // Logs which server class and project are in use, lets the shared info object parse the
        // connect string for this platform, then substitutes placeholders in the JNDI name. The
        // substitution reads the static KavaJDBCInfo values, so it comes after the parse call.
        Diagnostic.println("--------------------------------------------------");
        Diagnostic.println("MT app class     = " + sessionInfoClassName);
        Diagnostic.println("MT app project   = " + mProjName);
        mJDBCInfo.parseConnectString(deployPlatform);

        mJNDIName = replaceWithConnParams(mJNDIName);
        Diagnostic.println("JNDI Name: '" + mJNDIName + "'");
    } // parseConnectString

    /**
     * Parses conn info from config file
     */
    public void getConnectionInfoFromConfig(String configFile, String configName) {
        // Loads the named entry from the file and maps its keys onto the driver.
        // AppModuleJndiName, or ApplicationName if that is missing, becomes the server class;
        // jbo.project becomes the project; DBconnection becomes the connect URL; user and password
        // become the JDBC credentials. A missing key leaves the matching field null.
        Configuration conf = new Configuration();
        Hashtable config;

        conf.loadFromFile(configFile);
        config = conf.getConfiguration(configName);

        sessionInfoClassName = (String) config.get("AppModuleJndiName");
        if (sessionInfoClassName == null)
            sessionInfoClassName = (String) config.get("ApplicationName");

        mProjName = (String) config.get("jbo.project");
        KavaJDBCInfo.mJDBCConnURL = (String) config.get("DBconnection");
        // The database URL is set equal to the connect URL. The database URL is the one
        // establishJDBCConnection passes to connect when no data source is named.
        KavaJDBCInfo.mJDBCDatabaseURL = KavaJDBCInfo.mJDBCConnURL;
        KavaJDBCInfo.mJDBCUserName = (String) config.get("user");
        KavaJDBCInfo.mJDBCUserPwd = (String) config.get("password");

        // Add all name/value pairs to environment
        Enumeration keys = config.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object el = config.get(key);
            env.put(key, el);
        } // while

        // Now parse the line
        parseConnectString();

    } // getConnectionInfoFromConfig

    /**
     * Parses conn info from config
     */
    public void getConnectionInfo() {

        // If file name or entry name specified, try and get conn info from there
        if (mConfigFileName != null && mConfigName != null) {
            // The config file is used only when both -XF: and -X: were given; otherwise the
            // connect string from -C is parsed directly. Example: with base /t, -XF:app.xml,
            // -X:Dept and -PLOCAL, entry DeptLocal is read from /t/testp/app.xml.
            String baseDir = QAUtilities.getJboTestoutBaseDir();
            String entry = mConfigName;

            // Resolve file name to <base>/testp/<file>
            String configFile = baseDir + psep + "testp" + psep + mConfigFileName;

            // Select proper testcase based on parms passed in
            // Set local and non-local appModule names
            if (deployPlatform.equals("VB")) {
                // The Local-suffixed entry is chosen for LOCAL and COLO always, and for VB only
                // when repeat3 is set (run modes 3, VBCOLOCATE or BIND). 8i, EJBIAS and plain VB
                // use the entry name unchanged.
                if (repeat3) {
                    entry = entry + "Local";
                } // if
            } else if (deployPlatform.equals("LOCAL")) {
                entry = entry + "Local";
            } else if (deployPlatform.equals("COLO")) {
                entry = entry + "Local";
            } else if (deployPlatform.equals("8i") || deployPlatform.equals("EJBIAS")) {
            } // if

            // Now gets params from config entry

            Diagnostic.println("Loading configuration from file: " + configFile);
            Diagnostic.println("Configuration name: " + entry);

            getConnectionInfoFromConfig(configFile, entry);

        } // if

        else {
            // Now parse the line
            parseConnectString();
        } // else

    } // getConnectionInfo

    /**
     * Shows the command-line args available to this obj
     */
    public void showCliArgs() {
        // Help text printed to standard error by showUsage. Being public, it can be overridden to
        // describe more switches.
        System.err.println("   -C<connection>:  Default 'jdbc:oracle:oci8:scott/tiger@'");
        System.err.println("                            'jdbc:oracle:thin:scott/tiger@machine:1521:ORCL'");
        System.err.println("   -SINGLEUSESERVER:  Single use server.  Only for VB 3 tier config");
        System.err.println("   -S<MT-app>    :  Names the middle tier application");
        System.err.println("   -M<runmode>   :  Default 'LOCAL'");
        System.err.println("                            'COLOCATE'");
        System.err.println("                            '3'");
        System.err.println("                            'REMOTE'");
        System.err.println("   -PAUSE:<pause>:  Pauses upon pause() call.  Time in secs,");
        System.err.println("                       -1 means wait for <Ret>");
        System.err.println("   -P<platform>  :  Default 'LOCAL'");
        System.err.println("                            'VB'");
        System.err.println("                            'EJBIAS'");
        System.err.println("                            '8i'");
        System.err.println("   -H<host>      :  Default 'localhost'");
        System.err.println("   -J<jndi-name> :  Default 'test'");
        System.err.println("   -IIOP<iiop-port-number> :  Default 2481");
        System.err.println("   -USEPERSCOLL  :  Use persistent collection");
        System.err.println("   -USETRANSCOLL :  Use transient collection");
        System.err.println("   -DS<DataSource Name>   : Name of the jdbc datasource");
        System.err.println("   -IASUSER<UserName>     : Middle tier UserName");
        System.err.println("   -IASPASSWD<Pasword>    : Middle tier User Pasword");
        System.err.println("   -XAM:<AM-name>         : Name of the AM to use for finding config");
        System.err.println("   -XF:<Config-File-Name> : Config file name");
        System.err.println("   -X:<Config-Entry>      : Config entry name");
    } // showCliArgs

    /**
     * Appends msg to the usage arguments
     */
    public void showUsage(String msg) {
        // Names the rejected switch when one is given, prints the help, and always ends the JVM
        // with status 1, so control never returns to the caller.
        if (msg != null) {
            System.err.println("Switch [" + msg + "] is not recognized");
            System.err.println("");
        } // if

        System.err.println("Usage:  java " + getClass().getName() + " <client-program-argments>");
        System.err.println("   <client-program-argments> can be one of the following:");
        showCliArgs();
        System.exit(1);
    } // showUsage

    /**
     * Returns the list of allowable cli flags for this obj.
     * 
     */
    public String[] getFlags() {
        // Returns the instance's own array rather than a copy.
        return flags;
    } // getFlags

    /**
     * process a single command line arg string associated with the derived class
     * 
     */
    public boolean procArg(String arg) {
        // Returns false without changing anything when the argument begins with no known switch.
        // Otherwise it stores the text after the matched prefix in that switch's field and returns
        // true. Matching is by prefix and case-sensitive: -c or a bare word is rejected, while
        // -Hhost1 sets mServerConn to host1.
        boolean ok = false;

        // Match list of allowable flags against the arg
        int argIndx, argLen;
        for (argIndx = 0; argIndx < flags.length; argIndx++)
            if (arg.startsWith(flags[argIndx])) {
                ok = true;
                break;
            } // if
        if (ok == false)
            return ok;

        // argLen is the length of the matched prefix, so arg.substring(argLen) is the value. For
        // -Japp it yields app; for -J alone it yields an empty string.
        argLen = flags[argIndx].length();

        switch (argIndx) {
        case FLGINDX_CONNECTURL: // jdbc://
        {
            // Overwrites the static URL that parseConnectString works on later. On the config
            // path, getConnectionInfoFromConfig replaces it again with the entry's DBconnection.
            KavaJDBCInfo.mJDBCConnURL = arg.substring(argLen);
            Diagnostic.println("DBConnection: '" + KavaJDBCInfo.mJDBCConnURL + "'");
            break;
        }
        case FLGINDX_JNDINAME: {
            mJNDIName = arg.substring(argLen);
            break;
        }
        // -SINGLEUSESERVER takes no value, and any text after it is ignored.
        case FLGINDX_SINGLE_USE_SERVER: {
            mSingleUseServer = true;
            Diagnostic.println("SingleUseServer " + mSingleUseServer);
            break;
        }
        case FLGINDX_SESSIONCLASS: // -S
        {
            sessionInfoClassName = arg.substring(argLen);
            Diagnostic.println("sessionInfoClassName: '" + sessionInfoClassName + "'");
            break;
        }
        // The value is matched case-insensitively. REMOTE gives three-tier mode 2; LOCAL changes
        // nothing; VBCOLOCATE gives VB mode 1; 3 gives COLO; BIND gives VB mode 4; the last three
        // also set repeat3. An unknown mode is logged and ignored. Later switches overwrite
        // fields, so -M3 -PVB ends on VB with runIn3Tier and repeat3 still true.
        case FLGINDX_RUNMODE: {
            Diagnostic.println("Runmode: '" + arg.substring(argLen).toUpperCase() + "'");
            if (arg.substring(argLen).equalsIgnoreCase("REMOTE")) {
                execMode = 2;
                runIn3Tier = true;
            } else if (arg.substring(argLen).equalsIgnoreCase("LOCAL")) {
                // nothing to do
            } else if (arg.substring(argLen).equalsIgnoreCase("VBCOLOCATE")) {
                execMode = 1;
                deployPlatform = "VB";
                runIn3Tier = true;
                repeat3 = true;
            } else if (arg.substring(argLen).equalsIgnoreCase("3")) {
                deployPlatform = "COLO";
                runIn3Tier = true;
                repeat3 = true;
            } else if (arg.substring(argLen).equalsIgnoreCase("BIND")) {
                execMode = 4;
                runIn3Tier = true;
                deployPlatform = "VB";
                repeat3 = true;
            } // if

            break;
        }
        case FLGINDX_PLATFORM: {
            // Only EJBIAS also marks the run as three-tier; the other keywords change just
            // deployPlatform. An unknown keyword is logged and leaves the previous platform in
            // place.
            Diagnostic.println("Platform: '" + arg.substring(argLen).toUpperCase() + "'");
            if (arg.substring(argLen).equalsIgnoreCase("VB")) {
                deployPlatform = "VB";
            } else if (arg.substring(argLen).equalsIgnoreCase("EJBIAS")) {
                runIn3Tier = true;
                deployPlatform = "EJBIAS";
            } else if (arg.substring(argLen).equalsIgnoreCase("LOCAL")) {
                deployPlatform = "LOCAL";
            } else if (arg.substring(argLen).equalsIgnoreCase("COLO")) {
                deployPlatform = "COLO";
            } else if (arg.substring(argLen).equalsIgnoreCase("8i")) {
                deployPlatform = "8i";
            } // if
            break;
        }
        case FLGINDX_SERVERCONN: {
            mServerConn = arg.substring(argLen);
            Diagnostic.println("MT Server: '" + mServerConn + "'");
            break;
        }
        case FLGINDX_PAUSE: {
            // Parses the text after -PAUSE: as a decimal int. Non-numeric text throws
            // NumberFormatException, which reaches the catch in procArgv, so the run is reported
            // and ends. Returning here gives the same true result as the break path.
            mPause = new Integer(arg.substring(argLen)).intValue();
            Diagnostic.println("PAUSE: " + mPause);
            return true;
        }
        case FLGINDX_OUTFILE: {
            outFileName = arg.substring(argLen);
            Diagnostic.println("OutFileName '" + outFileName + "'");
            break;
        }
        case FLGINDX_IIOP_PORT: // -IIOPportnumber
        {
            // An empty value keeps the current port in KavaJDBCInfo instead of failing. -IIOP3000
            // sets it to 3000.
            if (arg.length() > argLen) {
                KavaJDBCInfo.mIIOPHostPort = new Integer(arg.substring(argLen)).intValue();
            } // if
            break;
        } // case FLGINDX_IIOP_PORT
        case FLGINDX_USE_PERS_COLL: {
            usePersColl = true;
            // This property set is shared with -USETRANSCOLL and created on first use. Whichever
            // of the two switches comes last decides jbo.use.pers.coll.
            if (mConnProps == null) {
                mConnProps = new Properties();
            }
            mConnProps.put("jbo.use.pers.coll", "true");
            // Optional suffix rows[/nodes]. -USEPERSCOLL100/5 sets max rows per node to 100 and
            // max active nodes to 5; -USEPERSCOLL100 sets only the rows; a bare switch sets
            // neither. The values are stored as text without checks here.
            if (arg.length() > argLen) {
                String rowsAndNodes = arg.substring(argLen);
                int indx = rowsAndNodes.indexOf('/');
                String maxRows = indx >= 0 ? rowsAndNodes.substring(0, indx) : rowsAndNodes;
                mConnProps.put("jbo.pers.max.rows.per.node", maxRows);
                Diagnostic.println("MaxRowsPerNode [" + maxRows + "]");
                if (indx >= 0) {
                    String maxNodes = rowsAndNodes.substring(indx + 1);
                    mConnProps.put("jbo.pers.max.active.nodes", maxNodes);
                    Diagnostic.println("MaxActiveNodes [" + maxNodes + "]");
                }
            }
            Diagnostic.println("UsePersColl " + usePersColl);
            break;
        }
        case FLGINDX_USE_TRANS_COLL: {
            // Switching to transient collection keeps any row and node limits an earlier
            // -USEPERSCOLL put into mConnProps.
            usePersColl = false;
            if (mConnProps == null) {
                mConnProps = new Properties();
            }
            mConnProps.put("jbo.use.pers.coll", "false");
            Diagnostic.println("UsePersColl " + usePersColl);
            break;
        }
        case FLGINDX_DATASOURCE: // -DSdatasourcename
        {
            // The length checks on these value switches mean that a switch with nothing after it
            // keeps the previous value. For static fields, that can be a data source or config
            // name left by an earlier instance.
            if (arg.length() > argLen) {
                mJDBCDataSourceName = arg.substring(argLen);
            } // if
            break;
        } // case FLGINDX_DATASOURCE
        case FLGINDX_IASUSER: // -IASUSER
        {
            if (arg.length() > argLen) {
                mIasUserName = arg.substring(argLen);
            } // if
            break;
        } // case FLGINDX_IASUSER
        case FLGINDX_IASPASSWD: // -IASPASSWD
        {
            if (arg.length() > argLen) {
                mIasUserPasswd = arg.substring(argLen);
            } // if
            break;
        } // case FLGINDX_IASPASSWD
        case FLGINDX_CONFIG_FILE: // -XF:
        {
            if (arg.length() > argLen) {
                mConfigFileName = arg.substring(argLen);
            } // if
            break;
        } // case FLGINDX_CONFIG_FILE
        case FLGINDX_CONFIG: // -X:
        {
            if (arg.length() > argLen) {
                mConfigName = arg.substring(argLen);
            } // if
            break;
        } // case FLGINDX_CONFIG
        default: {
            // Reached only if flags gains an entry with no matching case label. The assertion
            // reports that mismatch.
            Diagnostic.ASSERT(false, "Proc argument index not recognized");
            break;
        }
        } // switch

        // Reaching this line means a switch matched, so ok is true.
        return ok;
    } // procArg

    /**
     * Each FLGINDX_ value is the position of its switch in flags. procArg switches on the array
     * index, so the constants and the array must change together.
     */
    public static final int FLGINDX_CONNECTURL = 0;

    public static final int FLGINDX_SINGLE_USE_SERVER = 1;

    public static final int FLGINDX_SESSIONCLASS = 2;

    public static final int FLGINDX_RUNMODE = 3;

    public static final int FLGINDX_PAUSE = 4;

    public static final int FLGINDX_PLATFORM = 5;

    public static final int FLGINDX_SERVERCONN = 6;

    public static final int FLGINDX_JNDINAME = 7;

    public static final int FLGINDX_OUTFILE = 8;

    public static final int FLGINDX_IIOP_PORT = 9;

    public static final int FLGINDX_USE_PERS_COLL = 10;

    public static final int FLGINDX_USE_TRANS_COLL = 11;

    public static final int FLGINDX_DATASOURCE = 12;

    public static final int FLGINDX_IASUSER = 13;

    public static final int FLGINDX_IASPASSWD = 14;

    public static final int FLGINDX_CONFIG_FILE = 15;

    public static final int FLGINDX_CONFIG = 16;

    // //////////////////////////////////////////////////////////////////////////////
    // procArgv. @param args - command string
    // //////////////////////////////////////////////////////////////////////////////
    public void procArgv(String[] args) {
        // Runs the whole test, and the order matters because each step feeds the next. The config
        // lookup can supply the server class that verifyMTSetup checks and the project name the
        // output file uses. The writer must be open so that failures can be logged. The
        // environment must be complete before the naming context is built. Any exception,
        // including a bad switch value, lands in the one catch, which logs and exits with status
        // 1.
        Diagnostic.println("procArgv starting....");

        try {
            long startTime, loadTime;
            parseArgs(args);
            getConnectionInfo();
            verifyMTSetup();
            openWriter();

            // Timing starts once the writer is open. The span up to loadTime covers the hook,
            // context setup, connection and package load; cleanUp records this span and the total.
            startTime = System.currentTimeMillis();
            initADFContext();
            createInitialContextEnv();
            connectToJBOSession(getRootAmDefName());
            loadSessionPackage();
            loadTime = System.currentTimeMillis();

            // Enabled only after setup, so it applies to module creation and the test body but not
            // to the earlier steps.
            Diagnostic.setStopOnAssert(true);
            // Create initial A/Ms in default configuration
            createInitialAppModules();
            doProcess();
            cleanUp(startTime, loadTime);
        } catch (Exception ee) {

            // A VB single-use server reached by this run is told to exit before the failure is
            // reported, the same step cleanUp takes after a successful run.
            if ((mHome != null) && deployPlatform.equals("VB") && mSingleUseServer == true) {
                KavaVBCli.exitServer(getRootAmDefName(), mServerConn);
            } // if

            String errMsg = "KavaTest Error: unexpected exception (" + ee.getClass().getName()
                    + ") raised during doProcess()";
            // With an open writer, the stack trace goes to Diagnostic and a canonized summary goes
            // to the output between separator lines. Without a writer, everything goes to
            // Diagnostic. An IOException while logging is ignored, so the writer is still closed
            // and the exit still happens.
            if (dataWriter != null) {
                try {
                    Diagnostic.printStackTrace(ee);
                    logSep();
                    logln(errMsg);
                    log(ee);
                    logSep();
                } catch (IOException ex) {
                } // try/catch
            } // if
            else {
                Diagnostic.println("Kavaclibase fatal error: and no datawriter available - writing to Diagnostics");
                Diagnostic.println(errMsg);
                Diagnostic.printStackTrace(ee);
            } // else
            closeWriter();
            System.exit(1);
        } // catch

    } // procArgv

    /**
     * Empty hook called after timing starts and before the naming environment is built. A subclass
     * that needs extra context set up at that point overrides it.
     */
    protected void initADFContext() {
    }

    // /////////////////////////////////////////////////////////////////////////
    //
    // Final cleanup
    //
    // /////////////////////////////////////////////////////////////////////////
    public void cleanUp(long startTime, long loadTime) throws Exception {
        // Normal-end counterpart of the procArgv error path. It disconnects the root module, tells
        // a VB single-use server to exit, writes one profile line and closes the writer. A
        // disconnect that finds no connection is only logged; other exceptions escape to the catch
        // in procArgv.
        disconnectFromJboSession();

        if ((mHome != null) && deployPlatform.equals("VB") && mSingleUseServer == true) {
            KavaVBCli.exitServer(getRootAmDefName(), mServerConn);
        } // if

        // mIsProfiled stops a second cleanUp on the same instance from appending another profile
        // line.
        if (mIsProfiled == false) {
            documentTime(startTime, loadTime);
            mIsProfiled = true;
        } // if
        closeWriter();

        Diagnostic.println("procArgv completed.");
    } // cleanUp

    /**
     * Pauses for commandline specified time
     */
    public void pause() {
        // Sleeps or waits for a line on standard input depending on mPause. Any exception,
        // including an interrupted sleep or a failed read, is swallowed, so a pause never ends the
        // test.
        try {
            if (mPause == 0) {
                return;
            } // if
            else if (mPause > 0) {
                Thread.sleep(mPause * 1000);
            } // else if

            if (mPause == -1) {
                System.out.print("Hit <CR> to continue...");
                System.out.flush();
                BufferedReader is = new BufferedReader(new InputStreamReader(System.in));
                is.readLine();
            } // if
        } catch (Exception ex) {
        } // try/catch
    } // pause

    /**
     * Throws KavaException if no middle tier server class is specified.
     */
    public void verifyMTSetup() {
        // Called after getConnectionInfo, so a server class taken from a config entry counts. Both
        // a null and an empty name fail with KavaException, which procArgv reports before exiting.
        if (sessionInfoClassName == null || sessionInfoClassName.length() == 0)
            throw new KavaException("No MT server class specified");
    } // verifyMTSetup

    /**
     * Parses the commandline arguments.
     */
    public void parseArgs(String args[]) throws Exception {
        int i;
        boolean ok;

        getFlags();

        // No arguments at all prints usage and ends the JVM.
        if (args.length == 0) {
            showUsage(null);
            System.exit(1);
        } // if

        // Switches are applied left to right, so a later switch overrides an earlier one for the
        // same field. The first unknown argument prints usage and exits, and the arguments after
        // it are not processed.
        for (i = 0; i < args.length; i++) {
            ok = procArg(args[i]);
            if (!ok)
                showUsage(args[i]);
        } // for

    } // parseArgs

    /**
     * Sets up env for various deployment platforms
     */
    public void createInitialContextEnv() {
        // Adds the platform entries after any config entries, so the platform value wins on shared
        // keys. A platform outside the five known names leaves env holding only the config
        // entries, and this method installs no context factory.
        if (deployPlatform.equals("VB")) {
            setVBEnv();
        } // if
        else if (deployPlatform.equals("LOCAL")) {
            setLocalEnv();
        } // if
        else if (deployPlatform.equals("COLO")) {
            setColoEnv();
        } // if
        else if (deployPlatform.equals("8i")) {
            set8iEnv();
        } // else if
        else if (deployPlatform.equals("EJBIAS")) {
            setIasEnv();
        } // else if
    } // createInitialContextEnv

    /**
     * Gets a new JBO session
     */
    public void connectToJBOSession(String appModuleDefName) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, Exception {
        // Requires env to be complete. For VB with a single-use server, the home comes from
        // KavaVBCli; every other case looks the root name up in the naming context. The root
        // module is then created from the home and connected to the database, so on return session
        // is ready to use.
        mInitialContext = new InitialContext(env);

        if ((deployPlatform.equals("VB") && mSingleUseServer == true)) {
            try {
                mHome = KavaVBCli.createAMHome(mInitialContext, appModuleDefName);
            } // try
            catch (Exception ex) {
                // Could not connect to the server we expected,
                // there could be a case where we were not able to exit a server
                // that we started.
                // Try and exit the $DefaultAppModule and thus, the Server.
                Diagnostic.println("Attempt to connect to " + appModuleDefName
                        + " failed.  Trying to exit server for " + "$DefaultAppModule");

                // If creating the home fails, a leftover server for $DefaultAppModule is asked to
                // exit, and any error from that request is ignored. The original exception is
                // rethrown, so procArgv still fails the run.
                try {
                    KavaVBCli.exitServer("$DefaultAppModule", mServerConn);
                } catch (Exception ignoreEx) {
                } // try/catch

                // reThrow the exception
                throw ex;
            } // catch
        } // if
        else {
            mHome = (ApplicationModuleHome) mInitialContext.lookup(appModuleDefName);
        } // else

        session = mHome.create();
        establishJDBCConnection();
    } // connectToJBOSession

    // //////////////////////////////////////////////////////////////////////////////
    // getDataSourceName. Accessor method.
    // //////////////////////////////////////////////////////////////////////////////
    public String getDataSourceName() {
        return mJDBCDataSourceName;
    }

    /**
     * Establishes a JDBC connection to the database / middle tier
     */
    public void establishJDBCConnection() throws Exception {
        // Connect to the database
        if (mJDBCDataSourceName != null && mJDBCDataSourceName.length() > 0) {
            // The connection style is chosen in priority order: a non-empty data source name
            // first, then a plain URL connect when no extra properties exist, otherwise a URL
            // connect with mConnProps. For example, -DSmyDs together with -USEPERSCOLL still
            // connects through the data source, and the collection properties are not passed.
            session.getTransaction().connectToDataSource(null, mJDBCDataSourceName,
                    KavaJDBCInfo.mJDBCUserName, KavaJDBCInfo.mJDBCUserPwd, false);
        } // if
        else if (mConnProps == null) {
            session.getTransaction().connect(KavaJDBCInfo.mJDBCDatabaseURL, KavaJDBCInfo.mJDBCUserName,
                    KavaJDBCInfo.mJDBCUserPwd);
        } // if
        else {
            // User and password are written into the shared properties on every call, replacing
            // any user or password keys already there.
            mConnProps.put("user", KavaJDBCInfo.mJDBCUserName);
            mConnProps.put("password", KavaJDBCInfo.mJDBCUserPwd);
            session.getTransaction().connect(KavaJDBCInfo.mJDBCDatabaseURL, mConnProps);
        } // else
    } // establishJDBCConnection

    /**
     * Loads the package containing the AMs of interest
     */
    public void loadSessionPackage() {
        // Skipped on the config path. Otherwise the package name comes from the server class
        // through JboNameUtil.shortenDefName and is loaded into the root module's session before
        // createInitialAppModules lists the definitions.
        if (mConfigFileName == null || mConfigName == null) {
            String pathName = JboNameUtil.shortenDefName(sessionInfoClassName);
            session.getSession().loadPackage(pathName);
        } // if
    } // loadSessionPackage

    /**
     * Returns the name of the root application module.
     */
    public String getRootAmDefName() {
        // Name looked up in the naming context and passed to the VB server helpers. The method is
        // public and non-final, so a subclass can return a different root definition.
        return "$DefaultAppModule";
    } // getRootAmDefName

    /**
     * Disconnects from the DB
     */
    public void disconnectFromJboSession() {
        // Disconnect from the database.
        try {
            // Only NotConnectedException is handled, and only by logging; any other failure
            // propagates to the caller.
            session.getTransaction().disconnect();
        } catch (NotConnectedException e) {
            Diagnostic.println("Not connected.  Cannot disconnect");
            Diagnostic.println(e.getMessage());
        } // catch

    } // disconnectFromJboSession

    /**
     * Creates an instance of every application module definition of the session.
     */
    public void createInitialAppModules() throws Exception {
        // Creates one child instance per definition name the session reports, using the text after
        // the last dot as the base. A definition p.DeptModule gives a name built from DeptModule,
        // an underscore and a counter, such as ..._0 for the first instance created in the JVM.
        if (defaultAppModules) {
            String apps[] = this.session.getSession().getAllApplicationModuleDefNames();
            for (int i = 0; i < apps.length; i++) {
                createApplicationModule(
                        getInstNameFromDefName(apps[i].substring((apps[i].lastIndexOf('.') + 1))),
                        apps[i]);
            } // for
        } // if
    } // createInitialAppModules

    /*
     * This method is the basic driver for all testcases. The job of each testcase is to override this method and execute this method after the test specific initialization is done.
     */
    public void doProcess() throws Exception {
        // The default body dumps every view object's rows through retrieveAll.
        retrieveAll();
    } // doProcess
      // ############################################################################################
      // Static, Protected Section
      // ############################################################################################

    /**
     * Writes the VOs of all A/Ms and logs the interesting data
     */
    protected void retrieveAll() {
        // For each child module, view objects without view links are written at once. Linked ones
        // are registered with the writer in source-before-destination order and then written
        // together by writeNext. An exception in one module is printed to standard error, and the
        // loop moves on to the next module.
        ApplicationModule[] appModules = getApplicationModules();

        for (int i = 0; i < appModules.length; i++) {
            try {
                Vector vObjsL = getVOsInViewLink(appModules[i]);
                Vector vObjsNL = getVOsNotInViewLink(appModules[i]);

                // The counts are written before the header line, so they appear above the module
                // name they belong to.
                dataWriter.writeln("No association View Usages: " + vObjsNL.size());
                dataWriter.writeln("Association View Usages: " + vObjsL.size());
                dataWriter.newln();

                // Write all VOs outside view links and register those in view links
                dataWriter.writeln("********** APPMODULE: " + appModules[i].getName()
                        + " **********");
                RowSetIterator rsi;
                for (int j = 0; j < vObjsNL.size(); j++) {
                    // Each view object is cast to RowSetIterator for the writer. write outputs it
                    // now, while register hands it over for the writeNext call that follows the
                    // loops.
                    rsi = (RowSetIterator) vObjsNL.elementAt(j);
                    dataWriter.write(rsi);
                } // for

                for (int j = 0; j < vObjsL.size(); j++) {
                    rsi = (RowSetIterator) vObjsL.elementAt(j);
                    dataWriter.register(rsi);
                } // for

                // write all registered data
                dataWriter.writeNext();
            } // try
            catch (Exception ex) {
                System.err.println("Exception occurred in KavaCliBase.retrieveAll()");
                ex.printStackTrace();
            } // catch
        } // for

    } // retrieveAll

    /**
     * Returns output dir for this test
     */
    public String getOutputDir() {
        // Builds <base>/<package path> from the runtime class. For class p.q.MyTest and base /t,
        // the result is /t/p/q with the platform separator. A class in the default package has no
        // dot, so the substring call throws.
        StringBuffer sb = new StringBuffer(QAUtilities.getJboTestoutBaseDir());
        String name = getClass().getName();
        name = name.substring(0, name.lastIndexOf('.'));
        StringTokenizer st = new StringTokenizer(name, ".");
        while (st.hasMoreTokens()) {
            sb.append(psep);
            sb.append(st.nextToken());
        } // while
        return sb.toString();
    } // getOutputDir

    /**
     * Returns the server name without its package
     */
    public String getServerName() {
        // Strips the package from sessionInfoClassName: x.y.DeptApp gives DeptApp, and a name
        // without a dot is returned whole. The field must be non-null.
        String name = sessionInfoClassName;
        name = name.substring(name.lastIndexOf('.') + 1);
        return name;
    } // getServerName

    /**
     * Returns the client class name without its package
     */
    public String getClientName() {
        // Simple name of the runtime class, so a subclass reports its own name.
        return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1);
    } // getClientName

    /**
     * public accessor method
     */
    public void setOutFileName(String filename) {
        outFileName = filename;
    } // setOutFileName

    /**
     * Returns class name to use in base of output filename.
     */
    public String getOutFileNameBase() {
        // On the config path the project name names the output; otherwise the server class name
        // does. getOutFileName strips the package in either case.
        String name = (mConfigFileName != null && mConfigName != null) ? mProjName
                : sessionInfoClassName;
        return name;
    } // getOutFileNameBase

    /**
     * Builds the outputfilename based upon the client package names and the server name
     */
    public String getOutFileName() {
        // Derives a path only when none was set: base directory, the client's package as
        // directories, then the short base name, with .out or .ou3 appended. For client
        // p.q.MyTest, server x.y.DeptApp and base /t, a two-tier run gets /t/p/q/DeptApp.out. The
        // result is stored, so it is built once and reflects the tier and config settings at the
        // time of the first call.
        if (outFileName == null || outFileName.length() == 0) {
            StringBuffer sb = new StringBuffer(QAUtilities.getJboTestoutBaseDir());

            String name = getOutFileNameBase();
            // Strip off the package prefix
            name = name.substring(name.lastIndexOf('.') + 1);

            String pkgName = getClass().getName();
            pkgName = pkgName.substring(0, pkgName.lastIndexOf('.'));

            // Joining the package and short name with a dot before tokenizing turns every segment
            // into a directory except the last, which becomes the file name.
            StringTokenizer st = new StringTokenizer(pkgName + "." + name, ".");

            while (st.hasMoreTokens()) {
                sb.append(psep);
                sb.append(st.nextToken());
            } // while

            if (!runIn3Tier) {
                sb.append(".out");
            } // if
            else {
                sb.append(".ou3");
            } // else

            outFileName = sb.toString();
            Diagnostic.println("outFileName = " + outFileName);

        } // if
        return outFileName;
    } // getOutFileName

    /**
     * Creates and initializes dataWriter member for the Client Class
     */
    public void openWriter() {
        // An existing writer is kept as is. If creating the file throws IOException, the exception
        // is printed and dataWriter stays null.
        if (dataWriter != null)
            return;
        try {
            dataWriter = new DataWriter(getOutFileName());
        } // try
        catch (IOException ex) {
            ex.printStackTrace();
        } // catch IOException
    } // openWriter

    /**
     * Closes the writer member
     */
    public void closeWriter() {
        // Does nothing when no writer exists. An IOException on close is reported on standard
        // error and not rethrown, so the remaining cleanup continues.
        try {
            if (dataWriter != null)
                dataWriter.close();
        } catch (IOException e) {
            System.err.println("IOException occurred in KavaCliBase.closeWriter()");
        } // try/catch
    } // closeWriter

    // ########################################################################################
    // Protected Helper Methods
    // ########################################################################################

    /**
     * Returns an array of all application modules for the root of this test, regardless of location or type.
     */
    public ApplicationModule[] getApplicationModules() {
        // Resolves each child module name of the root through findApplicationModule, keeping the
        // order of the names. The root itself is not in the result, which is why showCursorUsage
        // appends it separately.
        String[] appModuleNames = this.session.getApplicationModuleNames();
        ApplicationModule[] appModules = new ApplicationModule[appModuleNames.length];

        for (int i = 0; i < appModuleNames.length; i++) {
            appModules[i] = this.session.findApplicationModule(appModuleNames[i]);
        } // for

        return appModules;
    } // getApplicationModules

    /**
     * return a specific ApplicationModule by instance name
     */
    public ApplicationModule getApplicationModule(String appModuleName) {
        // Looks up a child of the root module by instance name.
        return this.session.findApplicationModule(appModuleName);
    } // getApplicationModule

    /**
     * create a new ApplicationModule, regardless of location
     */
    public ApplicationModule createApplicationModule(String appModuleName, String appModuleConfig) {
        // Creates a child of the root module from an instance name and a definition name.
        // createInitialAppModules calls this with counter-suffixed names, so repeated definitions
        // get distinct instances.
        return this.session.createApplicationModule(appModuleName, appModuleConfig);
    } // createApplicationModule

    /**
     * return a specific ViewObject (or Query object) by VO instance name
     */
    public ViewObject getQuery(ApplicationModule app, String vObjName) {
        // Looks the view object up by instance name in the given module.
        return app.findViewObject(vObjName);
    } // getQuery

    /**
     * returns a vector of all ViewObjects under app
     */
    public Vector getViewObjects(ApplicationModule app) {
        // Collects view objects in the order returned by getViewObjectNames, one entry per name.
        Vector subVOs = new Vector();
        String[] voNames = app.getViewObjectNames();
        ViewObject vo;
        for (int i = 0; i < voNames.length; i++) {
            vo = app.findViewObject(voNames[i]);
            subVOs.addElement(vo);
        } // for

        return subVOs;
    } // getViewObjects

    /**
     * Keeps only view objects that report no view link names, treating a null array like an empty
     * one. retrieveAll writes these directly rather than registering them.
     */
    public Vector getVOsNotInViewLink(ApplicationModule app) {
        Vector subVOs = new Vector();
        String[] voNames = app.getViewObjectNames();
        ViewObject vo;
        for (int i = 0; i < voNames.length; i++) {
            vo = app.findViewObject(voNames[i]);

            String[] vlNames = vo.getViewLinkNames();
            // add this vo to the root list if it has no view links
            if (vlNames == null || vlNames.length == 0)
                subVOs.addElement(vo);
        } // for

        return subVOs;
    } // getVOsNotInViewLink

    /**
     * Orders the view objects in the module's view links so that each source comes before its
     * destination: a new destination is appended, and a new source is inserted just in front of
     * its destination. Links A->B then B->C give [A,B,C]; a later X->A puts X at index 0, giving
     * [X,A,B,C]. An object already listed keeps its place, and membership is decided by equals.
     */
    public Vector getVOsInViewLink(ApplicationModule app) {
        Vector subVOs = new Vector();
        ViewLink vl;
        int indx1;

        String[] vlNames = app.getViewLinkNames();
        for (int i = 0; i < vlNames.length; i++) {
            vl = app.findViewLink(vlNames[i]);
            // Keep each source VO before its destination VO
            if (!subVOs.contains(vl.getDestination()))
                subVOs.addElement(vl.getDestination());
            if (!subVOs.contains(vl.getSource())) {
                // The destination was added above if it was missing, so indexOf finds it here and
                // the insert lands right before it.
                indx1 = subVOs.indexOf(vl.getDestination());
                subVOs.insertElementAt(vl.getSource(), indx1);
            } // if
        } // for

        return subVOs;
    } // getVOsInViewLink

    /**
     * executes all ViewObjects under the supplied app
     */
    public void executeViewObjects(ApplicationModule app) {
        // Runs each view object's query in name order. An exception from one query stops the loop
        // and reaches the caller.
        Vector vObjs = getViewObjects(app);

        for (int i = 0; i < vObjs.size(); i++) {
            ((ViewObject) vObjs.elementAt(i)).executeQuery();
        } // for

    } // executeViewObjects

    /**
     * Write standard separator
     */
    public void printSep() throws IOException {
        // Writes the separator to the writer without forcing echo, unlike logSep, which goes
        // through logln with echo switched on.
        dataWriter.writeln("_____________________________________________________");
        dataWriter.newln();
    } // printSep

    // ********************************************************************************
    // log a string
    // ********************************************************************************
    public void logln(String s) throws IOException {
        // Turns the writer's echo flag on for this one line and then restores the caller's
        // setting, so logged lines are echoed whatever mode the writer is in.
        boolean oldFlag = dataWriter.getEcho();
        dataWriter.setEcho(true);
        dataWriter.writeln(s);
        dataWriter.setEcho(oldFlag);
    } // logln

    // ********************************************************************************
    // log a new line
    // ********************************************************************************
    public void lognewln() throws IOException {
        logln("");
    } // lognewln

    // ********************************************************************************
    // write standard separator
    // ********************************************************************************
    public void logSep() throws IOException {
        // Separator line followed by an empty line, both written through logln.
        logln("_____________________________________________________");
        lognewln();
    } // logSep

    // ********************************************************************************
    // write a string
    // ********************************************************************************
    public void log(String s) throws IOException {
        // Writes text without a line end to the writer and prints it separately on standard
        // output, independent of the echo flag. The row dumps build one line from several calls
        // like this and end it with logln("").
        dataWriter.write(s);
        System.out.print(s);
    } // log

    // ********************************************************************************
    // return the stack trace as a string
    // ********************************************************************************
    public String getStackTrace(Exception ee) throws Exception {
        // Prints the trace into an in-memory buffer. The flush is needed because PrintWriter
        // buffers, and toString before it could return an incomplete trace. The bytes are decoded
        // with the platform default charset.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        PrintWriter ps = new PrintWriter(bs);
        ee.printStackTrace(ps);
        ps.flush();
        bs.flush();
        return bs.toString();
    } // getStackTrace

    // ********************************************************************************
    // log an exception
    // ********************************************************************************
    public void log(Exception ee) {
        // Logs with doTruncate set to true.
        log(ee, true);
    } // log

    // ********************************************************************************
    // log an exception
    // ********************************************************************************
    public void log(Exception ee, boolean doTruncate) {
        try {
            // Logs one canonized line, exception class name then message, and for a JboException
            // adds its nested details starting at level 0. Failures while logging are printed to
            // standard error instead of propagating.
            logln(Canonizer.canonizeExceptionClassName(ee) + ": "
                    + Canonizer.canonizeMessage(ee.getMessage(), false, true));
            if (ee instanceof JboException) {
                writeJboExceptionDetail((JboException) ee, 0, doTruncate);
            } // if
        } // try
        catch (Exception ex) {
            ex.printStackTrace();
        } // catch
    } // log

    // ********************************************************************************
    // log an exception with its stack trace
    // ********************************************************************************
    public void logWithStackTrace(Exception ee) {
        // Same as logWithStackTrace(ee, true).
        logWithStackTrace(ee, true);
    } // logWithStackTrace

    // ********************************************************************************
    // log an exception with its stack trace
    // ********************************************************************************
    public void logWithStackTrace(Exception ee, boolean doTruncate) {
        // Like log(Exception, boolean), except the first entry is the full stack trace text
        // instead of the canonized one-line summary.
        try {
            logln(getStackTrace(ee));
            if (ee instanceof JboException) {
                writeJboExceptionDetail((JboException) ee, 0, doTruncate);
            } // if

        } // try
        catch (Exception ex) {
            ex.printStackTrace();
        } // catch
    } // logWithStackTrace

    // ********************************************************************************
    // log the contents of a JboException
    // ********************************************************************************
    void writeJboExceptionDetail(JboException ee, int level, boolean doTruncate) throws Exception {
        // Walks the detail array of a JboException. Each entry is indented by three spaces per
        // level and logged with its index as Detail/JBO, Detail/Exc or Detail/Unk. JBO details
        // recurse into their own details, and both exception kinds also print a stack trace and a
        // rule line to standard error. Non-JBO exceptions are canonized with different flags than
        // JBO ones.
        Object[] details = ee.getDetails();
        int i, j;
        for (i = 0; i < details.length; i++) {
            Object detail = details[i];
            for (j = 0; j < level; j++) {
                log("   ");
            } // for
            if (detail instanceof JboException) {
                JboException exp = (JboException) detail;
                String msg = Canonizer.canonizeMessage(exp.getMessage(), false, true);
                logln("Detail/JBO " + i + "=> " + Canonizer.canonizeExceptionClassName(exp) + ": "
                        + msg);
                exp.printStackTrace();
                System.err.println("==========================================");
                writeJboExceptionDetail(exp, level++, doTruncate);
            } else if (detail instanceof Exception) {
                Exception exp = (Exception) detail;
                String msg = Canonizer.canonizeMessage(exp.getMessage(), true, false);
                logln("Detail/Exc " + i + "=> " + Canonizer.canonizeExceptionClassName(exp) + ": "
                        + msg);
                exp.printStackTrace();
                System.err.println("==========================================");
            } else {
                logln("Detail/Unk " + i + "=> " + detail);
            } // else
        } // for

    } // writeJboExceptionDetail

    // ********************************************************************************
    // dump the contents of the Transaction cache
    // ********************************************************************************
    /**
     * Displays the contents of the entity caches
     */
    public void showCache() {
        // Dumps the entity caches behind each child module's transaction to the writer. The casts
        // require each module object to be an ApplicationModuleImpl; any other type throws
        // ClassCastException. A JboException is logged and rethrown, which ends the loop.
        ApplicationModule[] appModules = getApplicationModules();

        Diagnostic.println("Dumping state of Cache");

        for (int i = 0; i < appModules.length; i++) {
            try {
                Diagnostic.println("Appmodule[" + i + "] " + appModules[i].toString());
                ((DBTransactionImpl) ((ApplicationModuleImpl) appModules[i]).getDBTransaction())
                        .dumpEntityCaches(dataWriter);
            } catch (JboException ex) {
                Diagnostic.println("JboException occurred in KavaCliBase.retrieveAll()");
                throw ex;
            } // catch

        } // for

    } // showCache

    // ********************************************************************************
    // showCursorUsage
    // ********************************************************************************
    public void showCursorUsage() throws Exception {
        // Does nothing unless the root is an ApplicationModuleImpl. Otherwise it writes cursor
        // usage for every view object of each child and of the root, then for each distinct
        // transaction found, with the root's transaction first. A transaction shared by several
        // modules is shown once because of the contains check.
        Vector additionalTransList = new Vector();
        DBTransaction theTrans = null;
        ViewObject[] vos = null;

        if (!(session instanceof ApplicationModuleImpl)) {
            return;
        } // if

        Diagnostic.println("Dumping cursor usage...");
        dataWriter.newln();

        theTrans = ((ApplicationModuleImpl) session).getDBTransaction();
        if (theTrans != null)
            additionalTransList.addElement(theTrans);

        ApplicationModule[] appModules = getApplicationModules();

        // The root is appended after the children so that its own view objects are covered as
        // well.
        ApplicationModule[] allAppModules = new ApplicationModule[appModules.length + 1];
        System.arraycopy(appModules, 0, allAppModules, 0, appModules.length);
        allAppModules[appModules.length] = session;

        for (int i = 0; i < allAppModules.length; i++) {
            vos = ((ApplicationModuleImpl) allAppModules[i]).getViewObjects();

            // show cursor usage of all view objects
            for (int jj = 0; jj < vos.length; jj++) {
                ((ViewObjectImpl) vos[jj]).showCursorUsage(dataWriter);
            } // for

            // remember all transactions for displaying their cursors later
            try {
                theTrans = ((ApplicationModuleImpl) allAppModules[i]).getDBTransaction();

                if (theTrans != null && !additionalTransList.contains(theTrans))
                    additionalTransList.addElement(theTrans);

            } // try
            catch (JboException ex) {
                Diagnostic.println("JboException occurred in KavaCliBase.showCursorUsage()");
                throw ex;
            } // catch

        } // for

        // show cursor usage for each distinct transaction
        for (int k = 0; k < additionalTransList.size(); k++) {
            ((DBTransactionImpl) additionalTransList.elementAt(k)).showCursorUsage(dataWriter);
        } // for

    } // showCursorUsage

    // ********************************************************************************
    //
    // ********************************************************************************
    private static int mInstanceCount = 0;

    /**
     * Builds an instance name: the JboNameUtil-flattened short name, an underscore, and a static
     * counter that increases across all driver instances in the JVM. Every $ is then turned into
     * a, so a built name X$Y_3 becomes XaY_3. Because the counter is shared, names stay distinct
     * even when two instances create the same definition.
     */
    private static String getInstNameFromDefName(String defName) {
        return (JboNameUtil.flattenName(JboNameUtil.shortenDefName(defName)) + "_" + mInstanceCount++)
                .replace('$', 'a');
    } // getInstNameFromDefName

    // ********************************************************************************
    //
    // ********************************************************************************
    public void showViewRowCache(RowSetIterator rsi) {
        // Logs the iterator's name to Diagnostic and dumps its cached rows to the writer through
        // ViewRowSetImpl.
        Diagnostic.println("Dumping state of ViewRowCache: " + rsi.getName());
        ViewRowSetImpl.dumpViewRowCache(rsi, dataWriter);
    } // showViewRowCache

    // ********************************************************************************
    //
    // ********************************************************************************
    protected void documentTime(long startTime, long loadTime) {
        try {
            // Appends one line to ProfileInfo.txt in the directory named by qa.output.dir: tier
            // label, client class, total milliseconds and setup milliseconds. With start 1000,
            // load 1500 and end 4000, a two-tier run of p.q.MyTest writes "2T p.q.MyTest 3000
            // 500". Without the property nothing is written; any other failure prints a message
            // and is ignored.
            String outputDir = System.getProperty("qa.output.dir");

            if (outputDir == null) {
                System.out.println("Could not find Test output Directory. ");
                System.out.println("Profiling information is Ignored");
                return;
            } // if
            FileWriter fout;
            // endTime is taken here, so the total also includes the test body and the disconnect
            // and server-exit steps cleanUp runs before this call.
            long endTime = System.currentTimeMillis();

            String fileName = outputDir + File.separator + "ProfileInfo.txt";

            fout = new FileWriter(fileName, true);
            String buf;
            buf = (!runIn3Tier) ? "2T" : "3T";
            buf += " " + this.getClass().getName() + " " + String.valueOf(endTime - startTime) + " "
                    + String.valueOf(loadTime - startTime) + "\n";

            fout.write(buf);

            fout.close();
        } // try         
        catch (Exception e) {
            System.out.println("Error documenting Profiling information");
        } // catch
    } // documentTime

    // //////////////////////////////////////////////////////////////////////////////
    // isAssociationAccessor. True if the supplied AttributeDef is an association accessor, false otherwise.
    // //////////////////////////////////////////////////////////////////////////////
    public static boolean isAssociationAccessor(AttributeDef attr) {
        // An attribute counts as an accessor when its Java type is RowIterator, Row, or a subtype
        // of either, which means it yields rows rather than a scalar value.
        Class attrClass = attr.getJavaType();
        return RowIterator.class.isAssignableFrom(attrClass) || Row.class.isAssignableFrom(attrClass);
    } // isAssociationAccessor

    // ////////////////////////////////////////////////////////////////////////////////////
    //
    // Service Message Traces
    //
    // ////////////////////////////////////////////////////////////////////////////////////

    // Flags for the service message traces
    public static final int SHOW_SVCMSG_INDEX = 0x80000000;

    /**
     * Flag bits for the trace methods. DATA_ROWS adds the attribute values of data rows, and
     * INDEX, the top bit, adds the entry number to each heading.
     */
    public static final int SHOW_SVCMSG_DATA_ROWS = 0x40000000;

    /**
     * ALL is -1, with every bit set. The trace methods test (flags & ALL) == ALL, which holds only
     * when flags is exactly -1, so combining individual bits never enables full output.
     */
    public static final int SHOW_SVCMSG_ALL = -1;

    /**
     * The only bit that enables output without ALL, and only for range-refreshed responses.
     */
    public static final int SHOW_SVCMSG_RANGE_REFRESHED = 1;

    /**
     * Helper method to trace Response objects.
     */
    public void showSvcMsgResponseEntry(int entryNum, Serializable ent, int flags) throws Exception {
        // Traces one response entry. With flags -1, every recognised operation prints a heading.
        // With any other flags, the only output comes from a range-refreshed response when bit 1
        // is set. The heading shows the operation code in hex and the label chosen by the switch;
        // row-event details and a closing separator follow when output is on.
        boolean allFlag = ((flags & SHOW_SVCMSG_ALL) == SHOW_SVCMSG_ALL) ? true : false;

        // Only exec if a response object
        if (ent instanceof Response) {
            // Cast generic object to Response object to access fields
            Response resp = (Response) ent;
            ResponseValues respVals = null;

            // respVals stays null for a response that carries no values. Only a few labels below
            // read from it.
            if (ent instanceof ResponseValues) {
                respVals = (ResponseValues) ent;
            } // if

            String showIndx, showOper;
            showIndx = "## Response";

            // Heading prefix: with the INDEX bit, entry 3 reads "## Response 3: "; without it, "##
            // Response: ".
            if ((flags & SHOW_SVCMSG_INDEX) == SHOW_SVCMSG_INDEX) {
                showIndx += (" " + entryNum + ": ");
            } // if
            else {
                showIndx += ": ";
            } // else
            // The operation is printed in hex, so code 4097 appears as oper=1001.
            showOper = showIndx + "oper=" + Integer.toHexString(resp.getOperation()) + ", ";

            // check operation type
            switch (resp.getOperation()) {
                case 4097:
                    // Setting allFlag here also enables the row-event lines and the closing
                    // separator later for this entry. Example: flags 0x80000001 on entry 2 logs
                    // "## Response 2: oper=1001, RES_RANGE_REFRESHED", then the row-event fields
                    // and a separator, but no data rows unless bit 0x40000000 is also set.
                    if ((flags & SHOW_SVCMSG_RANGE_REFRESHED) == SHOW_SVCMSG_RANGE_REFRESHED) {
                        allFlag = true;
                    } // if
                    if (allFlag) {
                        logln(showOper + "RES_RANGE_REFRESHED");
                    } // if
                    break;
                case 4098:
                    if (allFlag) {
                        logln(showOper + "RES_RANGE_SCROLLED");
                    } // if
                    break;
                case 4099:
                    if (allFlag) {
                        logln(showOper + "RES_NAVIGATED");
                    } // if
                    break;
                case 4100:
                    if (allFlag) {
                        logln(showOper + "RES_ITERATOR_RESET");
                    } // if
                    break;
                case 4101:
                    if (allFlag) {
                        logln(showOper + "RES_ITERATOR_CLOSED");
                    } // if
                    break;
                case 4105:
                    if (allFlag) {
                        logln(showOper + "RES_FIRST");
                    } // if
                    break;
                case 4106:
                    if (allFlag) {
                        logln(showOper + "RES_PREVIOUS");
                    } // if
                    break;
                case 4107:
                    if (allFlag) {
                        logln(showOper + "RES_NEXT");
                    } // if
                    break;
                case 4108:
                    if (allFlag) {
                        logln(showOper + "RES_LAST");
                    } // if
                    break;
                case 4109:
                    if (allFlag) {
                        logln(showOper + "RES_SET_CURRENT_ROW_AT_RANGE_INDEX");
                    } // if
                    break;
                case 4110:
                    if (allFlag) {
                        logln(showOper + "RES_SET_CURRENT_ROW");
                    } // if
                    break;
                case 4111:
                    if (allFlag) {
                        logln(showOper + "RES_GET_CURRENT_ROW");
                    } // if
                    break;
                case 4112:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ROW_FROM_HANDLE");
                    } // if
                    break;
                case 4113:
                    if (allFlag) {
                        logln(showOper + "RES_NEXT_RANGE_SET");
                    } // if
                    break;
                case 4114:
                    if (allFlag) {
                        logln(showOper + "RES_PREVIOUS_RANGE_SET");
                    } // if
                    break;
                case 4115:
                    if (allFlag) {
                        logln(showOper + "RES_RESET");
                    } // if
                    break;
                case 4116:
                    if (allFlag) {
                        logln(showOper + "RES_REFRESH_CACHE");
                    } // if
                    break;
                case 4118:
                    if (allFlag) {
                        logln(showOper + "RES_ROW_COUNT_IN_RANGE");
                    } // if
                    break;
                case 4119:
                    if (allFlag) {
                        logln(showOper + "RES_GET_RANGE_START");
                        // Prints the first int value carried by the response.
                        logln("   rangeStart: " + (respVals.getIntValues())[0]);
                    } // if
                    break;
                case 4120:
                    if (allFlag) {
                        logln(showOper + "RES_HAS_MORE_ROWS");
                    } // if
                    break;
                case 4121:
                    if (allFlag) {
                        logln(showOper + "RES_IS_RANGE_AT");
                    } // if
                    break;
                case 4122:
                    if (allFlag) {
                        logln(showOper + "RES_SCROLL");
                    } // if
                    break;
                case 4123:
                    if (allFlag) {
                        logln(showOper + "RES_ROW_COUNT");
                    } // if
                    break;
                case 4124:
                    if (allFlag) {
                        logln(showOper + "RES_FETCHED_ROW_COUNT");
                    } // if
                    break;
                case 4126:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ITER_MODE");
                    } // if
                    break;
                case 4129:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ROW_BY_KEY");
                    } // if
                    break;
                case 4130:
                    if (allFlag) {
                        logln(showOper + "RES_FIND_BY_KEY");
                    } // if
                    break;
                case 4131:
                    if (allFlag) {
                        logln(showOper + "RES_FIND_BY_ENTITY");
                    } // if
                    break;
                case 4132:
                    if (allFlag) {
                        logln(showOper + "RES_IS_ATTR_UPDATEABLE");
                    } // if
                    break;
                case 4133:
                    if (allFlag) {
                        logln(showOper + "RES_CREATE_ROW");
                    } // if
                    break;
                case 4134:
                    if (allFlag) {
                        logln(showOper + "RES_CREATE_AND_INIT_ROW");
                    } // if
                    break;
                case 4137:
                    if (allFlag) {
                        logln(showOper + "RES_READ_LOB");
                    } // if
                    break;
                case 4140:
                    if (allFlag) {
                        logln(showOper + "RES_WRITE_ROW_XML");
                    } // if
                    break;
                case 4141:
                    if (allFlag) {
                        logln(showOper + "RES_WRITE_ROW_XML_WITH_MAP");
                    } // if
                    break;
                case 4150:
                    if (allFlag) {
                        logln(showOper + "RES_IS_EXECUTED");
                    } // if
                    break;
                case 4151:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ESTIMATED_ROW_COUNT");
                    } // if
                    break;
                case 4152:
                    if (allFlag) {
                        logln(showOper + "RES_IS_FETCH_COMPLETE");
                    } // if
                    break;
                case 4155:
                    if (allFlag) {
                        logln(showOper + "RES_GET_WHERE_CLAUSE_PARAMS");
                    } // if
                    break;
                case 4161:
                    if (allFlag) {
                        logln(showOper + "RES_WRITE_ROWSET_XML");
                    } // if
                    break;
                case 4162:
                    if (allFlag) {
                        logln(showOper + "RES_WRITE_ROWSET_XML_WITH_MAP");
                    } // if
                    break;
                case 4176:
                    if (allFlag) {
                        logln(showOper + "RES_MAX_FETCH_SIZE_EXCEEDED");
                    } // if
                    break;
                case 4181:
                    if (allFlag) {
                        logln(showOper + "RES_GET_QUERY");
                    } // if
                    break;
                case 4182:
                    if (allFlag) {
                        logln(showOper + "RES_GET_WHERE_CLAUSE");
                    } // if
                    break;
                case 4185:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ORDER_BY_CLAUSE");
                    } // if
                    break;
                case 4187:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ATTRIBUTE_DEF_INFO");
                        // Print array of AttributeDefValue's
                        Object[] theAttrDefs = (Object[]) (respVals.getObjectValues())[0];
                        int jj;

                        for (jj = 0; jj < theAttrDefs.length; jj++) {
                            AttributeDefValue a = (AttributeDefValue) theAttrDefs[jj];
                            String msg = "   Attr "
                                    + jj
                                    + " ["
                                    + a.getName()
                                    + "] kind=" + a.getAttributeKind() + ", col="
                                    + a.getColumnName() + ", col4Q=" + a.getColumnNameForQuery()
                                    + ", indx=" + a.getIndex();
                            logln(msg);
                            msg = "      java=" + a.getJavaTypeName() + ", sql=" + a.getSQLType()
                                    + ", scale=" + a.getScale() + ", prec=" + a.getPrecision();
                            logln(msg);
                            msg = "      qry=" + a.isQueriable() + ", updFlg=" + a.getUpdateableFlag()
                                    + ", pk=" + a.isPrimaryKey() + ", mand=" + a.isMandatory();
                            logln(msg);
                        } // for
                    } // if
                    break;
                case 4188:
                    if (allFlag) {
                        logln(showOper + "RES_ADD_DYNAMIC_ATTR");
                    } // if
                    break;
                case 4189:
                    if (allFlag) {
                        logln(showOper + "RES_GET_ATTR_INDICES_FOR_ENTITY_ATTR");
                    } // if
                    break;
                case 4192:
                    if (allFlag) {
                        logln(showOper + "RES_GET_MAX_FETCH_SIZE");
                    } // if
                    break;
                case 4194:
                    if (allFlag) {
                        logln(showOper + "RES_GET_QUERY_OPTIMIZER_HINT");
                    } // if
                    break;
                case 4196:
                    if (allFlag) {
                        logln(showOper + "RES_FIND_VIEW_LINK_ACCESSOR");
                    } // if
                    break;
                case 4208:
                    if (allFlag) {
                        logln(showOper + "RES_APP_MOD_NAMES");
                    } // if
                    break;
                case 4209:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_OBJECT_NAMES");
                    } // if
                    break;
                case 4210:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_LINK_NAMES");
                    } // if
                    break;
                case 4211:
                    if (allFlag) {
                        logln(showOper + "RES_PACKAGE_NAMES");
                    } // if
                    break;
                case 4212:
                    if (allFlag) {
                        logln(showOper + "RES_APP_MOD_DEF_NAMES");
                    } // if
                    break;
                case 4213:
                    if (allFlag) {
                        logln(showOper + "RES_ALL_APP_MOD_DEF_NAMES");
                    } // if
                    break;
                case 4214:
                    if (allFlag) {
                        logln(showOper + "RES_ENTITY_DEF_NAMES");
                    } // if
                    break;
                case 4215:
                    if (allFlag) {
                        logln(showOper + "RES_ALL_ENTITY_DEF_NAMES");
                    } // if
                    break;
                case 4216:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_DEF_NAMES");
                    } // if
                    break;
                case 4217:
                    if (allFlag) {
                        logln(showOper + "RES_ALL_VIEW_DEF_NAMES");
                    } // if
                    break;
                case 4218:
                    if (allFlag) {
                        logln(showOper + "RES_ENTITY_ASSOC_DEF_NAMES");
                    } // if
                    break;
                case 4219:
                    if (allFlag) {
                        logln(showOper + "RES_ALL_ENTITY_ASSOC_DEF_NAMES");
                    } // if
                    break;
                case 4220:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_LINK_DEF_NAMES");
                    } // if
                    break;
                case 4221:
                    if (allFlag) {
                        logln(showOper + "RES_ALL_VIEW_LINK_DEF_NAMES");
                    } // if
                    break;
                case 4235:
                    if (allFlag) {
                        logln(showOper + "RES_FIND_VIEW_OBJECT_USING_ENTITY");
                    } // if
                    break;
                case 4238:
                    if (allFlag) {
                        logln(showOper + "RES_TRANSFORM_EXCEPTION_PARAMS");
                    } // if
                    break;
                case 4239:
                    if (allFlag) {
                        logln(showOper + "RES_SYNC_WORKING_SET");
                    } // if
                    break;
                case 4240:
                    if (allFlag) {
                        logln(showOper + "RES_GET_VERSION");
                    } // if
                    break;
                case 4241:
                    if (allFlag) {
                        logln(showOper + "RES_GET_LOCALE");
                    } // if
                    break;
                case 4243:
                    if (allFlag) {
                        logln(showOper + "RES_GET_STYLES");
                    } // if
                    break;
                case 4245:
                    if (allFlag) {
                        logln(showOper + "RES_GET_PROPERTIES");
                    } // if
                    break;
                case 4246:
                    if (allFlag) {
                        logln(showOper + "RES_REFRESH_PROPERTY");
                    } // if
                    break;
                case 4248:
                    if (allFlag) {
                        logln(showOper + "RES_GET_VO_PROPERTIES");
                    } // if
                    break;
                case 4250:
                    if (allFlag) {
                        logln(showOper + "RES_REFRESH_VO_PROPERTY");
                    } // if
                    break;
                case 4251:
                    if (allFlag) {
                        logln(showOper + "RES_GET_VO_ATTR_PROPERTIES");
                    } // if
                    break;
                case 4252:
                    if (allFlag) {
                        logln(showOper + "RES_FETCH_ATTR_PROPS");
                    } // if
                    break;
                case 4253:
                    if (allFlag) {
                        logln(showOper + "RES_GET_DOMAIN_VALUE");
                    } // if
                    break;
                case 4254:
                    if (allFlag) {
                        logln(showOper + "RES_INVOKE_DOMAIN_METHOD");
                    } // if
                    break;
                case 4255:
                    if (allFlag) {
                        logln(showOper + "RES_MARSHALLED_DOMAIN_VALUE");
                    } // if
                    break;
                case 4256:
                    if (allFlag) {
                        logln(showOper + "RES_SERIALIZED_DOMAIN_VALUE");
                    } // if
                    break;
                case 4257:
                    if (allFlag) {
                        logln(showOper + "RES_RESERVE_PASSIVATION_ID");
                    } // if
                    break;
                case 4258:
                    if (allFlag) {
                        logln(showOper + "RES_PASSIVATE_STATE_WITH_ID");
                    } // if
                    break;
                case 4259:
                    if (allFlag) {
                        logln(showOper + "RES_PASSIVATE_STATE");
                    } // if
                    break;
                case 4260:
                    if (allFlag) {
                        logln(showOper + "RES_ACTIVATE_STATE_WITH_INFO");
                    } // if
                    break;
                case 4272:
                    if (allFlag) {
                        logln(showOper + "RES_SNAP_ID");
                    } // if
                    break;
                case 4277:
                    if (allFlag) {
                        logln(showOper + "RES_IS_TRANS_DIRTY");
                    } // if
                    break;
                case 4278:
                    if (allFlag) {
                        logln(showOper + "RES_EXECUTE_COMMAND");
                    } // if
                    break;
                case 4279:
                    if (allFlag) {
                        logln(showOper + "RES_DUMP_QUERY_RESULT");
                    } // if
                    break;
                case 4291:
                    if (allFlag) {
                        logln(showOper + "RES_IS_CONNECTED");
                    } // if
                    break;
                case 4292:
                    if (allFlag) {
                        logln(showOper + "RES_GET_CONNECTION_MD");
                    } // if
                    break;
                case 4293:
                    if (allFlag) {
                        logln(showOper + "RES_GET_LOCKING_MODE");
                    } // if
                    break;
                case 4295:
                    if (allFlag) {
                        logln(showOper + "RES_IS_BUNDLED_EXC_MODE");
                    } // if
                    break;
                case 4297:
                    if (allFlag) {
                        logln(showOper + "RES_IS_CLEAR_CACHE_ON_COMMIT");
                    } // if
                    break;
                case 4299:
                    if (allFlag) {
                        logln(showOper + "RES_IS_CLEAR_CACHE_ON_ROLLBACK");
                    } // if
                    break;
                case 4305:
                    if (allFlag) {
                        logln(showOper + "RES_TRANS_POST_GET_ATTR");
                    } // if
                    break;
                case 4312:
                    if (allFlag) {
                        logln(showOper + "RES_TRANS_COMMITTED");
                    } // if
                    break;
                case 4313:
                    if (allFlag) {
                        logln(showOper + "RES_TRANS_ROLLED_BACK");
                    } // if
                    break;
                case 4314:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_CACHE_CLEARED");
                    } // if
                    break;
                case 4320:
                    if (allFlag) {
                        logln(showOper + "RES_REF_OBJECT");
                    } // if
                    break;
                case 4321:
                    if (allFlag) {
                        logln(showOper + "RES_REF_OBJ_ARRAY");
                    } // if
                    break;
                case 4322:
                    if (allFlag) {
                        logln(showOper + "RES_NULL");
                    } // if
                    break;
                case 4323:
                    if (allFlag) {
                        logln(showOper + "RES_ROW_SET_ITERATOR");
                        // Manually dump object fields for now
                        logln("   id: " + String.valueOf((respVals.getIntValues())[0]));
                        logln("   rangeStart: " + String.valueOf((respVals.getIntValues())[1]));
                        logln("   rangeSize: " + String.valueOf((respVals.getIntValues())[2]));
                        logln("   name: " + (respVals.getObjectValues())[1]);
                        logln("   rsId: "
                                + ((ResponseValues) (respVals.getObjectValues())[0]).getIntValues()[0]);
                        logln("   rsName: "
                                + ((ResponseValues) (respVals.getObjectValues())[0]).getObjectValues()[1]);
                    } // if
                    break;
                case 4324:
                    if (allFlag) {
                        logln(showOper + "RES_ROW_SET");
                        // Manually dump object fields for now
                        logln("   id: " + respVals.getIntValues()[0]);
                        logln("   name: " + respVals.getObjectValues()[1]);
                        logln("   voId: "
                                + ((ResponseValues) (respVals.getObjectValues())[0]).getIntValues()[0]);
                        logln("   voName: "
                                + ((ResponseValues) (respVals.getObjectValues())[0]).getObjectValues()[0]);
                    } // if
                    break;
                case 4325:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_OBJECT");
                        // Manually dump object fields for now
                        logln("   id: " + respVals.getIntValues()[0]);
                        logln("   name: " + respVals.getObjectValues()[0]);
                        logln("   fullname: " + respVals.getObjectValues()[1]);
                    } // if
                    break;
                case 4326:
                    if (allFlag) {
                        logln(showOper + "RES_VIEW_LINK");
                    } // if
                    break;
                case 4327:
                    if (allFlag) {
                        logln(showOper + "RES_COMPONENT_OBJECT");
                    } // if
                    break;
                case 4328:
                    if (allFlag) {
                        logln(showOper + "RES_APPLICATION_MODULE");
                    } // if
                    break;
                case 4329:
                    if (allFlag) {
                        logln(showOper + "RES_ROW");
                    } // if
                    break;
                case 4330:
                    if (allFlag) {
                        logln(showOper + "RES_LOB_DOMAIN");
                    } // if
                    break;
                case 4336:
                    if (allFlag) {
                        logln(showOper + "RES_WORKING_SET_RSI");
                    } // if
                    break;
                case 4337:
                    if (allFlag) {
                        logln(showOper + "RES_EXCEPTION");
                    } // if
                    break;
                case 4338:
                    if (allFlag) {
                        logln(showOper + "RES_EVENT");
                    } // if
                    break;
                default:
                    if (allFlag) {
                        // Unknown codes are printed in decimal, without the heading prefix.
                        logln("Unknown [" + resp.getOperation() + "]");
                    } // if
                    break;
            } // switch

        } // if

        // Independent of the operation switch. When output is on, a row-event response also prints
        // its range start, previous range start, row count in range and refresh/reset flags, and
        // its data rows only with the DATA_ROWS bit.
        if (ent instanceof ResponseRowEvent) {
            ResponseRowEvent resp = (ResponseRowEvent) ent;

            if (allFlag) {
                logln("   rowCountInRange: " + resp.getRowCountInRange());
                logln("   rangeStartBefore: " + resp.getRangeStartBefore());
                logln("   rangeStart: " + resp.getRangeStart());
                logln("   isRangeRefreshed: " + resp.isRangeRefreshed());
                logln("   isRangeReset: " + resp.isRangeReset());
                logln("   ______________________________________");
                DataRow[] dataRows;
                if ((flags & SHOW_SVCMSG_DATA_ROWS) == SHOW_SVCMSG_DATA_ROWS) {
                    dataRows = resp.getRows();

                    if (dataRows != null) {
                        // Each row prints as "   Row k: v1/v2/v3", built from log calls and ended
                        // by logln(""). A null value prints as null through string concatenation.
                        for (int kk = 0; kk < dataRows.length; kk++) {
                            Object[] attrValList = dataRows[kk].getAttributes();
                            log("   Row " + kk + ": ");

                            if (attrValList != null) {
                                for (int mm = 0; mm < attrValList.length; mm++) {
                                    if (mm > 0) {
                                        log("/");
                                    } // if
                                    log("" + attrValList[mm]);
                                } // for
                                logln("");
                            } // if
                            else {
                                logln("attr val list null");
                            } // else

                        } // for
                    } // if
                    else {
                        logln("   Row list is null");
                    } // else
                } // if

            } // if
        } // if

        // The separator closes every entry that produced output. With flags -1 that includes
        // entries that are not responses.
        if (allFlag) {
            logSep();
        } // if

    } // showSvcMsgResponseEntry

    /**
     * Traces all responses of the service message.
     */
    public void showServiceMessageResponse(ServiceMessage msg, int flags) throws Exception {
        // Traces every response in list order and passes the list position as the entry number.
        // Each element must be Serializable, or the cast throws.
        List responseList = msg.getResponses();
        int i;

        for (i = 0; i < responseList.size(); i++) {
            Object o = responseList.get(i);

            showSvcMsgResponseEntry(i, (Serializable) o, flags);
        } // for

    } // showServiceMessageResponse

    // ////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Request stuff
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////////////
    public void showSvcMsgRequestEntry(int entryNum, Serializable ent, int flags) throws Exception {
        // Traces one request entry, with the same shape as the response tracer, except that no
        // operation enables output on its own: only flags -1 prints anything. Operation codes map
        // to the labels in the switch and are shown in hex in the heading.
        boolean allFlag = ((flags & SHOW_SVCMSG_ALL) == SHOW_SVCMSG_ALL) ? true : false;

        if (ent instanceof Request) {
            Request req = (Request) ent;
            RequestParams reqParams = null;

            if (ent instanceof RequestParams) {
                reqParams = (RequestParams) ent;
            } // if

            String showIndx, showOper;

            showIndx = "## Request";

            // With the INDEX bit, entry 3 reads "## Request 3: "; without it, "## Request: ".
            if ((flags & SHOW_SVCMSG_INDEX) == SHOW_SVCMSG_INDEX) {
                showIndx += (" " + entryNum + ": ");
            } // if
            else {
                showIndx += ": ";
            } // else

            showOper = showIndx + "oper=" + Integer.toHexString(req.getOperation()) + ", ";

            // check operation type
            switch (req.getOperation()) {
                case 1:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOVE_ROW");
                    } // if
                    break;
                case 2:
                    if (allFlag) {
                        logln(showOper + "REQ_VALIDATE_ROW");
                    } // if
                    break;
                case 3:
                    if (allFlag) {
                        logln(showOper + "REQ_LOCK_ROW");
                    } // if
                    break;
                case 4:
                    if (allFlag) {
                        logln(showOper + "REQ_REFRESH_ROW");
                    } // if
                    break;
                case 5:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_NEW_ROW_STATE");
                    } // if
                    break;
                case 6:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOVE_ROW_FROM_COLLECTION");
                    } // if
                    break;
                case 8:
                    if (allFlag) {
                        logln(showOper + "REQ_POST_ROWS");
                    } // if
                    break;
                case 9:
                    if (allFlag) {
                        logln(showOper + "REQ_FIRST");
                    } // if
                    break;
                case 10:
                    if (allFlag) {
                        logln(showOper + "REQ_PREVIOUS");
                    } // if
                    break;
                case 11:
                    if (allFlag) {
                        logln(showOper + "REQ_NEXT");
                    } // if
                    break;
                case 12:
                    if (allFlag) {
                        logln(showOper + "REQ_LAST");
                    } // if
                    break;
                case 13:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_CURRENT_ROW_AT_RANGE_INDEX");
                    } // if
                    break;
                case 14:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_CURRENT_ROW");
                    } // if
                    break;
                case 15:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_CURRENT_ROW");
                    } // if
                    break;
                case 16:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ROW_FROM_HANDLE");
                    } // if
                    break;
                case 17:
                    if (allFlag) {
                        logln(showOper + "REQ_NEXT_RANGE_SET");
                    } // if
                    break;
                case 18:
                    if (allFlag) {
                        logln(showOper + "REQ_PREVIOUS_RANGE_SET");
                    } // if
                    break;
                case 19:
                    if (allFlag) {
                        logln(showOper + "REQ_RESET");
                    } // if
                    break;
                case 20:
                    if (allFlag) {
                        logln(showOper + "REQ_REFRESH_CACHE");
                    } // if
                    break;
                case 21:
                    if (allFlag) {
                        logln(showOper + "REQ_INTERNAL_SET_RANGE_START");
                    } // if
                    break;
                case 22:
                    if (allFlag) {
                        logln(showOper + "REQ_ROW_COUNT_IN_RANGE");
                    } // if
                    break;
                case 23:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_RANGE_SIZE");
                    } // if
                    break;
                case 24:
                    if (allFlag) {
                        logln(showOper + "REQ_HAS_MORE_ROWS");
                    } // if
                    break;
                case 25:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_RANGE_AT");
                    } // if
                    break;
                case 26:
                    if (allFlag) {
                        logln(showOper + "REQ_SCROLL");
                    } // if
                    break;
                case 27:
                    if (allFlag) {
                        logln(showOper + "REQ_ROW_COUNT");
                    } // if
                    break;
                case 28:
                    if (allFlag) {
                        logln(showOper + "REQ_FETCHED_ROW_COUNT");
                    } // if
                    break;
                case 29:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ROW_VALIDATION");
                    } // if
                    break;
                case 30:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ITER_MODE");
                    } // if
                    break;
                case 31:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_ITER_MODE");
                    } // if
                    break;
                case 32:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_ROW_VALIDATION");
                    } // if
                    break;
                case 33:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ROW_BY_KEY");
                    } // if
                    break;
                case 34:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_BY_KEY");
                    } // if
                    break;
                case 35:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_BY_ENTITY");
                    } // if
                    break;
                case 36:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_ATTR_UPDATEABLE");
                    } // if
                    break;
                case 37:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_ROW");
                    } // if
                    break;
                case 38:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_AND_INIT_ROW");
                    } // if
                    break;
                case 39:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_DETAIL_RS");
                    } // if
                    break;
                case 40:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_DETAIL_ROW_SETS");
                    } // if
                    break;
                case 41:
                    if (allFlag) {
                        logln(showOper + "REQ_READ_LOB");
                    } // if
                    break;
                case 42:
                    if (allFlag) {
                        logln(showOper + "REQ_WRITE_LOB");
                    } // if
                    break;
                case 44:
                    if (allFlag) {
                        logln(showOper + "REQ_READ_ROW_XML");
                    } // if
                    break;
                case 45:
                    if (allFlag) {
                        logln(showOper + "REQ_WRITE_ROW_XML");
                    } // if
                    break;
                case 46:
                    if (allFlag) {
                        logln(showOper + "REQ_WRITE_ROW_XML_WITH_MAP");
                    } // if
                    break;
                case 48:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_DEFAULT_RSI");
                    } // if
                    break;
                case 49:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_RSI");
                    } // if
                    break;
                case 50:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_RSIS");
                    } // if
                    break;
                case 51:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_RSI");
                    } // if
                    break;
                case 52:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_MASTER_RSIS");
                    } // if
                    break;
                case 53:
                    if (allFlag) {
                        logln(showOper + "REQ_EXECUTE_QUERY");
                    } // if
                    break;
                case 54:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_EXECUTED");
                    } // if
                    break;
                case 55:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ESTIMATED_ROW_COUNT");
                    } // if
                    break;
                case 56:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_FETCH_COMPLETE");
                    } // if
                    break;
                case 57:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_FORWARD_ONLY");
                    } // if
                    break;
                case 58:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_ASSOC_CONSISTENT");
                    } // if
                    break;
                case 59:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_WHERE_CLAUSE_PARAMS");
                    } // if
                    break;
                case 60:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_WHERE_CLAUSE_PARAM");
                    } // if
                    break;
                case 61:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_WHERE_CLAUSE_PARAMS");
                    } // if
                    break;
                case 62:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_MASTER_RSI");
                    } // if
                    break;
                case 63:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOVE_MASTER_RSI");
                    } // if
                    break;
                case 64:
                    if (allFlag) {
                        logln(showOper + "REQ_READ_ROWSET_XML");
                    } // if
                    break;
                case 65:
                    if (allFlag) {
                        logln(showOper + "REQ_WRITE_ROWSET_XML");
                    } // if
                    break;
                case 66:
                    if (allFlag) {
                        logln(showOper + "REQ_WRITE_ROWSET_XML_WITH_MAP");
                    } // if
                    break;
                case 67:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ACCESS_MODE");
                    } // if
                    break;
                case 68:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_ACCESS_MODE");
                    } // if
                    break;
                case 80:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_DEFAULT_RS");
                    } // if
                    break;
                case 81:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_ROW_SET");
                    } // if
                    break;
                case 82:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ROW_SETS");
                    } // if
                    break;
                case 83:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_ROW_SET");
                    } // if
                    break;
                case 84:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_VIEW_LINKS");
                    } // if
                    break;
                case 85:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_QUERY");
                    } // if
                    break;
                case 86:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_WHERE_CLAUSE");
                    } // if
                    break;
                case 87:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_WHERE_CLAUSE");
                    } // if
                    break;
                case 88:
                    if (allFlag) {
                        logln(showOper + "REQ_APPLY_VIEW_CRITERIA");
                    } // if
                    break;
                case 89:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ORDER_BY_CLAUSE");
                    } // if
                    break;
                case 90:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_ORDER_BY_CLAUSE");
                    } // if
                    break;
                case 91:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ATTRIBUTE_DEF_INFO");
                    } // if
                    break;
                case 92:
                    if (allFlag) {
                        logln(showOper + "REQ_ADD_DYNAMIC_ATTR");
                    } // if
                    break;
                case 93:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_ATTR_INDICES_FOR_ENTITY_ATTR");
                    } // if
                    break;
                case 94:
                    if (allFlag) {
                        logln(showOper + "REQ_CLEAR_VO_CACHE");
                    } // if
                    break;
                case 95:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_AND_READ_ROW_XML");
                    } // if
                    break;
                case 96:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_MAX_FETCH_SIZE");
                    } // if
                    break;
                case 97:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_MAX_FETCH_SIZE");
                    } // if
                    break;
                case 98:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_QUERY_OPTIMIZER_HINT");
                    } // if
                    break;
                case 99:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_QUERY_OPTIMIZER_HINT");
                    } // if
                    break;
                case 100:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_VIEW_LINK_ACCESSOR");
                    } // if
                    break;
                case 112:
                    if (allFlag) {
                        logln(showOper + "REQ_APP_MOD_NAMES");
                    } // if
                    break;
                case 113:
                    if (allFlag) {
                        logln(showOper + "REQ_VIEW_OBJECT_NAMES");
                    } // if
                    break;
                case 114:
                    if (allFlag) {
                        logln(showOper + "REQ_VIEW_LINK_NAMES");
                    } // if
                    break;
                case 115:
                    if (allFlag) {
                        logln(showOper + "REQ_PACKAGE_NAMES");
                    } // if
                    break;
                case 116:
                    if (allFlag) {
                        logln(showOper + "REQ_APP_MOD_DEF_NAMES");
                    } // if
                    break;
                case 117:
                    if (allFlag) {
                        logln(showOper + "REQ_ALL_APP_MOD_DEF_NAMES");
                    } // if
                    break;
                case 118:
                    if (allFlag) {
                        logln(showOper + "REQ_ENTITY_DEF_NAMES");
                    } // if
                    break;
                case 119:
                    if (allFlag) {
                        logln(showOper + "REQ_ALL_ENTITY_DEF_NAMES");
                    } // if
                    break;
                case 120:
                    if (allFlag) {
                        logln(showOper + "REQ_VIEW_DEF_NAMES");
                    } // if
                    break;
                case 121:
                    if (allFlag) {
                        logln(showOper + "REQ_ALL_VIEW_DEF_NAMES");
                    } // if
                    break;
                case 122:
                    if (allFlag) {
                        logln(showOper + "REQ_ENTITY_ASSOC_DEF_NAMES");
                    } // if
                    break;
                case 123:
                    if (allFlag) {
                        logln(showOper + "REQ_ALL_ENTITY_ASSOC_DEF_NAMES");
                    } // if
                    break;
                case 124:
                    if (allFlag) {
                        logln(showOper + "REQ_VIEW_LINK_DEF_NAMES");
                    } // if
                    break;
                case 125:
                    if (allFlag) {
                        logln(showOper + "REQ_ALL_VIEW_LINK_DEF_NAMES");
                    } // if
                    break;
                case 126:
                    if (allFlag) {
                        logln(showOper + "REQ_LOAD_PACKAGE");
                    } // if
                    break;
                case 128:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_VIEW_OBJECT");
                    } // if
                    break;
                case 129:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_VO_FROM_QUERY_CLAUSES");
                    } // if
                    break;
                case 130:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_VO_FROM_QUERY_STMT");
                    } // if
                    break;
                case 131:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_VIEW_LINK");
                    } // if
                    break;
                case 132:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_VL_FROM_ENT_ASSOC");
                    } // if
                    break;
                case 133:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_VL_BTWN_VOS");
                    } // if
                    break;
                case 134:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_COMPONENT_OBJECT");
                    } // if
                    break;
                case 135:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_VIEW_OBJECT");
                    } // if
                    break;
                case 136:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_VIEW_LINK");
                    } // if
                    break;
                case 137:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_COMPONENT_OBJECT");
                    } // if
                    break;
                case 138:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_RSI_FOR_ENTITY");
                    } // if
                    break;
                case 139:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_VIEW_OBJECT_USING_ENTITY");
                    } // if
                    break;
                case 140:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOVE_COMPONENT");
                    } // if
                    break;
                case 141:
                    if (allFlag) {
                        logln(showOper + "REQ_CLEAR_VO_CACHES");
                    } // if
                    break;
                case 142:
                    if (allFlag) {
                        logln(showOper + "REQ_TRANSFORM_EXCEPTION_PARAMS");
                    } // if
                    break;
                case 143:
                    if (allFlag) {
                        logln(showOper + "REQ_SYNC_WORKING_SET");
                    } // if
                    break;
                case 144:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_VERSION");
                    } // if
                    break;
                case 145:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_LOCALE");
                    } // if
                    break;
                case 146:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_LOCALE");
                    } // if
                    break;
                case 147:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_STYLES");
                    } // if
                    break;
                case 148:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_STYLES");
                    } // if
                    break;
                case 149:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_PROPERTIES");
                    } // if
                    break;
                case 150:
                    if (allFlag) {
                        logln(showOper + "REQ_REFRESH_PROPERTY");
                    } // if
                    break;
                case 151:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_PROPERTY");
                    } // if
                    break;
                case 152:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_VO_PROPERTIES");
                    } // if
                    break;
                case 153:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_VO_PROPERTY");
                    } // if
                    break;
                case 154:
                    if (allFlag) {
                        logln(showOper + "REQ_REFRESH_VO_PROPERTY");
                    } // if
                    break;
                case 155:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_VO_ATTR_PROPERTIES");
                    } // if
                    break;
                case 156:
                    if (allFlag) {
                        logln(showOper + "REQ_FETCH_ATTR_PROPERTIES");
                    } // if
                    break;
                case 157:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_DOMAIN_VALUE");
                    } // if
                    break;
                case 158:
                    if (allFlag) {
                        logln(showOper + "REQ_INVOKE_DOMAIN_METHOD");
                    } // if
                    break;
                case 160:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_STORE_FOR_PASSIVE_STATE");
                    } // if
                    break;
                case 161:
                    if (allFlag) {
                        logln(showOper + "REQ_RESERVE_PASSIVATION_ID");
                    } // if
                    break;
                case 162:
                    if (allFlag) {
                        logln(showOper + "REQ_PASSIVATE_STATE_WITH_ID");
                    } // if
                    break;
                case 163:
                    if (allFlag) {
                        logln(showOper + "REQ_PASSIVATE_STATE");
                    } // if
                    break;
                case 164:
                    if (allFlag) {
                        logln(showOper + "REQ_ACTIVATE_STATE_WITH_INFO");
                    } // if
                    break;
                case 165:
                    if (allFlag) {
                        logln(showOper + "REQ_PREPARE_SESSION");
                    } // if
                    break;
                case 166:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOVE_STATE");
                    } // if
                    break;
                case 167:
                    if (allFlag) {
                        logln(showOper + "REQ_RESET_STATE");
                    } // if
                    break;
                case 168:
                    if (allFlag) {
                        logln(showOper + "REQ_PASSIVATE_STATE_2");
                    } // if
                    break;
                case 169:
                    if (allFlag) {
                        logln(showOper + "REQ_PASSIVATE_STATE_WITH_ID_2");
                    } // if
                    break;
                case 170:
                    if (allFlag) {
                        logln(showOper + "REQ_ACTIVATE_STATE_2");
                    } // if
                    break;
                case 171:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_MOST_RECENT_STACK_ID");
                    } // if
                    break;
                case 172:
                    if (allFlag) {
                        logln(showOper + "REQ_RESERVE_SNAPSHOT_ID");
                    } // if
                    break;
                case 173:
                    if (allFlag) {
                        logln(showOper + "REQ_EXECUTE_METHOD");
                        // Execute-method requests also print the requested method name.
                        logln("   method: " + req.getName());
                    } // if
                    break;
                case 174:
                    if (allFlag) {
                        logln(showOper + "REQ_JAAS_USER_ROLES");
                    } // if
                    break;
                case 176:
                    if (allFlag) {
                        logln(showOper + "REQ_ROLLBACK");
                    } // if
                    break;
                case 177:
                    if (allFlag) {
                        logln(showOper + "REQ_COMMIT");
                    } // if
                    break;
                case 178:
                    if (allFlag) {
                        logln(showOper + "REQ_COMMIT_AND_SAVE_CHANGE_SET");
                    } // if
                    break;
                case 179:
                    if (allFlag) {
                        logln(showOper + "REQ_POST_CHANGES");
                    } // if
                    break;
                case 180:
                    if (allFlag) {
                        logln(showOper + "REQ_VALIDATE");
                    } // if
                    break;
                case 181:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_TRANS_DIRTY");
                    } // if
                    break;
                case 182:
                    if (allFlag) {
                        logln(showOper + "REQ_EXECUTE_COMMAND");
                    } // if
                    break;
                case 183:
                    if (allFlag) {
                        logln(showOper + "REQ_DUMP_QUERY_RESULT");
                    } // if
                    break;
                case 184:
                    if (allFlag) {
                        logln(showOper + "REQ_RECONNECT_WO_FORCE");
                    } // if
                    break;
                case 185:
                    if (allFlag) {
                        logln(showOper + "REQ_RECONNECT");
                    } // if
                    break;
                case 186:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_USING_URL");
                    } // if
                    break;
                case 187:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_USING_INFO");
                    } // if
                    break;
                case 188:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_USING_USER_PWD");
                    } // if
                    break;
                case 189:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_TO_DS");
                    } // if
                    break;
                case 190:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_TO_DS_USING_USER_PWD");
                    } // if
                    break;
                case 191:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_TO_DS_USING_ENV_USER_PWD");
                    } // if
                    break;
                case 192:
                    if (allFlag) {
                        logln(showOper + "REQ_CONNECT_TO_DS_USING_ENV");
                    } // if
                    break;
                case 193:
                    if (allFlag) {
                        logln(showOper + "REQ_DISCONNECT");
                    } // if
                    break;
                case 194:
                    if (allFlag) {
                        logln(showOper + "REQ_DISCONNECT_WITH_RETAIN_STATE");
                    } // if
                    break;
                case 195:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_CONNECTED");
                    } // if
                    break;
                case 196:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_CONNECTION_MD");
                    } // if
                    break;
                case 197:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_LOCKING_MODE");
                    } // if
                    break;
                case 198:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_LOCKING_MODE");
                    } // if
                    break;
                case 199:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_BUNDLED_EXC_MODE");
                    } // if
                    break;
                case 200:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_BUNDLED_EXC_MODE");
                    } // if
                    break;
                case 201:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_CLEAR_CACHE_ON_COMMIT");
                    } // if
                    break;
                case 202:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_CLEAR_CACHE_ON_COMMIT");
                    } // if
                    break;
                case 203:
                    if (allFlag) {
                        logln(showOper + "REQ_IS_CLEAR_CACHE_ON_ROLLBACK");
                    } // if
                    break;
                case 204:
                    if (allFlag) {
                        logln(showOper + "REQ_SET_CLEAR_CACHE_ON_ROLLBACK");
                    } // if
                    break;
                case 205:
                    if (allFlag) {
                        logln(showOper + "REQ_APPLY_CHANGE_SET");
                    } // if
                    break;
                case 206:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOVE_CHANGE_SET");
                    } // if
                    break;
                case 207:
                    if (allFlag) {
                        logln(showOper + "REQ_CLEAR_ENTITY_CACHE");
                    } // if
                    break;
                case 208:
                    if (allFlag) {
                        logln(showOper + "REQ_TRANS_POST_ROW_OP");
                    } // if
                    break;
                case 209:
                    if (allFlag) {
                        logln(showOper + "REQ_TRANS_POST_GET_ATTR");
                    } // if
                    break;
                case 210:
                    if (allFlag) {
                        logln(showOper + "REQ_TRANS_POST_SET_ATTR");
                    } // if
                    break;
                case 226:
                    if (allFlag) {
                        logln(showOper + "REQ_NULL");
                    } // if
                    break;
                case 227:
                    if (allFlag) {
                        logln(showOper + "REQ_ROW_SET_ITERATOR");
                    } // if
                    break;
                case 228:
                    if (allFlag) {
                        logln(showOper + "REQ_ROW_SET");
                    } // if
                    break;
                case 229:
                    if (allFlag) {
                        logln(showOper + "REQ_VIEW_OBJECT");
                    } // if
                    break;
                case 230:
                    if (allFlag) {
                        logln(showOper + "REQ_VIEW_LINK");
                    } // if
                    break;
                case 231:
                    if (allFlag) {
                        logln(showOper + "REQ_COMPONENT_OBJECT");
                    } // if
                    break;
                case 232:
                    if (allFlag) {
                        logln(showOper + "REQ_APPLICATION_MODULE");
                    } // if
                    break;
                case 233:
                    if (allFlag) {
                        logln(showOper + "REQ_ROW");
                    } // if
                    break;
                case 234:
                    if (allFlag) {
                        logln(showOper + "REQ_LOB_DOMAIN");
                    } // if
                    break;
                case 235:
                    if (allFlag) {
                        logln(showOper + "REQ_REMOTE_NESTED_AM ");
                    } // if
                    break;
                case 239:
                    if (allFlag) {
                        logln(showOper + "REQ_OBJECT_REMOVED");
                    } // if
                    break;
                case 256:
                    if (allFlag) {
                        logln(showOper + "REQ_CREATE_APPLICATION_MODULE");
                    } // if
                    break;
                case 257:
                    if (allFlag) {
                        logln(showOper + "REQ_FIND_APPLICATION_MODULE");
                    } // if
                    break;
                case 258:
                    if (allFlag) {
                        logln(showOper + "REQ_GET_AM_INFO");
                    } // if
                    break;
                default:
                    if (allFlag) {
                        // Unknown codes are printed in decimal, without the heading prefix.
                        logln("Unknown [" + req.getOperation() + "]");
                    } // if
                    break;
            } // switch

            // Print the posted rows of REQ_POST_ROWS
            if ((req.getOperation() == 8) && (reqParams != null)) {
                if (allFlag) {
                    Object[] reqParms = reqParams.getObjectParams();

                    if ((flags & SHOW_SVCMSG_DATA_ROWS) == SHOW_SVCMSG_DATA_ROWS) {
                        if (reqParms != null) {
                            for (int k = 0; k < reqParms.length; k++) {
                                Object[] attrValList = ((DataRow) reqParms[k]).getAttributes();
                                log("   Row " + k + ": ");

                                if (attrValList != null) {
                                    for (int l = 0; l < attrValList.length; l++) {
                                        if (l > 0) {
                                            log("/");
                                        } // if
                                        log("" + attrValList[l]);
                                    } // for
                                    logln("");
                                } // if
                                else {
                                    logln("attr val list null");
                                } // else

                            } // for
                        } // if
                        else {
                            logln("   Row list is null");
                        } // else
                    } // if

                } // if
            } // if

        } // if

        // Closing separator for any entry traced with flags -1, whether or not it was a request.
        if (allFlag) {
            logSep();
        } // if

    } // showSvcMsgRequestEntry

    /**
     * Traces all requests of the service message.
     */
    public void showServiceMessageRequest(ServiceMessage req, int flags) throws Exception {
        // Traces every request in list order and passes the list position as the entry number.
        // Each element must be Serializable, or the cast throws.
        List reqList = req.getRequests();
        int i;

        for (i = 0; i < reqList.size(); i++) {
            Object o = reqList.get(i);

            showSvcMsgRequestEntry(i, (Serializable) o, flags);
        } // for

    } // showServiceMessageRequest

    /**
     * needDistinctJndiName. True if running 3 tier on the EJBIAS platform.
     */
    public boolean needDistinctJndiName() {
        // True only for a three-tier run on EJBIAS. procArg sets both when -PEJBIAS is given, so
        // that switch alone makes this return true.
        return (runIn3Tier && deployPlatform.equals("EJBIAS"));
    } // needDistinctJndiName

    public KavaCliBase() {
        // All instance defaults come from initDefaults. Static settings keep whatever an earlier
        // instance left in them.
        initDefaults();
    } // KavaCliBase

} // class KavaCliBase

/*
 * Runs a test against application module pools. procArgv parses the arguments, ensures at least
 * one JDBC connect string, sets up the context and writer, calls prepareForTest, builds one pool
 * per entry from getAMPoolDefEnts through the PoolMgr singleton, then calls doProcess and closes
 * the writer. Each -C argument adds a connect string to mJDBCConnURLs, and a pool entry picks one
 * by index. The env table is shared with the base class and is changed per pool for the JNDI name.
 * Any exception is logged, and the process then exits with status 1.
 */
package oracle.jbo.kava;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.jbo.ApplicationModule;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.ApplicationPoolImpl;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.http.HttpSessionCookieFactory;

/**
 Base class for tests that run against application module pools.

 JDBC connect strings given with -C are collected and used
 to create the pools described by getAMPoolDefEnts().
 */

public class KavaAMPoolBase extends KavaCliBase
{
    /**
     * Static, so numbering continues across instances: unnamed pools become TestApplicationPool_0,
     * TestApplicationPool_1, and so on.
     */
    public static int mNextPoolId = 0;
    /**
     * Indexed by KavaAMPoolDefEnt.mConnectNum, in the order the -C arguments appear.
     */
    public  Vector mJDBCConnURLs;

    private void initFields()
    {
        mJDBCConnURLs = new Vector();
    }


    /**
        This method returns the array of pool definition
        entries which will be used to create any needed
        application pools for this program.

        @exception Exception if unsuccessful
     */
    public KavaAMPoolDefEnt[] getAMPoolDefEnts()
        throws Exception
    {
        //  Subclasses supply the pool definitions.
        return null;
    }


    /**
     * Every pool is created and looked up through this singleton, so pools from other instances in
     * the same JVM show up in getPools too.
     */
    public PoolMgr getPoolMgr()
    {
        return  PoolMgr.getInstance();
    }

    /**
        Collects each -C connect string into mJDBCConnURLs.

        @see KavaCliBase
     */
    public boolean procArg(String arg)
    {
        // The -C argument still goes to the base class first, and its result is returned. The text
        // after the prefix is then stored, e.g. "-Cjdbc:x" stores "jdbc:x".
        boolean somethingEqualsArg = false;
        if (arg.startsWith("-C"))
        {
            somethingEqualsArg = super.procArg(arg);
            String connectStr =
                arg.substring("-C".length());
            mJDBCConnURLs.addElement(connectStr);
            return somethingEqualsArg;
        }
        else
        {
            return super.procArg(arg);
        }
    }

    /**
        Convenience method for subclasses
     */
    public void executeSQLScript(ApplicationModule am, String resourcePath)
    {
        KavaJDBCInfo.executeSQLScript(am, deployPlatform, resourcePath);
    }

    /**
        Default no-op; subclasses may override.
    */
    public void prepareForTest() throws Exception
    {
    }

    /**
     * Subclasses must override getAMPoolDefEnts to return a non-null array, because the loop reads
     * its length.
     */
    public void createAppModulePools()
        throws Exception
    {
        KavaAMPoolDefEnt[] defEnts = getAMPoolDefEnts();
        for (int i = 0; i < defEnts.length; i++)
        {
            KavaAMPoolDefEnt defEnt = defEnts[i];
            String poolName = defEnt.mAMPoolName;
            String poolClass = defEnt.mAMPoolClassName;
            String amDefName = defEnt.mAMDefName;
            int    connIndex = defEnt.mConnectNum;
            String propsConfigName = defEnt.mConfigName;
            String propsConfigPackage = defEnt.mConfigPackage;

            ApplicationPool appPool = null;

            if (poolName == null)
            {
                poolName =
                    "TestApplicationPool_" + mNextPoolId++;
            }


            // A named configuration takes this path, which uses a copy of env and ignores the
            // class, definition name, connect index and JNDI name.
            if (propsConfigName != null && propsConfigName.length() > 0)
            {
                Properties props = new Properties();
                props.putAll(env);
                appPool =
                    getPoolMgr().createPool(poolName,
                                         propsConfigPackage,
                                         propsConfigName,
                                         props);
            }
            else
            {
                if (poolClass == null)
                {
                    poolClass =
                        ApplicationPoolImpl.class.getName();
                }

                if (amDefName == null)
                {
                    amDefName = "$DefaultAppModule";
                }

                // Clamps the connect index into range, e.g. with two URLs, -1 becomes 0 and 5
                // becomes 1. This relies on procArgv having added at least one URL; with an empty
                // list the index would become -1.
                if (connIndex < 0)
                {
                    Diagnostic.
                    println("defEnt[" + i + "].mConnectNum=" +
                            connIndex + " too small, using 0");
                    connIndex = 0;
                }
                if (connIndex >= mJDBCConnURLs.size())
                {
                    Diagnostic.println("defEnt[" + i + "].mConnectNum=" +
                                       connIndex + " too big (>=" +
                                       mJDBCConnURLs.size() + "), using " + (mJDBCConnURLs.size() - 1));
                    connIndex = mJDBCConnURLs.size() - 1;
                }
                String connectStr =
                    (String)mJDBCConnURLs.elementAt(connIndex);
                String jndiName = defEnt.getAMJndiName();
                // Derives a name only when the entry gives none and needDistinctJndiName() says
                // so. For example, "pkg.DeptModule" gives "DeptModuleBMBean", while
                // "$DefaultAppModule" has no dot and stays null.
                if (jndiName == null && needDistinctJndiName())
                {
                    // Derive a distinct JNDI name from the short AM definition name.
                    int indOfDot = amDefName.lastIndexOf('.');
                    if ( indOfDot != -1 )
                    {   
                        String amShortName = amDefName.substring(indOfDot+1);
                        jndiName = amShortName+"BMBean";
                    }
                    // note: if am defName is non-FQN then we will revert using default name    
                } 
                // env is reused across entries, so removing the key stops an earlier entry's JNDI
                // name from reaching this pool.
                if ( jndiName != null)
                    env.put("AppModuleJndiName",jndiName);
                else
                    env.remove("AppModuleJndiName");
                
                appPool =
                    getPoolMgr().createPool(poolName, poolClass, amDefName,
                                         connectStr, env);
            }
            // Applied to every pool, whichever path created it.
            appPool.setSessionCookieFactory(new HttpSessionCookieFactory());
        }
    }




    public void doProcess()
        throws Exception
    {
    }

    /**
        Runs the test: parses the arguments and the connect string,
        sets up the context, opens the writer, prepares the test,
        creates the pools and calls doProcess.
    */

    public void procArgv(String argv[])
    {
        try
        {
            // Arguments are parsed before the empty check, so the default connect string is added
            // only when no -C was given.
            parseArgs(argv);
            // without -C, the pools use the default connect string
            if (mJDBCConnURLs.isEmpty())
                mJDBCConnURLs.addElement(KavaJDBCInfo.mJDBCConnURL);
            parseConnectString();
            long startTime =      System.currentTimeMillis();
            createInitialContextEnv();
            initADFContext();
            long startFrameworkTime = System.currentTimeMillis();

            // The writer opens before prepareForTest and the pools, so these steps and doProcess
            // can log. Pools exist before doProcess runs.
            openWriter();
            prepareForTest();
            createAppModulePools();
            doProcess();

            // Timing is recorded once; setting mIsProfiled skips it on any later call.
            if (!mIsProfiled)
            {
                documentTime(startTime,startFrameworkTime);
                mIsProfiled = true;
            }
            closeWriter();
            Diagnostic.println("procArgv completed.");
        }
        catch (Exception ex)
        {
            String msg =  "KavaTest Error: unexpected exception (" +
            ex.getClass().getName() +
            ") raised during doProcess()";
            // When the writer is open, the error goes to it; otherwise it goes to Diagnostic. In
            // both cases the writer is closed and the JVM exits with status 1.
            if (dataWriter != null)
            {
                try
                {
                    logSep();
                    logln(msg);
                    log(ex);
                    Diagnostic.printStackTrace(ex);
                    logSep();
                }
                catch (java.io.IOException ioex)
                {
                }
            }
            else
            {
                Diagnostic.
                println("Kavaclibase fatal error: and no datawriter available - writing to Diagnostics");
                Diagnostic.println(msg);
                Diagnostic.printStackTrace(ex);
            }
            closeWriter();
            System.exit(1);
        }
    }


    /**
     * Returns the pools sorted by name with an insertion sort. For example, names B, A, C give
     * [B], then A is inserted before B to give [A, B], then C is appended to give [A, B, C]. Equal
     * names land after the existing one because the comparison is strict.
     */
    public Vector getPools()
    {
        Vector poolNames = new Vector();

        Enumeration enum0 = getPoolMgr().getPoolNames();
        while (enum0.hasMoreElements())
        {
            String s = (String)enum0.nextElement();

            int i;
            for (i = 0; i < poolNames.size(); i++)
            {
                if (((String)poolNames.elementAt(i)).compareTo(s) > 0)
                {
                    poolNames.insertElementAt(s, i);
                    break;
                }
            }
            if (i >= poolNames.size())
            {
                poolNames.addElement(s);
            }
        }

        Vector pools = new Vector();

        for (int i = 0; i < poolNames.size(); i++)
        {
            pools.addElement(getPoolMgr().
                             getPool(((String)poolNames.elementAt(i))));
        }
        return pools;
    }

    /**
     * Prints one line per pool in getPools order, e.g. "Pool 0: P amcls=C", adding " conn=..."
     * only when printConnect is true.
     */
    public void printPools(PrintWriter pw, boolean printConnect)
        throws Exception
    {
        Vector pools = getPools();
        for (int i = 0; i < pools.size(); i++)
        {
            ApplicationPool ap = (ApplicationPool)pools.elementAt(i);
            String apName      = ap.getPoolName();
            String apClassName = ap.getApplicationModuleClass();
            String connectString = ap.getConnectString();
            pw.print("Pool " + i + ": " + apName + " amcls=" + apClassName);
            if (printConnect)
            {
                pw.println(" conn=" + connectString);
            }
            else
            {
                pw.println("");
            }
        }
    }

    public KavaAMPoolBase()
    {
        super( );
        initFields();
    }
}

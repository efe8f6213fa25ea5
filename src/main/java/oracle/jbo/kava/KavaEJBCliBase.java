/*
 * Runs an EJB-backed test client in a fixed order: parse arguments and connect string, open the
 * log writer, fill the JNDI environment, initialize ADF, obtain the bean through the subclass's
 * createObject, create app modules, run doProcess, then call cleanUp with two timestamps. The
 * app-module and doProcess hooks are empty here. Subclasses supply the EJB name and decide how the
 * bean is created and removed; the bean is kept in mEJBObject. Any exception is logged to the
 * writer if one is open, or else to Diagnostic, and the process then exits with status 1.
 */
package oracle.jbo.kava;

import java.io.IOException;

import oracle.jbo.common.Diagnostic;

public abstract class KavaEJBCliBase extends KavaCliBase {
    protected Object mEJBObject;
    public static final String ORMI_INITIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";

    protected abstract String getEJBName();

    protected abstract Object createObject() throws Exception;

    protected abstract void removeEJBObject() throws Exception;

    public void doProcess() throws Exception {
    }

    public void procArgv(String[] argv) {
        Diagnostic.println("procArgv starting....");
        try {
            parseArgs(argv);
            parseConnectString();
            openWriter();
            long startTime = System.currentTimeMillis();
            // Must run before createObject, because the lookup reads the env table filled here.
            createInitialContextEnv();
            initADFContext();
            mEJBObject = createObject();
            Diagnostic.setStopOnAssert(true);
            createInitialAppModules();
            doProcess();
            // This timestamp is read after doProcess returns, so the two values passed to cleanUp
            // bracket the whole run.
            long connectTime = System.currentTimeMillis();
            cleanUp(startTime, connectTime);
        } catch (Exception ex) {
            String message =
                "KavaTest Error: unexpected exception (" + ex.getClass().getName() + ") raised during procArgv()";
            if (dataWriter != null) {
                // A failure while logging is ignored, so the writer is still closed and the
                // process still exits.
                try {
                    logSep();
                    logln(message);
                    log(ex);
                    Diagnostic.printStackTrace(ex);
                    logSep();
                } catch (IOException ex2) {
                }
            } else {
                Diagnostic.println("Kavaclibase fatal error: and no datawriter available - writing to Diagnostics");
                Diagnostic.println(message);
                Diagnostic.printStackTrace(ex);
            }
            closeWriter();
            System.exit(1);
        }
    }

    public void createInitialContextEnv() {
        String siteURL =
            "t3://" + mServerConn + ":" + KavaJDBCInfo.mIIOPHostPort;

        env.put("java.naming.factory.initial", ORMI_INITIAL_CONTEXT_FACTORY);

        if (mIasUserName != null) {
            env.put("java.naming.security.principal", mIasUserName);
        }

        if (mIasUserPasswd != null) {
            env.put("java.naming.security.credentials", mIasUserPasswd);
        }
        env.put("java.naming.provider.url", siteURL);
    }

    /**
     * A removal failure is only printed and is not rethrown to the caller.
     */
    public void disconnectFromJboSession() {
        try {
            removeEJBObject();
        } catch (Exception ex) {
            Diagnostic.println("Error removing EJBObject");
            Diagnostic.printStackTrace(ex);
        }
    }

    public void createInitialAppModules() throws Exception {
    }

    public Object getObject() {
        return mEJBObject;
    }
}

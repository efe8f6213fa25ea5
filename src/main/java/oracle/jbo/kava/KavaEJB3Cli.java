/*
 * EJB 3 client base that looks up the bean by its EJB name in JNDI, using the shared env table;
 * removing the bean only drops the held reference.
 */
package oracle.jbo.kava;

import javax.naming.Context;
import javax.naming.InitialContext;

public abstract class KavaEJB3Cli extends KavaEJBCliBase {
    protected Object createObject() throws Exception {
        try {
            Context ctx = new InitialContext(env);
            return ctx.lookup(getEJBName());
        } catch (Exception e) {
            // The trace is printed and the exception rethrown, so procArgv still reports the
            // failure and exits.
            e.printStackTrace();
            throw e;
        }
    }

    protected void removeEJBObject() throws Exception {        
        mEJBObject = null;
        return;
    }
}

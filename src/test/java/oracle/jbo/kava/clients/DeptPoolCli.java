package oracle.jbo.kava.clients;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.kava.KavaAMPool;
import oracle.jbo.kava.KavaAMPoolBase;
import oracle.jbo.kava.KavaAMPoolDefEnt;

/**
 * An AM-pool test client: a pool of dept01.DeptAM on the first -C database and a KavaAMPool (whose
 * instances this client connects) on the second; each pool's first session writes DeptView's rows and
 * checks its instance in, and the second session is handed the same instance.
 */
public class DeptPoolCli extends KavaAMPoolBase
{
    /**
     * main assigns this before procArgv, because Pool's no-argument constructor reads it. A Pool
     * made earlier would get null.
     */
    static DeptPoolCli sCli;

    /** The pool class a definition entry names: PoolMgr makes it; it connects through the running client. */
    public static class Pool extends KavaAMPool
    {
        public Pool()
        {
            super(sCli);
        }
    }

    public KavaAMPoolDefEnt[] getAMPoolDefEnts()
    {
        return new KavaAMPoolDefEnt[] { new KavaAMPoolDefEnt(null, null, "dept01.DeptAM", 0),
                                        new KavaAMPoolDefEnt("KavaPool", Pool.class.getName(), "dept01.DeptAM", 1) };
    }

    public void doProcess() throws Exception
    {
        // pw wraps dataWriter, so it is flushed before the loop writes rows to dataWriter
        // directly; otherwise the pool listing could land after them.
        PrintWriter pw = new PrintWriter(dataWriter);
        printPools(pw, true);
        pw.flush();
        Vector pools = getPools();
        for (int i = 0; i < pools.size(); i++)
        {
            ApplicationPool pool = (ApplicationPool) pools.elementAt(i);
            SessionCookie first = pool.createSessionCookie("DeptApp", "Session1", null);
            ApplicationModule am = first.useApplicationModule();
            dataWriter.write(am.findViewObject("DeptView"));
            // The instance is released before the second cookie asks for one. The check below
            // compares object identity with am.
            first.releaseApplicationModule(true, false);
            SessionCookie second = pool.createSessionCookie("DeptApp", "Session2", null);
            // Logs true when the second session was handed the same instance as the first.
            logln(pool.getPoolName() + ": pooled instance reused: " + (second.useApplicationModule() == am));
        }
    }

    public static void main(String[] args)
    {
        sCli = new DeptPoolCli();
        sCli.procArgv(args);
    }
}

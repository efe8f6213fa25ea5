package oracle.jbo.kava;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Client manager running a set of client threads
 * and collecting their output.
 */
public class ClientManager extends KavaCliBase
{

    /**
     * Arguments copied by addOutFileArg, which appends the output file option after them.
     */
    private String[]     cliArgs;
    /**
     * Threads started by startAll. Finished ones become null slots rather than being removed, so
     * the size never shrinks.
     */
    private Vector       procs;
    /**
     * Passive client threads keyed by client name. They are started only through runThread.
     */
    private Hashtable    passiveThreads;
    private ThreadSweeper mSweeper;
    /**
     * Every client, active or passive, in the order it was added. closeWriter appends each one's
     * output file in this order.
     */
    private Vector       mClients;
    /**
     * All client threads join this group, so allDone can report their live count.
     */
    ThreadGroup          mThreadGroup;

    /**
     Initializes the member fields.
    */
    private void initFields()
    {
        procs          = new Vector();
        passiveThreads = new Hashtable();
        mClients       = new Vector();
        mThreadGroup   = new ThreadGroup("KavaClientThreads");
    }

    /**
     * Creates the manager and its thread sweeper.
     */
    public ClientManager()
    {
        super();
        initFields();
        mSweeper       = new ThreadSweeper(this);
    }

    /**
     * To add a thread to the threads array.
     * We create a new thread and wrap the kava client
     * as a runnable object
     * @param name - thread's name
     * @param thread - instance of a KavaClientThread
     * @param isProc - true for a client started by startAll, false for a passive one
    */
    public synchronized Thread addThread(String name,KavaClientThread thread,boolean isProc)
    {
        try
        {
            thread.setSweeper(mSweeper);
            thread.setName(name);
            Thread t = new Thread(mThreadGroup,thread,name);
            
            // Only proc threads decide when allDone returns true. Passive threads never hold up
            // shutdown.
            if (isProc)
                procs.addElement(t);
            else
                passiveThreads.put(name,t);
            mClients.addElement(thread);
            return t;
        }
        catch (Exception e)
        {
            // Any failure comes back unchecked, so callers need no throws clause.
            throw new RuntimeException
                ("Unable to create thread. Reason="+e);
        }
    }

    /**
     * To add a thread to the process array.
     * We create a new thread and wrap the kava client
     * as a runnable object
     * @param clientName - thread's name
     * @param thread - instance of a KavaClientThread
     */
    public Thread addThread(String clientName,KavaClientThread thread)
    {
        return addThread(clientName,thread,true);
    }

    /**
     * Starts a passive client by name if it is not
     * already running.
     * @param name
     */
    public void runThread(String name)
    {
        synchronized (this)
        {
            // A Thread object cannot be started twice, so a terminated one is replaced below by a
            // new Thread wrapping the same client, matched by name in mClients.
            Thread thread = (Thread)passiveThreads.get(name);
            if (thread == null)
                throw new  IllegalArgumentException("No such client:"+name);
            // a finished client runs again on a new thread
            if (thread.getState() == Thread.State.TERMINATED)
                for (int i = 0; i < mClients.size(); i++)
                    if (name.equals(((KavaClientThread)mClients.elementAt(i)).getName()))
                        passiveThreads.put(name, thread = new Thread(mThreadGroup, (KavaClientThread)mClients.elementAt(i), name));
            // A client that is still running is left alone, so calling this twice does not start
            // it twice.
            if (!thread.isAlive())
                thread.start();
        }
    }

    /**
     * To start all the threads
     * First we start the sweeper class
     * to ensure we remove all dead threads
     * from the list
     */
    public void startAll()
    {
        // The sweeper starts before any client. The client loop below holds the lock so a
        // concurrent addThread cannot change procs while it is enumerated.
        mSweeper.start();
        synchronized (this)
        {
            Enumeration enum0 = procs.elements();
            while (enum0.hasMoreElements())
            {
                ((Thread)enum0.nextElement()).start();
            }
        }
        //Now wait till the sweeper stops
        try
        {
            // An interrupt is swallowed, so the wait can end early and the message below still
            // prints.
            mSweeper.join();
        }
        catch (InterruptedException e)
        {
        }
        System.out.println
            ("Sweeper stopped. ClientManager is ending ");
    }

    /**
     * This method cleans up the vector of which
     * client has finished.
     */
    public void cleanup()
    {
        synchronized (this)
        {
            // Slots are nulled instead of removed so indices stay fixed during the loop.
            for (int i = 0; i < procs.size(); i++)
            {
                Thread t = (Thread)procs.elementAt(i);
                if (t != null)
                    if (!t.isAlive())
                        procs.setElementAt(null,i);
            }
        }
        // allDone takes the lock itself, so it is checked after the block above has released it.
        if (allDone())
        {
            System.out.println("Stopping sweeper");
            mSweeper.stop();
        }
    }

    /**
     * This method calculates how many threads are
     * running and return true if we have none
     * @return Boolean indication of termination
     */
    private boolean allDone()
    {
        synchronized (this)
        {
            System.out.println
                ("Active thread Count="+mThreadGroup.activeCount());
            // If procs is empty or every slot is null or dead, this falls through and reports
            // done.
            for (int i = 0; i < procs.size(); i++)
            {
                Thread t = (Thread)procs.elementAt(i);
                if (t != null)
                    if (t.isAlive())
                        return false;
            }
            return true;
        }
    }

    /*
      Returns a copy of the command line arguments
      with an output file argument appended.
    */
    private String[] addOutFileArg(String outFileName)
    {
        // For example, cliArgs {"-a","-b"} with "x.out" gives {"-a","-b","-Ox.out"}.
        String args[] = new String[cliArgs.length+1];
        System.arraycopy(cliArgs,0,args,0,cliArgs.length);
        args[cliArgs.length] = "-O"+outFileName;
        return args;
    }

    public void openWriter()
    {
        super.openWriter();
    }
    public final void createInitialAppModules(){} //not used
    
    public void doProcess() throws IOException
    {
        startAll();
    }

    /**
     * Append each client's output and close the output writer.
     */
    public void closeWriter()
    {
        // Passive clients that never ran are included. A missing output file is printed and
        // skipped.
        Enumeration enum0 = mClients.elements();
        while (enum0.hasMoreElements())
        {
            KavaClientThread c = (KavaClientThread)enum0.nextElement();
            String outFileName = c.getOutFileName();
            appendToOutput(c.getName(),outFileName);
        }
        // The clients' output must be appended before the base writer is closed.
        super.closeWriter();
    }

    private void appendToOutput(String id,String outFileName)
    {
        try
        {
            FileReader r = new FileReader(outFileName);
            logSep();
            logln("\t"+id);
            logSep();
            int size = 1024;
            char[] cbuf = new char[size];
            int noreads = r.read(cbuf,0,cbuf.length);
            // read returns -1 at end of file, which ends the loop.
            while (noreads > 0)
            {
                dataWriter.write(cbuf,0,noreads);
                noreads  = r.read(cbuf,0,cbuf.length);
            }
            r.close();
            logSep();
        }
        catch (FileNotFoundException fnfex)
        {
            fnfex.printStackTrace();
        }
        catch (IOException ioex)
        {
            ioex.printStackTrace();
        }
    }

}

/*
 * Runs one test client as a Runnable on its own thread. Each client writes to its own output file
 * named after the client. Connecting to the session is serialized across all clients by a shared
 * static lock. run drives the whole test through procArgv and always notifies the sweeper when it
 * ends, so setName and setSweeper must be called before the thread starts.
 */
package oracle.jbo.kava;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.jbo.test.util.DataWriter;

public class KavaClientThread extends KavaCliBase implements Runnable
{
   private String   mName;
   private String[] mArgs;
   private ThreadSweeper mSweeper;

   /**
    * Static and shared by every client; it serializes connectToJBOSession only.
    */
   public static Object CS_LOCK = new Object();

   public KavaClientThread(String[] args)
   {
      mArgs = args;
   }
   /**
     This method is used to initialize the client name
    */
   public void setName(String name)
   {
      mName = name;
   }

   /**
     This sets the sweeper that removes dead threads
    */
   protected void setSweeper(ThreadSweeper sweeper)
   {
      mSweeper = sweeper;
   }

   protected ThreadSweeper getSweeper()
   {
      return mSweeper;
   }
   
   public String getName()
   {
      return mName;
   }
   
   public DataWriter getDataWriter()
   {
      return dataWriter;
   }

   /**
    * The file name is the output directory, psep and the client name plus ".ou3" when repeat3 is
    * set, or ".out" otherwise. For example, client "c1" gives "<dir>/c1.out". setName must come
    * first, or the file is named "null.out".
    */
   public void openWriter()
   {

      String oDirName = getOutputDir();
      getServerName();
      getClientName();
      String outFileName = oDirName+psep+getName()+(repeat3 ? ".ou3" : ".out");


      setOutFileName(outFileName);
      super.openWriter();
   }
   public void connectToJBOSession(String amDefn) 
         throws ClassNotFoundException,IllegalAccessException,InstantiationException,Exception 
   {
     // clients connect one at a time
     synchronized(CS_LOCK) {
        super.connectToJBOSession(amDefn);
     }  
   }

   /**
    * The notify sits in finally so the sweeper hears of the end even when procArgv throws. A null
    * sweeper makes the synchronized block throw.
    */
   public void run()
   {
      try
      {
         procArgv(mArgs);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         synchronized (mSweeper)
         {
            System.out.println("Client:"+getName()+" is ending");
            mSweeper.notify();
         }
      }
   }

   /**
    * The console line carries the client name and a timestamp, but the file gets only the message.
    * Echo is turned off for the write and then restored to its previous value.
    */
   protected void stampLog(String msg) throws IOException
   {
      Date      date      = new Date(System.currentTimeMillis());
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
      String    dateStr   = dateFormat.format(date);
      System.out.println("["+getName()+":"+dateStr+"]"+msg);
      boolean b = dataWriter.getEcho();
      dataWriter.setEcho(false);
      dataWriter.writeln(msg);
      dataWriter.setEcho(b);
   }

   /**
    * Waits until another thread calls wakeup on the same object. A wakeup that comes before the
    * wait is lost, because notify wakes only a thread already waiting. An interrupt prints the
    * trace and returns.
    */
   protected void block(Object blocker)
   {
      synchronized (blocker)
      {
         try
         {
            blocker.wait();
         } 
         catch (InterruptedException ex)
         {
            ex.printStackTrace();
         }
      }
   }
   
   protected void wakeup(Object blocker)
   {
      synchronized (blocker)
      {
         blocker.notify();
      }
   }

}

package oracle.jbo.kava;

/**
<code>ThreadSweeper</code> is a thread that asks the client manager to clean up
its clients every five seconds.

*/

public class ThreadSweeper extends Thread
{
  /** Holds value of property mClientManager. */
  ClientManager mClientManager ;
    
  private static long ONE_SEC = 1000 ;
                                    
  public ThreadSweeper( ClientManager clientMgr )
  {
    super( "Sweeper" ) ;
    mClientManager = clientMgr;
  }
  
    
  public void run()
  {
    while( true )
    {
      // wait needs this object's monitor; cleanup also runs while the monitor is held.
      synchronized( this )
      {
        try
        {
          // Wakes after five seconds, on notify, or on interrupt; each wake runs one cleanup, and
          // the loop never ends.
          wait( 5 * ONE_SEC ) ;
        }
        catch( InterruptedException e )
        {
        }

        mClientManager.cleanup() ;
      }
    }
  }
}

package oracle.jbo.kava;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.jbo.ApplicationModuleHome;

import org.omg.CORBA.NO_IMPLEMENT;

public class KavaVBCli
{

  //---------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------  
  public static final int NUM_CONNECT_ATTEMPTS = 100;


  public KavaVBCli()
  {        
  }
  
  /**
    * Helper function to get the AppModule home from the JNDI lookup,
    * retrying while the lookup fails with a CORBA NO_IMPLEMENT root cause.
    */
    public static ApplicationModuleHome createAMHome( Context initialContext, 
													String homeName )
		    throws Exception  
    {
				int  attempts = 0 ;
 
				//  Retry up to NUM_CONNECT_ATTEMPTS times, one second apart.
				while( true )
				{
		    	try
		    	{
						return (ApplicationModuleHome)
								initialContext.lookup( homeName ) ; 
		    	}
					catch ( NamingException ne )
		    	{
						// Only a NO_IMPLEMENT root cause is retried; every other naming failure is
						// rethrown at once.
						java.lang.Throwable t=ne.getRootCause();
			    	if ( t != null && t instanceof NO_IMPLEMENT )
						{
			    		attempts ++; 
			    		// After 100 failed lookups the last NamingException is thrown, after up to
			    		// 99 one-second waits.
			    		if (attempts >= NUM_CONNECT_ATTEMPTS) 
							throw ne ; 
			    		// An interrupted sleep is ignored and the retry continues.
			    		try { Thread.sleep(1000); } catch (Exception ie) { } 
			    	}
						else 
							throw ne ;                      	  
		    	} 
	    	}
    }  

    public static void exitServer(String amDefName, String serverHost)
    {
    }
}

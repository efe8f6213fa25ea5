/*
 * Implements the design-time UI callback interface on the console: message and error callbacks
 * print to standard output, while connection, refresh, beep and model-creation callbacks do
 * nothing.
 */
package oracle.jbo.kava;

import java.sql.Connection;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboUIListener;

public class KavaUIListener implements JboUIListener
{
	public int messageBox( String title, String msg, int window,
						   int type )
	{
		System.out.println( "##### Message: " + title );
		System.out.println( "   " + msg );
		// Reports 0 as the chosen button, without waiting for input and whatever window or type
		// was requested.
		return 0; 
	};
	
	public void errorMessageBox( String msg, Throwable ex )
	{
		System.out.println( "##### Errror: " + msg );
		// The stack trace goes to standard error, not standard output, so its lines can appear
		// apart from the printed message.
		ex.printStackTrace();
	}
	
	public Connection getConnection( JboApplication aModel, String appName )
	{
		// Supplies no connection, so callers get null.
		return null;
	}
	
	public void updateUI()
	{
	}
	
	public void beep()
	{
	}
	
	public void createBOM( JboApplication aModel )
	{
	
	}
}

/*
 * Sends one plain-text mail over SMTP through sun.net.smtp.SmtpClient. The setters fill in sender,
 * recipients, subject and server, then startMail opens the connection, registers the envelope
 * addresses and writes the header block. The print methods and printFile append body text to the
 * stream startMail opened, also writing it to System.out when echo is on. endMail completes the
 * message, so calls must run in the order setters, startMail, body, endMail.
 */
package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import sun.net.smtp.SmtpClient;

/**
* This class sends mail
 */
public class XMail
{
	/**
	 * When true, every body line is also written to System.out.
	 */
	boolean mEcho = false;
	PrintStream mOutStream = null;
	SmtpClient mClient = null;
	String mFrom = "";
	String mTo = "";
	String mCC = "";
	String mSubject = "";
	String mMailSrv = null;
	
	
	private void init()
	{
		mEcho = false;
		mOutStream = null;
		mClient = null;
		mFrom = "";
		mTo = "";
		mCC = "";
		mSubject = "";
		mMailSrv = null;
	}
	
	public XMail()
	{
		init();
	}
	
	public void setEcho(boolean echo)
	{
		mEcho = echo;
	}
	
	public String getFrom() 
	{
		return(mFrom);
	}
	
	public void setFrom(String from) 
	{
		mFrom = from;
	}

	public String getTo() 
	{
		return(mTo);
	}
	
	public void setTo(String to) 
	{
		mTo = to;
	}
	
	public String getCC() 
	{
		return(mCC);
	}
	
	public void setCC(String cc) 
	{
		mCC = cc;
	}

	public String getSubject() 
	{
		return(mSubject);
	}
	
	public void setSubject(String subject) 
	{
		mSubject = subject;
	}

	public String getMailServer() 
	{
		return(mMailSrv);
	}
	
	public void setMailServer(String server) 
	{
		mMailSrv = server;
	}

   public PrintStream getOutStream()
   {
      return(mOutStream);
   }
        
	public void startMail() throws IOException, UnknownHostException
	{
		// Without a configured server, the local host is used as the SMTP server
		if (mMailSrv == null)
		{
			mClient = new SmtpClient(InetAddress.getLocalHost().getHostName());
		}
		else
		{
			mClient = new SmtpClient(mMailSrv);
		}
		
		mClient.from(mFrom);
		mClient.to(mTo);
		// A non-empty CC is registered as a second envelope recipient, so the server delivers to
		// it too.
		if ((mCC != null) && (mCC.length() > 0))
			mClient.to(mCC);
		mOutStream = mClient.startMessage();
		mOutStream.println("Subject: " + mSubject);
		mOutStream.println("To: " + mTo);
		if ((mCC != null) && (mCC.length() > 0))
			mOutStream.println("CC: " + mCC);
		// The empty line ends the header block; body lines printed before it would be read as
		// headers.
		mOutStream.println("");
	}
	
	/**
	 * Closing the message stream finishes the message data before the server connection is closed.
	 */
	public void endMail() throws IOException
	{
		if(mEcho)
			System.out.flush();

		mOutStream.flush();
		mOutStream.close();
		mClient.closeServer();
	}

	public void print(String msg) 
	{
		if(mEcho) 
			System.out.print(msg);
		mOutStream.print(msg);
	}

   public void println(String msg)
   {
      if(mEcho) 
         System.out.println(msg);
      mOutStream.println(msg);
   }
   
   /**
    * Each line goes through println, so echo applies and every line, including the last, ends with
    * a line separator.
    */
   public void printFile(String fileName) throws IOException
   {
      BufferedReader in = new BufferedReader(new FileReader(new File(fileName)));
      String msg;
      
      while((msg = in.readLine()) != null)
      {
         println(msg);
      }
      in.close();
   }
   
}

/*
 * Runs HTTP-level web tests from the command line. After it reads the web server flags and the
 * inherited options, it loads an XML resource named after the concrete class, sends each listed
 * request as a raw GET or POST over a socket, and writes the response text to the inherited data
 * writer. Cookies from responses are kept in one table and sent with every later request. When the
 * run ends, the output file is renamed, converted from HTML to XML, and then passed through the
 * XSL stylesheet named by the last Test element read, if it named one. runSingleTest must
 * therefore finish before convertOutFileToXML, because it fills both the output and xslName.
 */
package oracle.jbo.kava;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.test.util.QAUtilities;
import oracle.jbo.test.util.WebTestUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebTestBase extends KavaCliBase
{
  /**
   * Filled only by readSettings; nothing else in this class reads it.
   */
  Properties            config;
  DOMParser             parser;
  /**
   * URL-encoded form body for POST requests, built by cleanUrlParam, prepAdd and addParam; it
   * always begins with "&" once set.
   */
  String                mUrlParam;
  String                mWebserverName;
  String                mWebserverHost;
  String                mWebserverPort;
  /**
   * Stylesheet path from the current Test element's xsl attribute, or null; convertOutFileToXML
   * uses whatever value the last Test left.
   */
  String                xslName;
  /**
   * Prefixes that procArg matches against arguments; their positions must match the FLGINDX_
   * constants used in its switch.
   */
  public String[]       flags;

  /**
   * Indexes into flags and case labels in procArg, so reordering the array without changing these
   * misroutes values.
   */
  public static final int FLGINDX_WEBSERVERNAME              = 0;
  public static final int FLGINDX_WEBSERVERHOST              = 1;
  public static final int FLGINDX_WEBSERVERPORT              = 2;

  /**
   * The name defaults to empty, so the "ias" cookie-in-path branch of runSingleTest runs only when
   * -WEBSERVERNAME sets it.
   */
  private void init()
  {
      config = null;
      parser  = JboXMLUtil.createDOMParser( false );
      mUrlParam = null;
      mWebserverName = "";
      mWebserverHost = "localhost";
      mWebserverPort = "8182";
      xslName = null;

      flags = new String[] {"-WEBSERVERNAME","-WEBSERVERHOST","-WEBSERVERPORT"};
  }

  /**
   * Steps run in a fixed order: the inherited flags, then each argument, then the required session
   * class check, the connect string, the ADF context, the writer and finally the test. Any
   * exception is printed and logged, the writer is closed, and the process exits with status 1.
   */
  public void procArgv( String[] argv)
  {
      Diagnostic.println("procArgv starting....");
      try
      {
          getFlags();

          if (argv.length == 0)
          {
              showUsage(null);
              System.exit(1);
          }

          // An argument no handler accepts only triggers showUsage; the loop goes on with the next
          // argument.
          for (int i = 0; i < argv.length; i++)
        if (!procArg(argv[i]))
          showUsage(argv[i]);

          if (sessionInfoClassName == null || sessionInfoClassName.length() == 0)
        throw new KavaException("No MT server class specified");

          parseConnectString();
          initADFContext();

          long startTime = System.currentTimeMillis();
          openWriter();
          doProcess();
          documentTime(startTime,System.currentTimeMillis());
      }
      catch(Exception ex)
      {
          ex.printStackTrace();
          log(ex);
          closeWriter();
          System.exit(1);
      }

      closeWriter();

      Diagnostic.println("procArgv completed.");
  }

  /**
  * Processes an argument.
  * <p> Checks if a single argument is one of the web server flags
  *       and stores its value.
  *       If not, it tries to process the single argument with super.procArg().
  */
  public boolean procArg(String arg)
  {
    boolean argProcessed = false;
    int i;
    // Matching is by case-sensitive prefix, and the first flag in array order wins, e.g.
    // "-WEBSERVERPORT9090" stops at index 2.
    for (i = 0; i < flags.length; i++)
    {
      if (arg.startsWith(flags[i]))
      {
        argProcessed = true;
        break;
      }
    }

    if (!argProcessed)
    {
      argProcessed = super.procArg(arg);
    }
    else
    {
      // The value is everything after the prefix, so "-WEBSERVERPORT9090" stores "9090", and a
      // bare flag stores "".
      int index = flags[i].length();
      switch (i)
      {
        case FLGINDX_WEBSERVERNAME:
          mWebserverName = arg.substring(index);
          Diagnostic.println(": '"+mWebserverName+"'");
          break;

        case FLGINDX_WEBSERVERHOST:
          mWebserverHost = arg.substring(index);
          Diagnostic.println(": '"+mWebserverHost+"'");
          break;

        case FLGINDX_WEBSERVERPORT:
          mWebserverPort = arg.substring(index);
          Diagnostic.println(": '"+mWebserverPort+"'");
          break;
        default:
      	// do nothing
      }
    }
    return argProcessed;
  }

  private void cleanUrlParam ()
  {
    // Resetting to exactly "&" keeps prepAdd from adding a second separator before the first
    // parameter.
    mUrlParam = "&";
  }

  /**
   * "&" is left as it is, and a longer string gets "&" appended. After cleanUrlParam, adding a=1
   * and then b=2 gives "&a=1" and then "&a=1&b=2".
   */
  private void prepAdd()
  {
    if (mUrlParam == null)
    {
       mUrlParam = new String("&");
    }
    else if (mUrlParam.length() > 1)
    {
       mUrlParam +="&";
    }
  }
  /**
   * Uses the one-argument URLEncoder.encode, which encodes with the platform default charset and
   * turns spaces into "+".
   */
  public void addParam (String name, String value)
  {
    prepAdd();
    mUrlParam +=  URLEncoder.encode(name) + "=" +URLEncoder.encode(value);
  }

  /*  FORMAT
  Cookie: name1=value1; name2=value2
  Cookie: name3=value3"\r\n"
  Host: www.host.example
  User-Agent: Mozilla/4.7
  */

  public String getCookieRequestHeader(Hashtable aCookieHash)
  {
    // An empty table yields "", so no header line is written. Otherwise the result is one line
    // such as "Cookie: a=1;b=2\r\n".
    String aBaseString = internalGetCookieRequestHeader(aCookieHash);

    if (aBaseString.length() > 0)
    {
      aBaseString = "Cookie: " + aBaseString + "\r\n";
    }
    return aBaseString;
  }

  /**
   * Pairs are joined with ";" and no space, in Hashtable enumeration order rather than insertion
   * order.
   */
  public String internalGetCookieRequestHeader(Hashtable aCookieHash)
  {
    String aBaseString = "";

    Enumeration aKeys = aCookieHash.keys();
    while (aKeys.hasMoreElements())
    {
      String aName = (String) aKeys.nextElement();

      if (aBaseString.length() > 0)
          { aBaseString = aBaseString + ";"; }
      aBaseString = aBaseString   + aName;
      aBaseString = aBaseString   + "=";
      aBaseString = aBaseString   + (String)aCookieHash.get(aName);
    }
    return aBaseString;
  }

  /* FORMAT
  HTTP/1.1 200 OK"\r\n"
  Set-Cookie: name4=value4; name5=value5
  Set-Cookie: name6=value6
  Content-type: text/html"\r\n"
  "\r\n"
  <data here with possible "\r\n" within....>
  */
  public void saveCookieResponseHeader( Hashtable aCookieHash, String aInputLine )
  {
      aInputLine.trim();

      // The 12-character prefix "Set-Cookie: " is compared case-insensitively, space included; all
      // other header lines are ignored.
      if (aInputLine.regionMatches(true, 0, "Set-Cookie: ", 0, 12))
      {
         String aTempLine = (aInputLine.substring("Set-Cookie: ".length()).trim());
         // Splitting on both ';' and space means a value containing a space is cut at the space.
         // Tokens without '=' are dropped, such as a bare "Secure".
         StringTokenizer st = new StringTokenizer(aTempLine, "; ");

         while (st.hasMoreElements())
         {
             String s = st.nextToken();
             int pos = s.indexOf('=');  // look for '=' indicating a name/value pair

             if (pos != -1)
             {
          String aName = s.substring(0,pos);
          String aValue = s.substring(pos+1);
          aName = aName.trim();
          aValue = aValue.trim();

          // Path and Version attributes are skipped, but other attributes with '=' are stored like
          // cookies. A repeated name overwrites the earlier value.
          if (!aName.equalsIgnoreCase("Path") && !aName.equalsIgnoreCase("Version"))
            aCookieHash.put(aName, aValue);
             }
         }
         return;
      }
  }

  /**
   * Needs mUrlParam to be non-null, as runSingleTest ensures through cleanUrlParam and addParam. A
   * non-numeric port string throws NumberFormatException.
   */
  public void postPageData (Hashtable aCookieHash, String aHostName, String sPort, String aFileString) throws Exception
  {
    Integer PortInt = new Integer(sPort);
    int aPort = PortInt.intValue();

    Socket sock = new Socket(aHostName, aPort);
    OutputStream out = sock.getOutputStream();
    PrintWriter wout = new PrintWriter(new OutputStreamWriter(out));

    wout.print("POST " +  aFileString + " HTTP/1.1\r\n"); //HTTP/1.1 protocol.
    wout.print("User-Agent: JSP Tester\r\n");
    wout.print("host: localhost \r\n");
    wout.print("Connection: close\r\n");
    wout.print("accept: */*\r\n");
    wout.print("Content-Type: application/x-www-form-urlencoded\r\n");
    // The length counts the characters of mUrlParam; the body is then written with println, so its
    // trailing line separator is outside that count.
    wout.print("Content-Length: "+ mUrlParam.length() + "\r\n");

    String cookies = getCookieRequestHeader(aCookieHash);
    // getCookieRequestHeader never returns null, so an empty string simply prints nothing here.
    if(cookies != null)
       wout.print(cookies);

    wout.print("\r\n");
    wout.println(mUrlParam);
    wout.flush();

    InputStream in = sock.getInputStream();
    BufferedReader bin = new BufferedReader(new InputStreamReader(in));
    String inputLine = bin.readLine();

    boolean header = false;
    boolean html = false;
    boolean cBody = false;

    // Lines before one starting with "<HTML>" (case-insensitive) go to cookie parsing. From that
    // line on, lines are written until the "</HTML>" line. The html flag stays set, so lines after
    // the closing tag are neither written nor parsed.
    while (inputLine != null)
    {
         if (inputLine.equals(""))
                 header = true;
         if (inputLine.toUpperCase().startsWith("<HTML>"))
                 html = true;
         if (html)
         {
        if (cBody == false)
           dataWriter.writeln(inputLine);
         }
         else
        saveCookieResponseHeader( aCookieHash, inputLine );
             // The closing-tag line itself is still written, because cBody is tested before it is
             // set.
             if (inputLine.toUpperCase().startsWith("</HTML>"))
         cBody = true;

                 inputLine = bin.readLine();
    }
    sock.close();
  }

  /**
   * Sends the same headers as postPageData but no body. The response is split at the first empty
   * line: lines before it feed cookie parsing, and that line and all later ones are written out.
   */
  public void getPageData (Hashtable aCookieHash, String aHostName, String sPort, String aFileString) throws Exception
  {

    Integer PortInt = new Integer(sPort);
    int aPort = PortInt.intValue();
    Socket sock = new Socket(aHostName, aPort);

    OutputStream out = sock.getOutputStream();
    PrintWriter wout = new PrintWriter(new OutputStreamWriter(out));

    wout.print("GET " + aFileString + " HTTP/1.1 \r\n"); //Http 1.1 protocol.
    wout.print("User-Agent: JSP Tester\r\n");
    wout.print("host: localhost \r\n");
    wout.print("Connection: close\r\n");
    wout.print("accept: */*\r\n");

    String cookies = getCookieRequestHeader(aCookieHash);
    if(cookies != null)
       wout.print(cookies);

    // println after "\r\n" ends the header block with a blank line, followed by the platform line
    // separator.
    wout.println("\r\n");
    wout.flush();

    InputStream in = sock.getInputStream();
    BufferedReader bin = new BufferedReader(new InputStreamReader(in));
    String inputLine = bin.readLine();

    boolean header = false;

    while (inputLine != null)
    {
      if (inputLine.equals(""))
         header = true;

      if (header)
         dataWriter.writeln(inputLine);
      else
         saveCookieResponseHeader( aCookieHash, inputLine );

      inputLine = bin.readLine();
    }
    sock.close();
  }

  /**
   * Loads webtest.properties through the system class loader and throws RuntimeException if it is
   * absent. The host and port it reads are only logged; runSingleTest uses the flag fields
   * instead.
   */
  protected void readSettings() throws Exception
  {
    config = new Properties();

    String propFileName = "webtest.properties";
    InputStream aInputStream = ClassLoader.getSystemResourceAsStream(propFileName);
    if (aInputStream == null)
    {
        throw new RuntimeException("Could not locate runtime property file:"+propFileName);
    }
    config.load(aInputStream);

    String sHost = (String) config.get("serverName");
    String sPort = (String) config.get("serverPort");

    Diagnostic.println("***** In ReadSetting()");
    Diagnostic.println ("***** sHost: "+ sHost);
    Diagnostic.println ("***** sPort: "+ sPort);
    aInputStream.close();
  }

  /**
   * The resource path comes from the runtime class name, e.g. a.b.FooTest becomes a/b/FooTest.xml.
   * Each Test element must carry name, FileUrl and Request attributes, or getNamedItem returns
   * null and a NullPointerException follows. The single cookie table carries cookies from earlier
   * responses into later requests.
   */
  protected void runSingleTest() throws Exception
  {
    InputStream aInputStream = null;

    String sRequest = null;
    String sFileName = null;
    String sUrlName = null;
    String  sNoParams = null;

    String sHost = mWebserverHost;
    String sPort = mWebserverPort;
    Hashtable aCookieHash = new Hashtable();

    String sValue = null;

    Diagnostic.println ("***** sHost: "+ sHost);
    Diagnostic.println ("***** sPort: "+ sPort);

    sFileName = getClass().getName().replace('.', '/');
    sFileName += ".xml";

    dataWriter.writeln("start test: "+sFileName);

    Diagnostic.println ("***** sFileName: " + sFileName);

    try
    {
        aInputStream = ClassLoader.getSystemResourceAsStream( sFileName );

        NodeList aTest =  null;

          if ( aInputStream != null )
      {
            parser.parse( aInputStream );

      XMLDocument aDocument = parser.getDocument();
      Element aDocElement = aDocument.getDocumentElement();
      aTest = aDocElement.getElementsByTagName("Test");

      aInputStream.close();

      for ( int i = 0; i < aTest.getLength(); i++ )
      {

                  sUrlName =aTest.item(i).getAttributes().getNamedItem("name").getNodeValue();
                  sFileName=aTest.item(i).getAttributes().getNamedItem("FileUrl").getNodeValue();
                  sRequest = aTest.item(i).getAttributes().getNamedItem("Request").getNodeValue();

                  if (aTest.item(i).getAttributes().getNamedItem("xsl") != null)
                  {
              xslName= aTest.item(i).getAttributes().getNamedItem("xsl").getNodeValue();
              Diagnostic.println("*** XSL StyleSheet = "+this.xslName);
                  }
                else
                  xslName = null;

                  Diagnostic.println ("*** Req = "+sRequest);


            // For the "ias" server name, cookies are also appended to the request path, e.g.
            // "/app/page.jsp; JSESSIONID=abc".
            if (mWebserverName.equalsIgnoreCase("ias"))
                {
              String aCookieString = this.internalGetCookieRequestHeader(aCookieHash);

                        if (aCookieString.length() > 0)
              {
                sFileName  = sFileName + "; " + this.internalGetCookieRequestHeader(aCookieHash);
              }
                }

            if (sRequest.equals("POST"))
                {
                  // No_Params gives the count N, and attributes Params1 to ParamsN each hold
                  // "name=value", split at the first "=". "user=a=b" gives name "user" and value
                  // "a=b". A value without "=" makes substring(0,-1) throw.
                  sNoParams=aTest.item(i).getAttributes().getNamedItem("No_Params").getNodeValue();
                  this.cleanUrlParam();
                  for (int x=0; x < Integer.parseInt(sNoParams); x++)
                {
                      String sParam = "Params"+(x+1);
                       sValue=aTest.item(i).getAttributes().getNamedItem(sParam).getNodeValue();
                       int yIndex = sValue.indexOf("=",0);
                    this.addParam(sValue.substring(0,yIndex),sValue.substring(yIndex+1,sValue.length()));
                }
                  this.postPageData( aCookieHash, sHost,sPort,sFileName);
            }
            // The comparison is case-sensitive, so any other Request value sends nothing for that
            // Test.
            if (sRequest.equals("GET"))
                   this.getPageData( aCookieHash, sHost,sPort,sFileName);
          }
           }
      else
      {
              // A missing resource does not throw; the message goes into the output file instead.
              Diagnostic.println("Failed to create InputStream for the xml parser.");
              dataWriter.writeln("Failed to create InputStream for the xml parser.");
          }
    }
    catch ( Exception e )
    {
        throw e;
    }
  }

  /**
  * Returns filename of the file to be written with the test's
  * output data.
  * @return filename of output file
  */
  public String getOutFileName()
  {
      // Built once and cached. The path is the base directory plus the package segments and the
      // server name, with ".out" or ".ou3" for 3-tier runs. Base /t, class a.b.C and server S give
      // /t/a/b/S.out, and dots in the server name become nested directories.
      if (outFileName == null || outFileName.length() == 0)
      {
          StringBuffer sb = new StringBuffer( QAUtilities.getJboTestoutBaseDir() );
          String shortServerName = sessionInfoClassName.substring( sessionInfoClassName.lastIndexOf('.')+1);
          String className = getClass().getName();
          String packageName = className.substring(0,className.lastIndexOf('.'));
          String serverName = getServerName();
          StringTokenizer strToken = new StringTokenizer( packageName+ "."+serverName, ".");
          while( strToken.hasMoreTokens())
          {
              sb.append( File.separator );
              sb.append( strToken.nextToken());
          }
          if (!runIn3Tier)
          {
              sb.append( ".out");
          }
          else
          {
              sb.append( ".ou3");
          }
          outFileName = sb.toString();
          System.out.println("outFileName = " + outFileName);
          System.out.println(shortServerName);
          System.out.println(className);
          System.out.println(packageName);
          System.out.println(serverName);
          System.out.println(outFileName);
      }
      return outFileName;
  }

  /**
   * The writer is closed before conversion so the output file is complete on disk when it is
   * renamed.
   */
  public void doProcess() throws Exception
  {
    runSingleTest();
    closeWriter();
    convertOutFileToXML(getOutFileName());
  }

  URL createURL( String sName )
  {
    URL  aUrl = null;
    try
    {
      aUrl = new URL(sName);
    }
    catch(MalformedURLException ex)
    {
        File aFile = new File( sName );
        try
        {
            String name = aFile.getAbsolutePath();
            String fileSep = System.getProperty("file.separator");
            if (fileSep.length() == 1)
            {
                char ch = fileSep.charAt(0);
                if ( ch != '/')
                    name = name.replace( ch, '/' );
                if (name.charAt(0) != '/')
                    name = '/' + name;
            }

            String fileName = "file://"+name;

            aUrl = new URL( fileName );
        }
        catch (MalformedURLException ex2)
        {
            System.out.println("Cannot create url for: " + sName);
            System.exit(0);
        }
    }
    return aUrl;
  }

  /**
   * A null stylesheet leaves the converted XML untouched. Otherwise the stylesheet's output
   * replaces the input file.
   */
  public void translateUsingXsl(String aInput, String aXsl) throws Exception
  {
  	try
  	{
      if (aXsl == null)
      {
          return;
      }
      DOMParser xslParser = JboXMLUtil.createDOMParser( true );
      URL aXslUrl = createURL(aXsl);

      xslParser.parse(aXslUrl);
      XMLDocument aXslDocument = xslParser.getDocument();

      if( aXslDocument != null)
      {
            Diagnostic.println("Opened XSL Input file:" + aXsl);
      }
      // The parser is reused, so the stylesheet document must be taken before this second parse.
      xslParser.parse( createURL(aInput) );
      XMLDocument aInputDocument = xslParser.getDocument();

      XSLStylesheet aXslStyleSheet = new XSLStylesheet(aXslDocument,aXslUrl);

      XSLProcessor aXslProc = new XSLProcessor();
      aXslProc.showWarnings(true);
      aXslProc.setErrorStream(System.err);
      // The input is fully parsed into memory before FileOutputStream truncates that same file.
      aXslProc.processXSL(aXslStyleSheet,aInputDocument).print(new FileOutputStream(aInput));
    }
    catch (Exception e)
    {
        e.printStackTrace();
        throw e;
    }
  }
  /**
   * Renames the raw output to name+".1", converts that copy into XML at the original name, and
   * then applies the stylesheet to the result.
   */
  void convertOutFileToXML( String aFileName ) throws Exception
  {
    try
    {
        File aFileObj = new File(aFileName);
        String aNewFileName = new String(aFileName+".1");
        aFileObj.renameTo(new File(aNewFileName));

        new WebTestUtil().convertHtmlToXml(aNewFileName, aFileName);

        translateUsingXsl(aFileName,this.xslName);
    }
    catch ( Exception e )
    {
      throw e;
    }
  }

  /**
   * init runs after the superclass constructor, so these defaults are in place before procArgv
   * reads any argument.
   */
  public WebTestBase()
  {
      super();
      init();
  }
}

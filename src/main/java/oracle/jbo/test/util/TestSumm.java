/*
 * Builds an HTML test report and a run identifier from one test run. main reads the run settings
 * from the command line into static fields, and the constructor resolves the file paths and opens
 * three HTML outputs. summarize first scans the raw results file to fill in the JVM, JDBC and
 * database details, then writes the summary pages. It then derives the KAVA_ID key from those
 * details and passes everything to KavaWriter.WriteResults before finishing and closing the HTML
 * files. The static fields hold the state between these steps, so the scan must run before
 * writeSummary and before the KAVA_ID is built.
 */
package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.StringTokenizer;

/**
**************************************************************************
This class does the following:

  Open summary file from JBTestRunner in the results path of this project
  Write lines to stdout
  Strip down contents to write to the HTML doc
  Write overall summary line at end of input file

**************************************************************************
*/
public class TestSumm {

   /**
    * Bare file names that the constructor turns into full paths in the results directory; they are
    * static and are reassigned there.
    */
   public static String KVTResults = "kavaout.txt";
   public static String KVTextSumm = "TestSummary.txt";
   public static String KVTextDiff = "testdiffs.out";
   /**
    * Output page names, resolved against resultsPath; the two summary names also form the links
    * passed to KavaWriter.WriteResults.
    */
   public static final String htmlFileName = "TestSummary.html";
   public static final String htmlFailedFileName = "FailedTests.html";
   public static final String htmlDiffFileName = "testdiffs.html";

   /**
    * Heading levels passed to HTMLFile.writeHeading; h3Level is not used in the code shown.
    */
   public static final int h1Level = 3;
   public static final int h2Level = 4;
   public static final int h3Level = 6;

   static String resultsPath;
   /**
    * Autoflushing writer on System.out, used only by outPrintLn.
    */
   PrintWriter outFile;
   PrintWriter errFile;
   PrintWriter totFile;
   HTMLFile htmlFile;
   HTMLFile htmlFailedFile;
   HTMLFile htmlDiffFile;
   /**
    * Reused for the results, summary and diff files in turn; each new open replaces the previous
    * reader.
    */
   BufferedReader inFile;
   //INPUT VARIABLES-------------------------------------------------
   static String sBuildNumber;
   static String KAVA_ID;
   static int iTotal = 0;
   static int iTotalPass = 0;
   static int iTotalFail = 0;
   /**
    * "XX" means the value was not found yet; summarize tests DB_pver and DB_pname for it to decide
    * whether to query the database.
    */
   static String WebRoot = "XX";
   static String JDBC_ver = "XX";
   static String JDBC_type = "XX";
   static String DB_prod = "XX";
   static String DB_pname = "XX";
   static String DB_pver = "XX";
   /** this value gets assigned in main */
   static String DB_os = "XX";
   static String  Client_Mach = "XX";
   static String  Client_OS = "XX";
   static String  DB_Mach = "XX";
   static String  jdkver = "XX";
   static String  jdktype = "XX";
   static String  Deploy_Platform = "XX";
   static String  WebServerName = "XX";
   static String WebTestType = "XX";
   /**
    * An empty string means no config suffix; only a non-empty value is appended to KAVA_ID.
    */
   static String CFG = "";
   static String Notes = "XX";
   static java.sql.Timestamp StartTime;
   static java.sql.Timestamp EarliestStartTime;
   static String JDBC_Port = "XX";
   static String Sid = "XX";
   static String Username = "XX";
   static String Password = "XX";
   //----------------------------------------------------------------
   static java.sql.Timestamp EndTime;
   /**
    * Millisecond times used for the runtime: end is taken when main starts and start comes from
    * argument 7 in seconds.
    */
   static long EndTimeLong;
   static long StartTimeLong;

   TestSumm(String [] args) throws IOException, IllegalArgumentException {

        // Replaces the JVM system properties with the project property file before the results
        // path is read.
        System.setProperties(QAUtilities.getPropertyFile());
        resultsPath = QAUtilities.getResultsPath();
        // These statics are prefixed in place, so a second construction in the same JVM would
        // prepend the path again; the class is built once, from main.
        KVTResults = resultsPath+KVTResults;
        KVTextSumm = resultsPath+KVTextSumm;
        KVTextDiff = resultsPath+KVTextDiff;
        System.out.println("KVTResults: "+KVTResults);
        System.out.println("KVTextSumm: "+KVTextSumm);
        System.out.println("KVTextDiff: "+KVTextDiff);
        outFile = new PrintWriter(System.out, true);

        htmlFile = new HTMLFile( resultsPath+htmlFileName,
                                        "Summary of jbo Test Results" );

        htmlFailedFile = new HTMLFile( resultsPath+htmlFailedFileName,
                                        "Summary of jbo Failed Tests" );

        htmlDiffFile = new HTMLFile( resultsPath+htmlDiffFileName,
                                        "Summary of jbo Test Diffs" );

    }



    void summarize() throws FileNotFoundException, IOException{

        // Fills the configuration statics from the results file; if the file is not valid they
        // keep their "XX" defaults and the report shows those.
        if ( QAUtilities.isValidInputFile( KVTResults ) )
            doKavaTests();

        // Runtime in whole seconds, e.g. 3725000 ms gives 3725.
        long diff = (EndTimeLong - StartTimeLong)/1000;
        // The same pass/fail pair fills all three pairs, so the three sets of percentages come out
        // equal.
        writeSummary( iTotalPass ,iTotalFail
                  , iTotalPass ,iTotalFail
                  , iTotalPass ,iTotalFail
                  , diff               , true );
        KavaWriter kw = new KavaWriter();
        String sOS = "", sWebServ="";
        String sOSMap = "XX";
        String sWebTest;
        // Maps the client OS name from the results file to a short code; any other name stays
        // "XX".
        if (Client_OS.equals("Windows NT") )
            sOSMap = "NT";
        else if (Client_OS.equals("MSWin32") )
            sOSMap = "WIN";
        else if (Client_OS.equals("Solaris") )
            sOSMap = "SOL";
        else if (Client_OS.equals("Linux") )
            sOSMap = "LNX";

        // Only these three server names make a web run with prefix "W_" plus the test type;
        // anything else is a "K" run with no server code.
        if (WebServerName.equals("apache") || WebServerName.equals("tomcat") || WebServerName.equals("ias"))
        {
            if (WebServerName.equals("tomcat") )
                sWebServ = "TOM";
            else if (WebServerName.equals("apache"))
                sWebServ = "APA";
            else if (WebServerName.equals("ias"))
                sWebServ = "IAS";

            sWebTest = "W";
            KAVA_ID = sWebTest + "_"+ WebTestType;
        }
        else
        {
            sWebTest = "K";
            KAVA_ID = sWebTest;
        }

        // Adds the OS code and the JVM version cut to two parts, e.g. "1.4.2" becomes "1.4",
        // giving "W_JSP_LNX_1.4".
        KAVA_ID = KAVA_ID + "_"+sOSMap  + "_" + removeLastDecimal(extractVersionNumber(jdkver));
        // Appends one vendor letter and replaces jdktype with a normalized name; writeSummary has
        // already printed the raw vendor string.
        if (jdkver.startsWith("1.1") ){
            KAVA_ID = KAVA_ID + "S";
            jdktype = "sun";
        }else{
            if ( (jdktype.indexOf( "Oracle" ) != -1) || (jdktype.indexOf( "odv" )  != -1))   {
                KAVA_ID = KAVA_ID + "F";
                jdktype = "ferrari";
            }else{
                KAVA_ID = KAVA_ID + "C";
                jdktype = "classic";
            }
        }

        String sJDBCVer = JDBC_ver;
        StringTokenizer st = new StringTokenizer( sJDBCVer, "." );
        String sJDBCTmp = "";
        while ( st.hasMoreTokens() )
            sJDBCTmp = sJDBCTmp + st.nextToken();

        // Swapping zeros for spaces and trimming drops only leading and trailing zeros; inner ones
        // come back on the next line. For example "1010" becomes "1 1 ", trims to "1 1", and ends
        // as "101".
        sJDBCTmp = sJDBCTmp.replace( '0',' ' ).trim();
        sJDBCTmp = sJDBCTmp.replace( ' ','0' );
        KAVA_ID = KAVA_ID + "_" + sJDBCTmp;
        // A driver type containing "POLITE" adds nothing; any other type is appended after the
        // version digits, e.g. "_9201thin".
        if ( JDBC_type.indexOf( "POLITE" ) != -1 )
            KAVA_ID = KAVA_ID + "";
        else
            KAVA_ID = KAVA_ID + JDBC_type;

        // The version was not found in the results file, so it is looked up through KavaWriter
        // with the connection arguments from main.
        if (DB_pver.equals("XX"))
        {
            //the DB version was not found in the results file, so ask the database
            DB_pver = KavaWriter.FindDBVer(DB_Mach, JDBC_Port, Sid, Username, Password);
            DB_pver = extractVersionNumber(DB_pver); //keep only the version number
        }
        // Same dot and zero stripping as for the JDBC version, applied to the database version.
        sJDBCTmp = DB_pver;
        st = new StringTokenizer( sJDBCTmp, "." );
        sJDBCTmp = "";
        while ( st.hasMoreTokens() )
            sJDBCTmp = sJDBCTmp + st.nextToken();
        sJDBCTmp = sJDBCTmp.replace( '0',' ' ).trim();
        sJDBCTmp = sJDBCTmp.replace( ' ','0' );
        KAVA_ID = KAVA_ID + "_" + sJDBCTmp;

        if (DB_pname.equals("XX"))
            DB_pname = KavaWriter.FindDBName(DB_Mach, JDBC_Port, Sid, Username, Password);   //last resort....

        // A product name containing "Lite" ends this part with "lite"; otherwise the database OS
        // code from argument 9 (default "XX") is used.
        if (DB_pname.indexOf( "Lite" ) != -1)  //DB lite case
           KAVA_ID = KAVA_ID + "lite";
        else
           KAVA_ID = KAVA_ID + DB_os;

        KAVA_ID = KAVA_ID + "_" + Deploy_Platform;

        if (sWebServ.equals("") && !sWebTest.equals("W") )
            sWebServ = "XX";    //put in a dummy place holder....

        // Only web runs get the server code, e.g. "_TOM"; for "K" runs sWebServ is left as "XX"
        // and not used.
        if (sWebTest.equals("W") )
            KAVA_ID = KAVA_ID + "_"+sWebServ;
        else if (sWebServ.equals(""))
            sWebServ = "XX";

        if (!CFG.equals(""))
            KAVA_ID = KAVA_ID + "_"+CFG;

        // Upper-casing at the end gives a fixed case; a full trace gives
        // "W_JSP_LNX_1.4C_9201THIN_9201SOL_<platform>_TOM".
        KAVA_ID = KAVA_ID.toUpperCase();

        System.out.println("KAVA_ID: "+KAVA_ID);

        System.out.println("JBO_BUILD: "+sBuildNumber);
        // Writes a one-line xcopy command that copies the result pages to a share folder named by
        // build number and KAVA_ID.
        BufferedWriter bw = new BufferedWriter(new FileWriter(new File(resultsPath+"results_to_qahost.txt")));
        bw.write("xcopy "+resultsPath+"*.html \\\\qahost.example\\qaweb\\qauser\\JBO_TEST_RES\\"+sBuildNumber+"\\"+KAVA_ID+"\\*.html\n");
        bw.close();
        System.out.println("JDBC: "+JDBC_ver+" "+JDBC_type);
        System.out.println("DB: "+DB_pver+" "+DB_pname);
        System.out.println("Client Mach: "+Client_Mach);
        System.out.println("jdkver: "+jdkver+" "+jdktype);
        System.out.println("DB Mach: "+DB_Mach);
        System.out.println("Deploy Platform: "+Deploy_Platform);
        System.out.println("Config_disc: "+CFG);
        System.out.println("Notes: "+Notes);
        System.out.println("Start time: "+ StartTime.toString());
        System.out.println("End time: "+EndTime.toString());
        System.out.println("Total: "+iTotal);
        System.out.println("TotalPass: "+iTotalPass);
        System.out.println("TotalFail: "+iTotalFail);
        System.out.println("OS: "+sOSMap);
        System.out.println("DB_OS: "+DB_os);
        System.out.println("WEB_TEST: "+WebTestType);
        System.out.println("WEB_SERV: "+WebServerName);
        System.out.println("JDBC_PORT: "+JDBC_Port);
        System.out.println("SID: "+ Sid);
        System.out.println("USR: "+Username);
        System.out.println("PASS: ****");

        // Base URL for this run, which matches the folder the xcopy command targets, so the links
        // point at the copied pages.
        String webRoot = WebRoot + sBuildNumber + "/" + KAVA_ID + "/";
        htmlFailedFile.writeLink(webRoot+"testdiffs.html","LINK to DIFF file testdiffs.html");
        // The third count is total minus failed minus passed, e.g. 100 - 5 - 90 = 5 tests counted
        // as not run.
        KavaWriter.WriteResults(KAVA_ID, sBuildNumber, iTotal,
                iTotalFail, iTotal-iTotalFail-iTotalPass, webRoot+htmlFileName, webRoot+htmlFailedFileName,
                sWebTest, JDBC_ver + " " + JDBC_type, jdkver+" "+jdktype,Deploy_Platform,  DB_pver + " " + DB_pname, CFG, Client_Mach,
                "", DB_Mach, Notes, StartTime, EndTime, sOSMap, DB_os,  WebTestType, WebServerName, JDBC_Port, Sid, Username, Password);
        // Each page is finished and then closed, and these are the last writes, after the diff
        // link added above.
        htmlFile.finish();
        htmlFailedFile.finish();
        htmlDiffFile.finish();
        htmlFile.close();
        htmlFailedFile.close();
        htmlDiffFile.close();
    }

    /**
     * Writes the configuration block, the pass lines from the text summary, the totals line and
     * the diff page. It reads static fields that processResults set earlier in the run.
     */
    void writeSummary( int jPassed, int jFailed
                     , int oPassed, int oFailed
                     , int cPassed, int cFailed
                     , long diff, boolean sqlDone )
           throws FileNotFoundException, IOException {

        int iTotal = jPassed + jFailed; // tests run; the total from the arguments stays in the static iTotal
        int oTotTests = oPassed + oFailed;
        int cTotTests = cPassed + cFailed;

        // percentages rounded to two decimals
        double PercentPassed = (int) (1.0*jPassed*10000/(iTotal)+.5);
        PercentPassed = PercentPassed/100;

        double oPercentPassed = (int) (1.0*oPassed*10000/(oTotTests)+.5);
        oPercentPassed = oPercentPassed/100;
        // Share of all tests covered by this pair; since every caller passes the same pair, this
        // is 100 when any tests ran.
        double oPercentRan = (int) (1.0*oTotTests*10000/(iTotal)+.5);
        oPercentRan = oPercentRan/100;


        double cPercentPassed = (int) (1.0*cPassed*10000/(cTotTests)+.5);
        cPercentPassed = cPercentPassed/100;
        double cPercentRan = (int) (1.0*cTotTests*10000/(iTotal)+.5);
        cPercentRan = cPercentRan/100;

        String  startDate = "XX";

        htmlFile.writeHeading( h1Level, "CONFIGURATION" );
        htmlFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/deploy_platform.html","Deploy Platform: "+Deploy_Platform);
        htmlFile.writeText( "WebServerName: "+WebServerName);
        htmlFile.writeText( "jdkver: "+jdkver+" "+jdktype);
        htmlFile.writeText( "JDBC: "+JDBC_ver+" "+JDBC_type);
        htmlFile.writeText( "Client Mach: "+Client_Mach);
        htmlFile.writeText( "DB: "+DB_pver+" "+DB_pname);
        htmlFile.writeText( "DB Mach: "+DB_Mach);
        htmlFile.writeText( "Notes: "+Notes);
        htmlFile.drawLine();

        htmlFailedFile.writeHeading( h1Level, "CONFIGURATION" );
        htmlFailedFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/deploy_platform.html","Deploy Platform: "+Deploy_Platform);
        htmlFailedFile.writeText("WebServerName: "+WebServerName);
        htmlFailedFile.writeText("jdkver: "+jdkver+" "+jdktype);
        htmlFailedFile.writeText( "JDBC: "+JDBC_ver+" "+JDBC_type);
        htmlFailedFile.writeText( "Client Mach: "+Client_Mach);
        htmlFailedFile.writeText( "DB: "+DB_pver+" "+DB_pname);
        htmlFailedFile.writeText( "DB Mach: "+DB_Mach);
        htmlFailedFile.writeText( "Notes: "+Notes);
        htmlFailedFile.drawLine();


        // Without a start time the heading shows "XX".
        if ( StartTime != null )
           startDate = "  Suite StartDate: " + StartTime.toString();
        htmlFile.writeHeading( h2Level, startDate );
        htmlFailedFile.writeHeading( h2Level, startDate );

        htmlFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/testcode.html","LINK TO TEST CODES");
        htmlFailedFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/testcode.html","LINK TO TEST CODES");

        String sLine;
        if ( QAUtilities.isValidInputFile( KVTextSumm ) ) {
            inFile = new BufferedReader( new FileReader( new File( KVTextSumm ) ) );
            while ( ( sLine = inFile.readLine() ) != null ){
                // Reading stops at the first dashed line, so the configuration block after it in
                // the text summary is left out.
                if ( sLine.indexOf( "-------------" ) != -1 )//strip out config header
                    break;
                htmlFile.writeText( sLine );
                // The failed-tests page gets every copied line except passed results and the start
                // and subtest count lines.
                if (sLine.indexOf( "PASSED (" ) == -1 &&
                 sLine.indexOf( "Started:" ) == -1 &&
                 sLine.indexOf( "SubTestsRun:" ) == -1){
                    htmlFailedFile.writeText( sLine );
                }


            }
        }
        htmlFile.drawLine();
        htmlFailedFile.drawLine();

        // Splits seconds into h/m/s, e.g. 3725 gives 1h, (3725-3600)/60 = 2m, and 5s.
        long hh = diff/(3600);
        long mm = (diff - hh*3600)/60;
        String PassString = "  Passed: ";
        String FailString = "  Failed: ";
        String tStr = "Tests run: " + iTotal + PassString + jPassed + FailString + jFailed +
                "  Percent Passed: " + PercentPassed + "%" +
                "  Runtime: " + hh  + "h " + mm + "m " + (diff-hh*3600-mm*60)   +"s";

        System.out.println(tStr);

        htmlFailedFile.writeHeading( h2Level,tStr );

        htmlFile.writeHeading( h2Level,tStr );
        if (EndTime != null){
            tStr = "  Overall EndDate: "+EndTime.toString();
            htmlFile.writeHeading(h2Level,tStr);
            htmlFailedFile.writeHeading(h2Level,tStr);
        }

        // An argument-less writeText on both pages; here and in processResults it comes before a
        // following section.
        htmlFile.writeText();
        htmlFailedFile.writeText();

        // The diff text is copied to its own page line by line, without filtering.
        if ( QAUtilities.isValidInputFile( KVTextDiff ) ) {
            inFile = new BufferedReader( new FileReader( new File( KVTextDiff ) ) );
            while ( ( sLine = inFile.readLine() ) != null )
                htmlDiffFile.writeText( sLine );
        }
    }


    /**
     * Scans the results file line by line and fills the configuration statics. The if/else chain
     * checks each line against one marker at a time and uses only the first match. When a value
     * repeats, the last occurrence in the file wins.
     */
    void processResults( String summFile
                       , String sTestName
                       , int iTab ) throws FileNotFoundException, IOException {

        String sLine;
        inFile = new BufferedReader( new FileReader( new File( summFile ) ) );
        String tName = "";
        while ( ( sLine = inFile.readLine() ) != null ) {

          if (sLine.startsWith("# View-Label")){
            // Takes everything after the first 14 characters as the build label.
            sBuildNumber = sLine.substring(14);


            // A label starting with "Not" triggers a fallback read of ckout.out in the JBO base
            // dir. The last matching label line there wins, and if that file is missing the label
            // from the results file is kept.
            if( sBuildNumber.startsWith("Not")){
                try {
                    //look for ckout.out in baseDir
                    BufferedReader b = new BufferedReader(new FileReader(new File(QAUtilities.getJboBaseDir()+File.separator+"ckout.out")));
                    String sLine1;
                    while ((sLine1=b.readLine())!=null){
                        if (sLine1.startsWith("# View-Label"))
                            sBuildNumber = sLine1.substring(14);
                    }
                    b.close();
                }catch(FileNotFoundException fne){
                    System.out.println("Not in CC, and cannot find ckout.out in JBO base dir!!!!!!!!!!!!");
                }
            }
            // Each label line starts a new section on stdout and on both HTML pages, titled with
            // the test name and build.
            outPrintLn( "" );
            outPrintLn( sTestName + " (" + sBuildNumber + ")" );
            outPrintLn(  "================================================================" );

            htmlFile.writeText();
            htmlFile.writeHeading( h2Level, sTestName + " (" + sBuildNumber + ") " );

            htmlFile.drawLine();

            htmlFailedFile.writeText();
            htmlFailedFile.writeHeading( h2Level, sTestName + " (" + sBuildNumber + ")" );
            htmlFailedFile.drawLine();

          }else if ( sLine.indexOf( "JavaVMVersion: " ) != -1 ){
            // Keeps the text after the marker up to the first '-', e.g. "1.4.2-b28" becomes
            // "1.4.2".
            jdkver = sLine.substring( sLine.indexOf( "JavaVMVersion: " )+15 );
            StringTokenizer st = new StringTokenizer( jdkver, "-" );
            jdkver = st.nextToken();

          }else if ( sLine.indexOf( "JavaVMVendor: " ) != -1 ){
            jdktype = sLine.substring( sLine.indexOf( "JavaVMVendor: " )+14 );

          }else if ( sLine.indexOf( "JDBCDriverVersion: " ) != -1 ){
            // 19 is the length of the marker; the rest is cut down to its bare version number by
            // extractVersionNumber.
            JDBC_ver = sLine.substring( sLine.indexOf( "JDBCDriverVersion: " )+19 );
            JDBC_ver = extractVersionNumber(JDBC_ver);

          }else if (sLine.indexOf("mJDBCDriverType  = ")!=-1){
            JDBC_type = sLine.substring(sLine.indexOf("mJDBCDriverType  = ")+19);

          }else if (sLine.indexOf("DatabaseProductName: ")!=-1){
             DB_pname = sLine.substring(sLine.indexOf("DatabaseProductName: ")+21);

          }else if ( sLine.indexOf( "DatabaseProductVersion: " ) != -1 ){
            DB_pver = sLine.substring( sLine.indexOf( "DatabaseProductVersion: " )+24 );
            DB_pver = extractVersionNumber(DB_pver);

          }else if ( sLine.indexOf( "mJDBCHostName    = " ) != -1 ){
            DB_Mach = sLine.substring( sLine.indexOf( "mJDBCHostName    = " ) + 19 );
            // A local database host is reported under the client machine name from argument 1.
            if (DB_Mach.equals("localhost"))
                DB_Mach = Client_Mach;  //use the client machine name
          }else if (sLine.indexOf("mJDBCDriverType  = ")!=-1){
            JDBC_type = sLine.substring(sLine.indexOf("mJDBCDriverType  = ")+19);

          }else if (sLine.indexOf("OperatingSystemName: ")!=-1){
            Client_OS = sLine.substring(sLine.indexOf("OperatingSystemName: ")+21);
          }
        }
        inFile.close();

    }//end processResults

    void doKavaTests() throws FileNotFoundException, IOException{
       // The tab argument 8 is passed but not read by processResults.
       processResults( KVTResults, "JBO Kava Tests", 8 );
    }

    public static void main( String[] args ) throws FileNotFoundException, IOException {

        // The end time is taken first, so the runtime covers everything up to launch, not the
        // report writing.
        EndTimeLong = System.currentTimeMillis();
        EndTime = new java.sql.Timestamp(EndTimeLong);
         /*
      Arg  0: %opt.name%                      opt.name
      Arg  1: %BUILD_MACHINE%                 build machine name, localhost
      Arg  2: %Config_OPERATING_SYSTEM%       NT, SOL, 2K, ETC..
      Arg  3: %Config_BUILD_VERSION%          build ver
      Arg  4: %Config_TOT_TESTS%              total tests
      Arg  5: %Config_TESTS_SUCCEEDED%        total tests passed
      Arg  6: %Config_TESTS_FAILED%           total tests failed
      Arg  7: %Config_DURATION%               total seconds
      Arg  8: %Deploy_Platform%               port
      Arg  9: %DATABASE_OS%                   database OS
      Arg 10: %WebServerName%                 web server name (tomcat, ias, apache)
      Arg 11: %WebTestType%                   web test type ("JSP" or "XSQL"  or "DWB")
      Arg 12: %Deploy_weblogic_db_port%       database port
      Arg 13: %Deploy_weblogic_db_name%       databaeName
      Arg 14: %Deploy_weblogic_db_user%       db user name
      Arg 15: %Deploy_weblogic_db_password%   db pass word
      Arg 16 (optional): %CFG%                config to differentiate KAVA files
      */

        try {
            // Fewer than 16 arguments, or a non-numeric count or time (NumberFormatException is an
            // IllegalArgumentException), print usage and exit with status 1.
            if (args.length < 16 )
                throw new IllegalArgumentException();
            Client_Mach =  args[1];

            // Client_OS starts as "XX", so argument 2 is always taken here; the results file can
            // still override it later.
            if (!Client_OS.equals("Windows NT"))
                Client_OS = args[2];
            sBuildNumber =  args[3];
            iTotal     = Integer.parseInt( args[4] );
            iTotalPass = Integer.parseInt( args[5] );
            iTotalFail = Integer.parseInt( args[6] );

            // Argument 7 is in seconds and is scaled to milliseconds to match EndTimeLong.
            StartTimeLong = (Long.parseLong( args[7] )*1000);
            StartTime = new java.sql.Timestamp(StartTimeLong);
            Deploy_Platform = args[8];
            //keep the default if the value is not a recognized one
            if (args[9].equals("NT") || args[9].equals("ME") || args[9].equals("SOL") || args[9].equals("LNX") || args[9].equals("W2K"))
                DB_os = args[9];
            WebServerName = args[10];
            // A test type outside the three accepted values keeps "XX", which then shows up in the
            // "W_" part of KAVA_ID.
            if (args[11].equals("JSP") || args[11].equals("XSQL") || args[11].equals("DWB") )
                WebTestType = args[11];
            JDBC_Port = args[12];
            Sid = args[13];
            Username = args[14];
            Password = args[15];
            WebRoot = "http://qahost.example/qaweb/qauser/JBO_TEST_RES/";
            // A 17th argument that still starts with "%" is an unexpanded variable and is treated
            // as no config.
            if (args.length == 17){
               CFG =  args[16];
               //unexpanded placeholder
               if (CFG.startsWith("%"))
                  CFG = "";
            }else
               CFG = "";

            // Construction opens the output files, and summarize does all of the reading and
            // writing.
            TestSumm summObj = new TestSumm(args);
            summObj.summarize();

        }catch (IllegalArgumentException iae){
            System.out.println("Usage: java TestSumm <opt> <clientMach> <clientOS> <build> <total> <pass> <fail> <startEpochSec> <deployPlatform> <dbOS> <webServer> <webTestType> <dbPort> <dbSid> <dbUser> <dbPwd> [<CFG>]");
            System.exit( 1 );
        }catch( Exception ex ){
            ex.printStackTrace();
            System.exit( 1 );
        }

    }

   static String extractVersionNumber(String verFieldToScrape)
   {
      int end;
      if (verFieldToScrape.indexOf(".") != -1) //there is a version number present
      {
        end = verFieldToScrape.indexOf(".");
        // Walks left from the first dot; reaching -1 means no space precedes it, so nothing is cut
        // from the front.
        while (verFieldToScrape.charAt(end) != ' ')
          if (--end == -1) break; //did not find leading space

        if (end != -1) //clean previous version characters
          verFieldToScrape  = verFieldToScrape.substring(end + 1);

        //throw away stuff after the version number
        if (verFieldToScrape.indexOf(" ") != -1)
          verFieldToScrape = verFieldToScrape.substring(0, verFieldToScrape.indexOf(" "));
      }
      return verFieldToScrape;
   }

   static String removeLastDecimal(String verFieldToChop)
   {
     int firstOccurenceOfDecimal = verFieldToChop.indexOf(".");
     int lastOccurenceOfDecimal = verFieldToChop.lastIndexOf(".");

     if (lastOccurenceOfDecimal != -1)
         if (firstOccurenceOfDecimal != lastOccurenceOfDecimal)
             verFieldToChop = verFieldToChop.substring(0, lastOccurenceOfDecimal);

     return verFieldToChop;
   }


    /**
     * Prints through the autoflushing writer, so each section header appears on stdout at once.
     */
    void outPrintLn( String sLine ) {
        outFile.println( sLine );
    }


}

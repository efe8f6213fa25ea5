/*
 * Reads plain-text test logs, one per suite, pairs each test's Start, optional 3Strt and Stop
 * marker lines, and tallies pass and fail counts overall and per 2-tier and 3-tier mode. The
 * constructor parses the flags, builds the input paths and opens the outputs: a text summary, a
 * totals file, an error stream and two HTML reports, one for all results and one for failures.
 * summarize() runs processResults once per existing log; each call resets the suite counters,
 * parses the log, calls writeSummary, then adds its counts to the running totals. Environment
 * values found in the logs are kept in static fields, which main reads after summarize() to build
 * an identifier and a copy batch file; mail() runs last, as it sends the finished summary file.
 */
package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Per-suite counters and the output writers are instance fields, while the environment values,
 * timestamps and grand totals are static, so they outlive each suite and are still readable in
 * main after the instance has done its work.
 */
public class TestSummary
{
// email property keys
// email.distrib     - the default email distribution list (can be overridden on command line)
// email.from        - the "From" field in the email
  static public final String EMAIL_DISTRIB      = "email.distrib";
  static public final String EMAIL_FROM         = "email.from";
  
  /**
   * Input names start out relative; the constructor prefixes each with resultsPath, while a
   * matching flag such as "-kv:k.txt" replaces the whole value with "k.txt", which is then used
   * without the prefix.
   */
  static public String MS1Results               = "Misc1TestResults.txt";
  static public String KVTResults               = "KavaTestResults.txt";
  static public String SCTResults               = "ScalabilityTestResults.txt";
  static public String BOMResults               = "BOMTestResults.txt";
  static public String WEBResults               = "WEBTestResults.txt";
  static public String QAPResults               = "QAPartnerResults.txt";
  static public String JSTResults               = "JavaStarResults.txt";
  static public String JSPResults               = "JavaSpecResults.txt";
  static public String VJTResults               = "jboJavaTestResults.txt";
  static public String ProfResults              = "ProfileInfo.txt";

  /**
   * All of these output names are joined to resultsPath before being opened or attached.
   */
  static public final String  totFileName = "TestTotal.txt";
  static public final String  outFileName = "TestSummary.txt";
  static public final String  configFileName = "TestSummaryConfig.txt";
  static public final String  errFileName = "TestSummaryErrors.txt";
  static public final String  htmlFileName = "TestSummary.html";
  static public final String  htmlFailedFileName = "FailedTests.html";
  /**
   * Heading levels handed to HTMLFile.writeHeading: suite and grand-total titles use h1Level,
   * dates and per-suite totals use h2Level.
   */
  static public final int h1Level = 3;
  static public final int h2Level = 4;
  static public final int h3Level = 6;

  /**
   * Static because main builds the batch file path from it after the instance is done.
   */
  static String resultsPath;
  PrintWriter   outFile;
  PrintWriter   errFile;
  PrintWriter   totFile;
  HTMLFile htmlFile;
  HTMLFile htmlFailedFile;
  BufferedReader inFile;
  /**
   * Set by -p, -f or -a; writeResult checks them to decide which per-test lines to print.
   */
  boolean bDoPass;
  boolean bDoFail;
  boolean bEchoCon;
  static String sBuildNumber;
  static String KAVA_ID;

  /**
   * Called first in the constructor, since the argument loop needs the flags table and the
   * counters must start at zero.
   */
  private void initDefaults()
  {
    bDoPass           = false;
    bDoFail           = false;
    bEchoCon          = false;
    i2TierTotalPass   = 0;
    i2TierTotalFail   = 0;       
    i3TierTotalPass   = 0;       
    i3TierTotalFail   = 0;
    iToolPass         = 0;
    iToolFail         = 0;
    i2TierPass        = 0;
    i2TierFail        = 0;       
    i3TierPass        = 0;       
    i3TierFail        = 0; 
    i2TierPassBut3TierFail = 0;
    i3TierPassBut2TierFail = 0;
    // Positions in this array must match the FLAGIDX_ constants, because the loop index of the
    // match becomes the switch value; entries ending in ":" take a value after the colon.
    flags             = new String[]
    {
      "-a", "-p", "-f", "-m", "-c", "-to:",
      "-ms1:", "-kv:", "-sc:", "-bom:", "-web:"
    };
    mailTo    = "";
    mailFrom  = "";
  }

  /**
   * Grand totals across suites; iTotal is overwritten by every writeSummary call with the total it
   * is printing.
   */
  static int iTotal      = 0;
  static int iTotalPass  = 0;
  static int iTotalFail  = 0;
  
  /**
   * Environment values are printed as "XX" when no log line sets them; processResults fills them
   * from lines such as "JDBCDriverVersion: ".
   */
  static String  WebRoot     = "XX";
  static String  JDBC_ver     = "XX";
  static String  JDBC_type    = "XX";
  static String  DB_prod     = "XX";
  static String  DB_pname     = "XX";
  static String  DB_pver     = "XX";
  static String  Client_Mach   = "XX";
  static String  DB_Mach   = "XX";
  static String  jdkver        = "XX";
  static String  jdktype        = "XX";
  static String  Deploy_Platform     = "XX";
  static String  CFG   = "";
  static String  Notes    = "XX";
  
  /**
   * StartTime is the current suite's first Start, EarliestStartTime the earliest suite start so
   * far, and EndTime the last Stop seen; main sets EndTime to the current time first, so it is
   * non-null even when no Stop is read.
   */
  static Timestamp StartTime;
  static Timestamp runStartTime;
  static Timestamp run3StrtTime;
  static Timestamp EarliestStartTime;
  static Timestamp EndTime;
  static Timestamp runStopTime;
  /**
   * Durations are in seconds and are not cleared between tests, so a Stop without a matching Start
   * reports the values left by the previous test.
   */
  static long dur2Tier = 0;
  static long dur3Tier = 0;
  static long totalRunTime = 0;
  static long totalRunTimeAllSuites = 0;
  /**
   * Parallel lists: element i of each names one test and its status text; processResults clears
   * both at the start of each suite, and writeSummary prints them.
   */
  static Vector testNameBuf   = new Vector();
  static Vector testStatusBuf = new Vector();
  
  /**
   * Grand per-tier totals, summed from the per-suite counts at the end of each processResults
   * call.
   */
  int i2TierTotalPass;
  int i2TierTotalFail;       
  int i3TierTotalPass;       
  int i3TierTotalFail;       
  int iToolPass;
  int iToolFail;
  /**
   * Per-suite counters, reset at the start of processResults.
   */
  int i2TierPass;
  int i2TierFail;       
  int i3TierPass;       
  int i3TierFail;
  int i2TierPassBut3TierFail;
  int i3TierPassBut2TierFail;
  
  String  flags[];
  static final int FLAGIDX_ALL             = 0;
  static final int FLAGIDX_PASS            = 1;
  static final int FLAGIDX_FAIL            = 2;
  static final int FLAGIDX_MAIL            = 3;
  static final int FLAGIDX_ECHO_CON        = 4;
  static final int FLAGIDX_MAILTO          = 5;
  static final int FLAGIDX_MISC1_IN        = 6;
  static final int FLAGIDX_KAVA_IN         = 7;
  static final int FLAGIDX_SCALABILITY_IN  = 8;
  static final int FLAGIDX_BOM_IN          = 9;
  static final int FLAGIDX_WEB_IN          = 10;
  
  String  mailTo;
  String  mailFrom;
  
  /**
   * Static because main tests it after the constructor has parsed the flags.
   */
  static boolean bDoMail       = false;
  static boolean a3Tflag       = false;
  /**
   * Makes the CONFIGURATION block appear once in each HTML file, on the first writeSummary call,
   * after the first suite has filled the environment fields.
   */
  static boolean configNotYetWritten = true;
  
  //---------------------------------------------------------------------------
  TestSummary(String[] args) throws IOException, IllegalArgumentException
  {
    initDefaults();

    // Loads the QA property file as the system properties before the results path is read, so the
    // path lookup and later property reads see those values.
    System.setProperties(QAUtilities.getPropertyFile());
    resultsPath = QAUtilities.getResultsPath();
    // The names are static, so building a second instance in the same run would add the prefix a
    // second time.
    MS1Results = resultsPath + MS1Results;
    KVTResults = resultsPath + KVTResults;
    SCTResults = resultsPath + SCTResults;
    BOMResults = resultsPath + BOMResults;
    WEBResults = resultsPath + WEBResults;
    QAPResults = resultsPath + QAPResults;
    JSTResults = resultsPath + JSTResults;
    JSPResults = resultsPath + JSPResults;
    VJTResults = resultsPath + VJTResults;
    ProfResults = resultsPath + ProfResults;

    System.out.println("KVTResults: " + KVTResults);
    System.out.println("SCTResults: " + SCTResults);
    System.out.println("MS1Results: " + MS1Results);
    System.out.println("BOMResults: " + BOMResults);
    System.out.println("WEBResults: " + WEBResults);
    System.out.println("ProfResults: " + ProfResults);

    
    // Each argument is tried against every flag; one that matches none, such as the machine name,
    // leaves flagIdx equal to flags.length and hits no case, so it is ignored.
    int idx = 0;
    while(idx < args.length)
    {
      int flagIdx = 0;
      for(; flagIdx < flags.length; flagIdx++)
      {
        // Prefix flags match case-insensitively, but the value is cut from the original argument,
        // so "-KV:Res.txt" selects index 7 and keeps "Res.txt" with its case.
        if(flags[flagIdx].endsWith(":") ? args[idx].toLowerCase().startsWith(flags[flagIdx].toLowerCase()) : args[idx].equalsIgnoreCase(flags[flagIdx]))
          break;
      }

      // turn on desired output
      switch(flagIdx)
      {
        case FLAGIDX_ALL:
          bDoPass = true;
          bDoFail = true;
          break;
        case FLAGIDX_PASS:
          bDoPass = true;
          break;
        case FLAGIDX_FAIL:
          bDoFail = true;
          break;
        case FLAGIDX_MAIL:       
          bDoMail = true;
          // An empty mailTo makes mail() fall back to the email.distrib property; a later "-m"
          // clears a list given earlier by "-to:".
          mailTo  = "";
          break;
        case FLAGIDX_ECHO_CON:   
          bEchoCon = true;
          break;
        case FLAGIDX_MAILTO:       
          bDoMail   = true;
          // Drops the four characters of "-to:" and keeps the rest as the recipient list.
          mailTo    = args[idx].substring(4);
          break;
        case FLAGIDX_MISC1_IN:
          MS1Results = args[idx].substring(5);
          break;
        case FLAGIDX_KAVA_IN:
          KVTResults = args[idx].substring(4);
          break;
        case FLAGIDX_SCALABILITY_IN:
          SCTResults = args[idx].substring(4);
          break;
        case FLAGIDX_BOM_IN:
          BOMResults = args[idx].substring(5);
          break;
        case FLAGIDX_WEB_IN:
          WEBResults = args[idx].substring(5);
          break;
      }

      // go to next option
      idx++;
    }

    // Autoflushing writers, so lines reach disk as they are printed, even if the run ends early.
    totFile = new PrintWriter(new FileWriter(resultsPath + totFileName), true);
    outFile = new PrintWriter(new FileWriter(resultsPath + outFileName), true);
    // From here on, standard error goes to the errors file, including the stack trace main prints
    // on failure.
    System.setErr(new PrintStream(new FileOutputStream(resultsPath + errFileName), true));
    htmlFile = new HTMLFile (resultsPath + htmlFileName, "Summary of jbo Test Results");
    htmlFailedFile = new HTMLFile (resultsPath + htmlFailedFileName, "Summary of jbo Failed Tests");

    System.out.println("*******");
    System.out.println("*******  Options specified:");
    System.out.println("*******      include Pass : " + bDoPass);
    System.out.println("*******      include Fail : " + bDoFail);
    System.out.println("*******      send Mail    : " + bDoMail);
    System.out.println("*******");
    System.out.println("*******  The QA Test Results directory for this run is:");
    System.out.println("*******      " + resultsPath);
    System.out.println("*******");
  }
  //---------------------------------------------------------------------------
  void mail() throws IOException
  {
    Properties props = QAUtilities.getPropertyFile();

    // Rounds the grand pass rate to two decimals: 7 passed and 2 failed give 7777.78, plus 0.5 and
    // truncated to 7778, so 77.78. With no tests the division gives NaN, which the int cast turns
    // into 0.
    String toList   = mailTo.equals("") ? props.getProperty(EMAIL_DISTRIB) : mailTo;
    String from     = props.getProperty("user.name") + "@corp.example";
    double dPercent = ((int)((iTotalPass*10000.0/(iTotalPass+iTotalFail))+0.5))/100.0;
    String subject  = "% Passed: " + dPercent;

    EMail email = new EMail(toList, from, subject);

    // if config file exists, then add it
    if(QAUtilities.isValidInputFile(resultsPath + configFileName))
      email.addFile(resultsPath + configFileName);
    
    // add the results file
    email.addFile(resultsPath + outFileName);
    // Completes the message after both attachments have been added.
    email.endMail();
  }
  //---------------------------------------------------------------------------
  void summarize() throws FileNotFoundException, IOException
  {
    // Suites run in this fixed order, each only if its log passes the input-file check, and their
    // sections appear in the outputs in the same order.
    if(QAUtilities.isValidInputFile(KVTResults))
      doKavaTests();
      
    if(QAUtilities.isValidInputFile(SCTResults))
      doScalabilityTests();
      
    if(QAUtilities.isValidInputFile(MS1Results))
      doMisc1Tests();
      
    if(QAUtilities.isValidInputFile(BOMResults))
      doBOMTests();
      
    if(QAUtilities.isValidInputFile(WEBResults))
      doWEBTests();

    // The running totals equal the last suite's counts when only one suite added any, so a
    // grand-total block is written only when they differ, for example 5/1 after a first suite
    // followed by 3/0 gives 8/1 against 3/0.
    if( iTotalPass!=iToolPass
     || iTotalFail!=iToolFail)
    {
      testNameBuf.removeAllElements();
      testStatusBuf.removeAllElements();
      // processResults adds the previous suite's runtime only when the next suite starts, so the
      // last suite's time is added here.
      totalRunTimeAllSuites = totalRunTimeAllSuites + totalRunTime;
      outPrintLn("");
      outPrintLn("Grand Totals");
      htmlFile.writeText();
      htmlFailedFile.writeText();
      htmlFile.writeHeading(h1Level, "Grand Totals");
      htmlFailedFile.writeHeading(h1Level, "Grand Totals");
      // Reopening truncates the totals file, so it keeps only the grand totals and not the
      // per-suite lines written before.
      totFile.close();
      totFile = new PrintWriter(new FileWriter(resultsPath + totFileName), true);
      writeSummary(iTotalPass, iTotalFail, i2TierTotalPass, i2TierTotalFail, i3TierTotalPass, i3TierTotalFail, totalRunTimeAllSuites, true);
    }
    
    writeProfileInfo();
    
    totFile.close();
    outFile.close();
    
    // Each HTML file is finished before it is closed.
    htmlFile.finish();
    htmlFailedFile.finish();
    htmlFile.close();
    htmlFailedFile.close();
  }
  //---------------------------------------------------------------------------
  void writeResult(String testName, String status)
  {
    StringBuffer buf;

    // test names are padded with dots to this width
    final int nlen = 46;
    // A line is shown if it passed and passes are wanted, or if it did not pass and failures are
    // wanted; anything not starting with "Passed", such as "Aborted", counts as a failure.
    if(status.startsWith("Passed") && bDoPass
    || !status.startsWith("Passed") && bDoFail)
    {
      // mark failures when passes are shown as well
      if(!status.startsWith("Passed") && bDoPass)
        status = status + "***";

      buf = new StringBuffer(testName);
      // Pads with dots to 46 characters: "TestA" gets 41 dots; longer names are not cut.
      for(int i = testName.length(); i < nlen; i++)
        buf.append(".");
      outPrintLn(buf.toString() + " " + status);
      htmlFile.writeText(buf.toString() + " " + status);
      // Failures also go to the failures-only HTML report, marker included.
      if(!status.startsWith("Passed"))
        htmlFailedFile.writeText(buf.toString() + " " + status);
    }
  }

  // line format (KavaCliBase.documentTime): 2T|3T <client class> <test ms> <connect ms>
  void writeProfileInfo() throws FileNotFoundException, IOException
  {
    // Writes nothing when there is no profile file.
    if(QAUtilities.isValidInputFile(ProfResults))
    {
      outPrintLn("----------------------------------------------------------------");
      BufferedReader prof = new BufferedReader(new FileReader(new File(ProfResults)));
      long   test2TSum   = 0;
      long   conn2TSum   = 0;
      long   test3TSum   = 0;
      long   conn3TSum   = 0;
      long   totSum = 0;
      long   cntSum = 0;
      int    num2T = 0;
      int    num3T = 0;
      int    tot = 0;
      
      String buf;
      while((buf = prof.readLine()) != null)
      {
        StringTokenizer st = new StringTokenizer(buf);
        // Lines with fewer than four tokens are skipped; a non-numeric time in the third or fourth
        // token throws NumberFormatException.
        if(st.countTokens() < 4)
          continue;

        // extract tier, skip client class, then test and connect times
        String tierstr = st.nextToken();
        st.nextToken();
        int testTim = new Integer(st.nextToken()).intValue();
        int connTim = new Integer(st.nextToken()).intValue();
        // Any tier token other than "2T" is counted as 3-tier.
        if(tierstr.equals("2T"))
        {
          test2TSum += testTim;
          conn2TSum += connTim;
          num2T++;
        }
        else
        {
          test3TSum += testTim;
          conn3TSum += connTim;
          num3T++;
        }
        totSum += testTim;
        cntSum += connTim;
        tot++;
      }
      prof.close();

      outPrintLn("Num of Kava base test cases w/ time measurements: " + tot);
      outPrintLn("   2 tier cases: " + num2T);
      outPrintLn("   3 tier cases: " + num3T);
      outPrintLn("");
      // Totals are whole seconds from long division, and averages are double seconds with up to
      // two decimals: 2500 ms over 2 cases prints "2" and "1.25". The guards prevent dividing by a
      // zero count.
      if(tot > 0)
      {
        outPrintLn("Total & avg test time (from initCtx to disconn) : " + (new DecimalFormat()).format(totSum/1000) + " " + (new DecimalFormat("######.##")).format((totSum/(double)tot)/1000));
        outPrintLn("Total & avg conn time (from initCtx to loadSess): " + (new DecimalFormat()).format(cntSum/1000) + " " + (new DecimalFormat("######.##")).format((cntSum/(double)tot)/1000));
      }
      if(num2T > 0)
      {
        outPrintLn("   2 tier total & avg test time: " + (new DecimalFormat()).format(test2TSum/1000) + " " + (new DecimalFormat("######.##")).format((test2TSum/(double)num2T)/1000));
        outPrintLn("   2 tier total & avg conn time: " + (new DecimalFormat()).format(conn2TSum/1000) + " " + (new DecimalFormat("######.##")).format((conn2TSum/(double)num2T)/1000));
        outPrintLn("");
      }
      if(num3T > 0)
      {
        outPrintLn("   3 tier total & avg test time: " + (new DecimalFormat()).format(test3TSum/1000) + " " + (new DecimalFormat("######.##")).format((test3TSum/(double)num3T)/1000));
        outPrintLn("   3 tier total & avg conn time: " + (new DecimalFormat()).format(conn3TSum/1000) + " " + (new DecimalFormat("######.##")).format((conn3TSum/(double)num3T)/1000));
      }
    }
  }
  //---------------------------------------------------------------------------
  void writeSummary(int iToolPass, int iToolFail, int i2TierPass, int i2TierFail, int i3TierPass, int i3TierFail, long totalRunTime, boolean overall)
  {
    // The parameters hide the instance counters of the same names, so the same code prints either
    // one suite or the grand totals.
    iTotal             = iToolPass + iToolFail;
    int i2TierTotal    = i2TierPass + i2TierFail;
    int i3TierTotal    = i3TierPass + i3TierFail;
    // Same rounding as mail(): a tier with no tests gives NaN, which the int cast turns into 0.0%.
    double dPercent    = ((int)((iToolPass*10000.0/iTotal)+0.5))/100.0;
    double dPercent2T  = ((int)((i2TierPass*10000.0/i2TierTotal)+0.5))/100.0;
    double i2TierTotPercent  = ((int)((i2TierTotal*10000.0/(iTotal))+0.5))/100.0;
    double dPercent3T  = ((int)((i3TierPass*10000.0/i3TierTotal)+0.5))/100.0;
    double i3TierTotPercent  = ((int)((i3TierTotal*10000.0/(iTotal))+0.5))/100.0;
    
    String buf3 = "XX";
    
    // Runs only on the first call of the run and writes the same environment block to both HTML
    // reports.
    if(configNotYetWritten)
    {
      htmlFile.writeHeading(h1Level, "CONFIGURATION");
      // The link label shows the deploy platform read from the logs.
      htmlFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/deploy_platform.html", 
                          "Deploy Platform: " + Deploy_Platform);
      htmlFile.writeText("jdkver: " + jdkver + " " + jdktype);
      htmlFile.writeText("JDBC: " + JDBC_ver + " " + JDBC_type);
      htmlFile.writeText("Client Mach: " + Client_Mach);
      htmlFile.writeText("DB: " + DB_pver + " " + DB_pname);
      htmlFile.writeText("DB Mach: " + DB_Mach);
      htmlFile.writeText("Notes: " + Notes);
      htmlFile.drawLine();
      htmlFailedFile.writeHeading(h1Level, "CONFIGURATION");
      htmlFailedFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/deploy_platform.html", 
                          "Deploy Platform: " + Deploy_Platform);
      htmlFailedFile.writeText("jdkver: " + jdkver + " " + jdktype);
      htmlFailedFile.writeText("JDBC: " + JDBC_ver + " " + JDBC_type);
      htmlFailedFile.writeText("Client Mach: " + Client_Mach);
      htmlFailedFile.writeText("DB: " + DB_pver + " " + DB_pname);
      htmlFailedFile.writeText("DB Mach: " + DB_Mach);
      htmlFailedFile.writeText("Notes: " + Notes);
      htmlFailedFile.drawLine();
      configNotYetWritten = false;
    }
    // A suite summary lists its start date and every buffered test; the overall summary lists only
    // the overall start and end dates.
    if(overall == false)
    {
      String buf1 = "XX";
      if(StartTime != null)
        buf1 = "  Suite StartDate: " + StartTime.toString();
      htmlFile.writeHeading(h2Level, buf1);
      htmlFailedFile.writeHeading(h2Level, buf1);
      htmlFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/testcode.html", 
                          "LINK TO TEST CODES");
      htmlFailedFile.writeLink("http://qahost.example/qaweb/qauser/KAVA_TEST_INFO/testcode.html", 
                          "LINK TO TEST CODES");
      // writeResult filters each entry by the pass and fail flags, so this loop may print nothing.
      for(int i = 0; i < testNameBuf.size(); i++)
      {
        writeResult(testNameBuf.elementAt(i).toString(), testStatusBuf.elementAt(i).toString());
      } 
    }
    else
    {
      if(EarliestStartTime != null)
      {
        buf3 = "  Overall StartDate: " + EarliestStartTime.toString();
        htmlFile.writeHeading(h2Level, buf3);
        htmlFailedFile.writeHeading(h2Level, buf3);
      }
      if(EndTime != null)
      {
        String buf4 = "  Overall EndDate: " + EndTime.toString();
        htmlFile.writeHeading(h2Level, buf4);
        htmlFailedFile.writeHeading(h2Level, buf4);
      }
    }
    outPrintLn("----------------------------------------------------------------");
    outPrintLn("Tests run: " + iTotal + "  Passed: " + iToolPass + "  Failed: " + iToolFail + "  Percent Passed: " + dPercent + "%");
    outPrintLn("   2 Tier: " + i2TierTotal + " (" + i2TierTotPercent + "%) Passed: " + i2TierPass + "  Failed: " + i2TierFail + "  Percent Passed: " + dPercent2T + "%");
    outPrintLn("   3 Tier: " + i3TierTotal + " (" + i3TierTotPercent + "%) Passed: " + i3TierPass + "  Failed: " + i3TierFail + "  Percent Passed: " + dPercent3T + "%");
    outPrintLn("");
    htmlFile.drawLine();
    htmlFailedFile.drawLine();

    // Splits seconds into hours, minutes and seconds: 3725 gives 1h 2m 5s.
    long hr = totalRunTime/3600;
    long minutes = (totalRunTime - (hr*3600))/60;
    long seconds = totalRunTime - ((hr*3600) + (minutes*60));

    String bufSum = "Tests run: " + iTotal + "  Passed: " + iToolPass + "  Failed: " + iToolFail + "  Percent Passed: " + dPercent + "%" + "  Runtime: " + hr + "h "  + minutes + "m " + seconds + "s";
    System.out.println(bufSum);
    htmlFailedFile.writeHeading(h2Level, bufSum);
    htmlFile.writeHeading(h2Level, bufSum);
    bufSum = "  2 Tier: " + i2TierTotal + " (" + i2TierTotPercent + "%) Passed: " + i2TierPass + "  Failed: " + i2TierFail + "  Percent Passed: " + dPercent2T + "%";
    System.out.println(bufSum);
    htmlFailedFile.writeHeading(h2Level, bufSum);
    htmlFile.writeHeading(h2Level, bufSum);
    bufSum = "  3 Tier: " + i3TierTotal + " (" + i3TierTotPercent + "%) Passed: " + i3TierPass + "  Failed: " + i3TierFail + "  Percent Passed: " + dPercent3T + "%";
    System.out.println(bufSum);
    htmlFailedFile.writeHeading(h2Level, bufSum);
    htmlFile.writeHeading(h2Level, bufSum);
    htmlFile.writeText();
    htmlFailedFile.writeText();  
    // The totals file gets only the overall lines; grand totals replace it after the reopen in
    // summarize().
    totFile.println("   Tests Run      : " + iTotal);
    totFile.println("   Passed         : " + iToolPass);
    totFile.println("   Failed         : " + iToolFail);
    totFile.println("   Percent Passed : " + dPercent + "%");
  }
  //---------------------------------------------------------------------------
  void processResults(String inFileName, String h2Msg, int minTk) throws FileNotFoundException, IOException
  {
    // Kept in a field; it is closed only after the whole log has been read.
    inFile        = new BufferedReader(new FileReader(new File(inFileName)));
    String buf    = "";
    String line;
    boolean isOpen   = false;

    iToolPass  = 0;
    iToolFail  = 0;
    i2TierPass  = 0;
    i2TierFail  = 0;
    i3TierPass  = 0;
    i3TierFail  = 0;
    testNameBuf.removeAllElements();
    testStatusBuf.removeAllElements();
    // Adds the previous suite's runtime to the overall total before resetting it for this suite.
    totalRunTimeAllSuites = totalRunTimeAllSuites + totalRunTime;
    totalRunTime = 0;
    // EarliestStartTime is non-null whenever StartTime is, since both are first set together
    // below, so the previous suite's start can be compared here before StartTime is cleared.
    if(StartTime != null && EarliestStartTime.after(StartTime) == true)
      EarliestStartTime = new Timestamp(StartTime.getTime());
    // Cleared so that the first Start line of this suite sets it.
    StartTime = null;
    while((line = inFile.readLine()) != null)
    {
      if(line.startsWith("# View-Label"))
      {
        
        // Takes the text from index 14, two characters past the 12-character key, so "#
        // View-Label: X" gives "X".
        sBuildNumber = line.substring(14);
        // A label starting with "Not" is replaced from ckout.out in the base directory, using the
        // last label line found there; if that file is missing, a message is printed and the first
        // value is kept.
        if(sBuildNumber.startsWith("Not"))
        {
          try
          {
            BufferedReader build = new BufferedReader(new FileReader(new File(QAUtilities.getJboBaseDir() + File.separator + "ckout.out")));
            String lineBld;
            while((lineBld = build.readLine()) != null)
            {
              if(lineBld.startsWith("# View-Label"))
              {
                sBuildNumber = lineBld.substring(14);
              }
            }
          build.close();
          }
          catch (FileNotFoundException fnfe)
          {
            System.out.println("Not in CC, and cannot find ckout.out in JBO base dir!!!!!!!!!!!!");
          }
        }
        
        // A section heading is written each time a label line appears, in the text summary and
        // both HTML reports.
        outPrintLn("");
        outPrintLn(h2Msg + " (" + sBuildNumber + ")");
        outPrintLn("================================================================");
        htmlFile.writeText();
        htmlFile.writeHeading(h2Level, h2Msg + " (" + sBuildNumber + ") ");
        htmlFile.drawLine();
        htmlFailedFile.writeText();
        htmlFailedFile.writeHeading(h2Level, h2Msg + " (" + sBuildNumber + ")");
        htmlFailedFile.drawLine();
        continue;
      }
      // Environment lines can match anywhere in a line; the value is everything after the key, and
      // for the JVM version only the part before the first "-" is kept.
      if(line.indexOf("JavaVMVersion: ") != -1)
      {
        jdkver = line.substring(line.indexOf("JavaVMVersion: ") + 15);
        StringTokenizer st = new StringTokenizer(jdkver, "-");
        jdkver = st.nextToken();
        continue;
      }
      if(line.indexOf("JavaVMVendor: ") != -1)
      {
        jdktype = line.substring(line.indexOf("JavaVMVendor: ") + 14);
        continue;
      }
      if(line.indexOf("BC4JDeployPlatform: ") != -1)
      {
        Deploy_Platform = line.substring(line.indexOf("BC4JDeployPlatform: ") + 20);
        continue;
      }
      if(line.indexOf("JDBCDriverVersion: ") != -1)
      {
        JDBC_ver = line.substring(line.indexOf("JDBCDriverVersion: ") + 19);
        // Cuts the driver version down to its dotted word with extractVersionNumber.
        JDBC_ver = extractVersionNumber(JDBC_ver);
        continue;
      }
      if(line.indexOf("mJDBCDriverType  = ") != -1)
      {
        JDBC_type = line.substring(line.indexOf("mJDBCDriverType  = ") + 19);
        continue;
      }
      if(line.indexOf("DatabaseProductName: ") != -1)
      {
        DB_pname = line.substring(line.indexOf("DatabaseProductName: ") + 21);
        continue;
      }
      if(line.indexOf("DatabaseProductVersion: ") != -1)
      {
        DB_pver = line.substring(line.indexOf("DatabaseProductVersion: ") + 24);
        DB_pver = extractVersionNumber(DB_pver);
        continue;
      }
      if(line.indexOf("mJDBCHostName    = ") != -1)
      {
        DB_Mach = line.substring(line.indexOf("mJDBCHostName    = ") + 19);
        // A database on localhost is reported under the client machine name given as args[1].
        if(DB_Mach.equals("localhost"))
          DB_Mach = Client_Mach;
        continue;
      }
      if(line.indexOf("mJDBCDriverType  = ") != -1)
      {
        JDBC_type = line.substring(line.indexOf("mJDBCDriverType  = ") + 19);
        continue;
      }

      // Marker lines start with "*"; splitting on "|", "*" and whitespace gives name, mode, month,
      // day, year and time, then for Stop a skipped field, the error code and optional 2-tier and
      // 3-tier codes.
      if(line.startsWith("*"))
      {
        StringTokenizer st = new StringTokenizer(line, "|* \t\n\r");
        int ns = st.countTokens();
        String cname = "";
        if(ns >= 1)
          cname = st.nextToken();

        // Every marker, Start included, needs at least minTk tokens (8 covers the fields up to the
        // error code); lines whose first token is "WARNING:" are ignored.
        if(ns >= minTk && !cname.equals("WARNING:"))
        {
          String  mode  = st.nextToken();
          // extract date info
          String  mon   = st.nextToken();
          int     month = -1;
          // Months match by prefix, in an order that keeps the names apart ("Ja" before "Jun",
          // "Mar" against "May"); "Sep" gives 8, and an unknown name leaves -1.
          if(mon.startsWith("Ja"))         month =  0;
          else if(mon.startsWith("F"  ))   month =  1;
          else if(mon.startsWith("Mar"))   month =  2;
          else if(mon.startsWith("Ap" ))   month =  3;
          else if(mon.startsWith("May"))   month =  4;
          else if(mon.startsWith("Jun"))   month =  5;
          else if(mon.startsWith("Jul"))   month =  6;
          else if(mon.startsWith("Au" ))   month =  7;
          else if(mon.startsWith("S"  ))   month =  8;
          else if(mon.startsWith("O"  ))   month =  9;
          else if(mon.startsWith("N"  ))   month = 10;
          else if(mon.startsWith("D"  ))   month = 11;

          String  sday  = st.nextToken();
          // The day token ends in one extra character, such as a comma, which is dropped: "5,"
          // gives 5.
          int     day   = Integer.parseInt(sday.substring(0, sday.length()-1));
          // The Timestamp constructor used below takes years since 1900 and a zero-based month,
          // hence the subtraction and the 0-11 months.
          int     year  = Integer.parseInt(st.nextToken()) - 1900;

          // time as hh:mm:ss
          String  time  = st.nextToken();
          StringTokenizer st1  = new StringTokenizer(time, ":");
      
          int     hr    = Integer.parseInt(st1.nextToken());
          int     min   = Integer.parseInt(st1.nextToken());
          int     sec   = Integer.parseInt(st1.nextToken());

          if(mode.equals("Start"))
          {
            // A new Start while a test is still open records the open test as "Aborted" and counts
            // it as a failure.
            if(isOpen)
            {
              testNameBuf.addElement(buf);
              testStatusBuf.addElement("Aborted");
              ++iToolFail;
            }
            isOpen = true;
            a3Tflag = false;
            buf      = cname;
            runStartTime = new Timestamp(year, month, day, hr, min, sec, 0);
            if(StartTime == null)
            {
              StartTime = runStartTime;
              if(EarliestStartTime == null)
                EarliestStartTime = new Timestamp(StartTime.getTime());
            }
          }
          else if(mode.equals("3Strt"))
          {
            // A 3Strt counts only for the test now open; it starts the 3-tier phase, and 2-tier
            // time is Start to 3Strt: 10:00:00 to 10:02:30 gives 150 seconds.
            if(cname.equals(buf))
            {
              a3Tflag = true;
              run3StrtTime = new Timestamp(year, month, day, hr, min, sec, 0);
              dur2Tier = (run3StrtTime.getTime() - runStartTime.getTime())/1000;
            }
          }
          else if(mode.equals("Stop"))
          {
            String testSum;
            if(cname.equals(buf))
            {
              runStopTime = new Timestamp(year, month, day, hr, min, sec, 0);
              // EndTime moves to each matched Stop, so after all suites it holds the last one
              // read.
              EndTime = runStopTime;
              // Without a 3Strt, the whole Start-to-Stop time counts as 2-tier and 3-tier time is
              // 0.
              if(a3Tflag == true)
              {
                dur3Tier = (runStopTime.getTime() - run3StrtTime.getTime())/1000;
              }
              else
              {
                dur2Tier = (runStopTime.getTime() - runStartTime.getTime())/1000;
                dur3Tier = 0;
              }
              st.nextToken(); // skip one field
              // An overall code of 0 means passed; any other number means failed.
              int errCode = Integer.parseInt(st.nextToken());
              if(errCode == 0)
              {
                testSum = "Passed";
                ++iToolPass;
              }
              else
              {
                testSum = "Failed";
                ++iToolFail;
              }
              int twoTier = 0;
              int threeTier = 0;
              int numFail2Tier = 0;
              int numFail3Tier = 0;
              int errCode2Tier = 0;
              // Tier codes are present only when the line has more than minTk tokens; "0" means
              // that tier passed, "1" failed, and "-" sets the tier's numFail flag without
              // counting either way.
              if(ns >= minTk+1)
              {
                String errcd = st.nextToken();
                if(errcd.equals("0") == true || errcd.equals("1") == true)
                {
                  errCode2Tier = Integer.parseInt(errcd);
                  if(errCode2Tier == 0)
                    twoTier   = 1;
                }
                if(errcd.equals("-") == true)
                  numFail2Tier = 1;
                // The status records the raw codes, for example "Passed (0/1)".
                testSum = testSum + " (" + errcd + "/";
                try
                {
                  // A missing 3-tier token is treated as "-".
                  errcd = st.nextToken();
                }
                catch (Exception e)
                {
                  errcd = "-";
                }
                int errCode3Tier = 0;
                if(errcd.equals("0") == true || errcd.equals("1") == true)
                {
                  errCode3Tier = Integer.parseInt(errcd);
                  if(errCode3Tier == 0)
                    threeTier = 1;
                }
                if(errcd.equals("-") == true)
                  numFail3Tier = 1;
                testSum = testSum + errcd + ")";
                // When both tier codes are "-", one is taken back from the pass count.
                if(numFail2Tier == 1 && numFail3Tier == 1)
                  --iToolPass;
                // Codes 0/1 count a 2-tier pass and a 3-tier fail and add to
                // i2TierPassBut3TierFail; 1/0 count the reverse and add to i3TierPassBut2TierFail;
                // a tier code other than 0 or 1 is not tallied.
                if(twoTier == 1)
                {
                  ++i2TierPass;
                  if(threeTier == 1)
                    ++i3TierPass;
                  else if(errCode3Tier != 0) // passed 2-tier, failed 3-tier
                  {
                    ++i3TierFail;
                    ++i2TierPassBut3TierFail;
                  }
                }
                else
                {
                  if(errCode2Tier != 0)
                    ++i2TierFail;
                  if(threeTier == 1)
                  {
                    ++i3TierPass;
                    ++i3TierPassBut2TierFail;
                  }
                  else if(errCode3Tier != 0)
                    ++i3TierFail;
                }
              }
            }
            else
            {
              // A Stop whose name differs from the open test marks the open test "Aborted", then
              // records this Stop as "No Start Line"; each adds a failure.
              if(isOpen)
              {
                testNameBuf.addElement(buf);
                testStatusBuf.addElement("Aborted");
                ++iToolFail;
              }
              testSum = "No Start Line";
              ++iToolFail;
            }
            isOpen = false;
            // Durations are appended as "(2-tier,3-tier)" seconds and added to the suite runtime.
            testSum = testSum + ",(" + dur2Tier + "," + dur3Tier + ")";
            totalRunTime = totalRunTime + (dur2Tier + dur3Tier);
            testNameBuf.addElement(cname);
            testStatusBuf.addElement(testSum);
          }
        }
      }
    }

    // A test still open at the end of the log is recorded as "Aborted".
    if(isOpen)
    {
      testNameBuf.addElement(buf);
      testStatusBuf.addElement("Aborted");
      ++iToolFail;
    }

    inFile.close();

    // The suite is written before its counts are added to the grand totals, so the comparison in
    // summarize() sees the last suite's own counts.
    writeSummary(iToolPass, iToolFail, i2TierPass, i2TierFail, i3TierPass, i3TierFail, totalRunTime, false);

    iTotalPass += iToolPass;
    iTotalFail += iToolFail;
    i2TierTotalPass += i2TierPass;
    i2TierTotalFail += i2TierFail;       
    i3TierTotalPass += i3TierPass;       
    i3TierTotalFail += i3TierFail;       
  }
  //---------------------------------------------------------------------------
  void doMisc1Tests() throws FileNotFoundException, IOException
  {
    // Minimum token count 8 for these logs; the log-driven suites differ only in file and heading.
    processResults(MS1Results, "JBO Misc Part I Tests", 8);
  }
  //---------------------------------------------------------------------------
  void doKavaTests() throws FileNotFoundException, IOException
  {
    processResults(KVTResults, "JBO Kava Tests", 8);
  }
  //---------------------------------------------------------------------------
  void doScalabilityTests() throws FileNotFoundException, IOException
  {
    processResults(SCTResults, "JBO Scalability Tests", 8);
  }
  //---------------------------------------------------------------------------
  void doBOMTests() throws FileNotFoundException, IOException
  {
    processResults(BOMResults, "JBO BOM Tests", 8);
  }
  //---------------------------------------------------------------------------
  void doWEBTests() throws FileNotFoundException, IOException
  {
    processResults(WEBResults, "JBO WEB Tests", 8);
  }
  //---------------------------------------------------------------------------
  void doQAPartner() throws FileNotFoundException, IOException
  {
    // Logs of this format need at least 11 tokens per marker line.
    processResults(QAPResults, "Quality Works Tests", 11);
  }
  //---------------------------------------------------------------------------
  void doJavaStar() throws FileNotFoundException, IOException
  {
  }
  //---------------------------------------------------------------------------
  void doJavaSpec() throws FileNotFoundException, IOException
  {
  }
  //---------------------------------------------------------------------------
  void dojboJava() throws FileNotFoundException, IOException
  {
  }
  //---------------------------------------------------------------------------
  public static void main(String[] args) throws FileNotFoundException, IOException
  {
    // A default end time, replaced by the last matched Stop line read.
    EndTime = new Timestamp(System.currentTimeMillis());
    try
    {
      // At least two arguments are needed; args[1] is the client machine name, and all arguments
      // are also scanned for flags.
      if(args.length < 2)
        throw new IllegalArgumentException();
        
      Client_Mach     = args[1];
      WebRoot         = "http://qahost.example/qaweb/qauser/JBO_TEST_RES/";
      // The optional third argument names the configuration; a value starting with "%" is treated
      // as empty.
      if(args.length == 3)
      {
        CFG = args[2];
        if(CFG.startsWith("%"))
          CFG = "";
      }
      else
        CFG = ""; 

      TestSummary app = new TestSummary(args);
      app.summarize();
      if(bDoMail)
        app.mail();
    }
    catch(IllegalArgumentException ex)
    {
      System.out.println("***");
      System.out.println("*** Usage: java -Djbo.base=%JBO_BASE% -Dqa.output.dir=%VERONA_QA_OUTPUT_DIR% TestSummary -[a|p|f] {COMPUTERNAME} [{DISCRIMINATOR}]");
      System.out.println("***    -Djbo.base=%JBO_BASE%:");
      System.out.println("***        insert JBO_BASE into system properties list");
      System.out.println("***    -Dqa.output.dir=%VERONA_QA_OUTPUT_DIR%:");
      System.out.println("***        insert QA Output Directory into system properties list");
      System.out.println("***");
      System.out.println("***    -a: show all tests");
      System.out.println("***    -p: show passing tests only");
      System.out.println("***    -f: show failing tests only");
      System.out.println("***    -m: email results to specified list");
      System.out.println("***    -c: echo output to console");
      System.out.println("***   -to: list of To email ids");
      System.out.println("***");
      return;
    }
    catch (Exception ex)
    {
      // Any other failure prints a stack trace to standard error, redirected to the errors file
      // once the constructor has run, and exits with status 1.
      ex.printStackTrace();
      System.exit(1);
    }
    
    new KavaWriter();

    // Builds the identifier from the values read from the logs: "K_", the JVM version cut to two
    // parts (a JVM version of 1.2.3 gives "K_1.2"), then a JVM-type letter.
    String KAVA_TYP = "K";
    String ver = removeLastDecimal(extractVersionNumber(jdkver));
    KAVA_ID = KAVA_TYP + "_" + ver;
    
    // A JVM version starting with "1.1" takes "S", a vendor containing either of two substrings
    // takes "F", and any other takes "C"; jdktype is rewritten to match.
    if(jdkver.startsWith("1.1") == true)
    {
      KAVA_ID = KAVA_ID + "S"; //sun
      jdktype = "sun";
    }
    else if(jdktype.indexOf("Oracle") != -1
            || jdktype.indexOf("odv") != -1)
    {
      KAVA_ID = KAVA_ID + "F"; //ferrari
      jdktype = "ferrari";
    }
    else
    {
      KAVA_ID = KAVA_ID + "C"; //classic
      jdktype = "classic";
    }
    String jdbc_version = JDBC_ver;
    StringTokenizer opStJDBC = new StringTokenizer(jdbc_version, ".");
    // join the version parts, then strip leading and trailing zeros
    String versionJDBC = "";
    while(opStJDBC.hasMoreTokens())
    {
      versionJDBC=versionJDBC + opStJDBC.nextToken();

    }
      String versionJDBCplusPadding = versionJDBC.replace('0', ' ');
      String versionJDBCMinusPadding = versionJDBCplusPadding.trim().replace(' ', '0');
    KAVA_ID = KAVA_ID + "_" + versionJDBCMinusPadding;
    // The JDBC type is appended unless it contains "POLITE".
    if(JDBC_type.indexOf("POLITE") != -1 )
    {
      KAVA_ID = KAVA_ID + "";
    }
    else
    {
      KAVA_ID = KAVA_ID + JDBC_type;
    }
    String db_version = DB_pver;
    StringTokenizer opStDB = new StringTokenizer(db_version, ".");
    String versionDB = "";
    while(opStDB.hasMoreTokens()){
      versionDB=versionDB + opStDB.nextToken();
    }
    String versionDBplusPadding = versionDB.replace('0', ' ');
    String versionDBMinusPadding = versionDBplusPadding.trim().replace(' ', '0');
    
    KAVA_ID = KAVA_ID + "_" + versionDBMinusPadding;
    
    // Adds "lite" when the database product name contains "Lite"; then the deploy platform, an
    // optional configuration name, and everything is upper-cased.
    if(DB_pname.indexOf("Lite") != -1)
        KAVA_ID = KAVA_ID + "lite";
    KAVA_ID = KAVA_ID + "_" + Deploy_Platform; 

    if(!CFG.equals(""))
    {
      KAVA_ID = KAVA_ID + "_" + CFG;
    }
    KAVA_ID = KAVA_ID.toUpperCase();
    System.out.println("KAVA_ID: " + KAVA_ID);
    System.out.println("JBO_BUILD: " + sBuildNumber);

    // batch file that copies the results to the web share
    BufferedWriter writer = new BufferedWriter(new FileWriter(new File(resultsPath + "results_to_qahost.bat")));
    // Writes one xcopy command that copies every file in resultsPath to a share folder named by
    // build label, then by identifier.
    String webShare = "\\\\qahost.example\\qaweb\\qauser\\JBO_TEST_RES\\";
    writer.write("xcopy " + resultsPath + "*.* " + webShare + sBuildNumber + "\\" + KAVA_ID + "\\*.*");
    writer.close();
    
    System.out.println("JDBC: " + JDBC_ver + " " + JDBC_type);
    System.out.println("DB: " +  DB_pver + " " + DB_pname);
    System.out.println("Client Mach: " +  Client_Mach);
    System.out.println("jdkver: " + jdkver + " " + jdktype);
    System.out.println("DB Mach: " + DB_Mach);
    System.out.println("Deploy Platform: " + Deploy_Platform);
    System.out.println("Config_disc: " + CFG);
    System.out.println("Notes: " + Notes);
    
    // Prints null as the start time if no suite had a Start line.
    System.out.println("Start time: " + EarliestStartTime);
    System.out.println("End time: " + EndTime.toString());

    StringBuffer hyperLink = new StringBuffer(WebRoot).append(sBuildNumber).append("/").append(KAVA_ID).append("/");
  }

  /**
   * Returns the space-delimited word that contains the first dot,
   * e.g. the version number within a version string.
   */ 
  static String extractVersionNumber(String s)
  {
    if(s.indexOf('.') != -1){
      int firstSpacePos = s.indexOf('.');

      // scan back from the first dot to the preceding space
      while(s.charAt(firstSpacePos)!=' ') {
        firstSpacePos--;
        // Stops at -1 so that charAt is not called with a negative index when no space comes
        // before the dot; the string then keeps its start.
        if(firstSpacePos==-1) break;
      }

      if(firstSpacePos!=-1) s=s.substring(firstSpacePos+1);

      //looking for first space
      if(s.indexOf(' ')!=-1) s=s.substring(0,s.indexOf(' '));
    }
    return s;
  }

  // drops the part after the last dot when there are at least two dots
  static String removeLastDecimal(String ver)
  {
    int first = ver.indexOf(".");
    int last = ver.lastIndexOf(".");
    // "1.2.3" becomes "1.2", while "1.2" and "12" come back unchanged because they have at most
    // one dot.
    if((last == -1)
        || first == last) return ver;
    return ver.substring(0, last);
  }
  
  /**
   * Every summary line goes to the text file and is echoed to the console when -c was given.
   */
  void outPrintLn(String s)
  {
    outFile.println(s);
    if(bEchoCon)
      System.out.println(s);
  }
  //---------------------------------------------------------------------------
}

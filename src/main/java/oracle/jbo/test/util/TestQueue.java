package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/** TestQueue.java
 * 
 * Creates a command file from a test queue (list) file.  All
 * indicated files (in the queue) are added to the output command
 * file after being verified.  Any files which do not yet exist
 * will not be added to the output command file.
 * 
 * Parameters:
 *   -Djbo.base       = key to value of root directory for JDeveloper product
 *   -Dqa.output.dir  = key to value of root directory for QA results
 *   arg[0]           = input test queue file
 *
 */
public class TestQueue {

  public static final String commentChar   = ";";
  public static final String outFileName   = "runTest.cmd";
  public static final String errFileName   = "TestQueueErrors.txt";
  public static final String cmdQAPartner  = "partner -q -r ";
  /**
   * cmdJavaStar and cmdJavaSpec are a single space. As a result, JST and JSP entries are written
   * as the file name with one leading space.
   */
  public static final String cmdJavaStar   = " ";
  public static final String cmdJavaSpec   = " ";
  public static final String cmdJavaTest   = "java ";

  String            resultsPath;
  PrintWriter       outFile;
  PrintWriter       errFile;
  BufferedReader    inFile;
  
  /**
   * Prepares the test queue for execution. Validates the input file,
   * creates the output file, and redirects System.err
   * 
   * @param qfileName  test queue file name
   * @exception java.io.FileNotFoundException Thrown if file is not found
   * @exception java.io.IOException Thrown for input/output errors.
   */  
  TestQueue(String qfileName) throws FileNotFoundException, IOException {

    // Ensure java uses any specified property files
    System.setProperties(QAUtilities.getPropertyFile());

   // Create the log file and make PrintStream access available
    if (QAUtilities.isValidInputFile(qfileName)) {
      inFile = new BufferedReader(new FileReader(new File(qfileName)));

      // create the output file in the QA results tree.
      resultsPath = QAUtilities.getResultsPath();
      // make this creation of the PrintWriter "autoflush."  that is, flush the 
      // stream every time we go to println anything to it.
      outFile = new PrintWriter( new FileWriter( resultsPath + outFileName ), true );
      // From here on, System.err writes go to the error file in the results directory. That
      // includes the "not found" lines from listCases.
      System.setErr(new PrintStream(new FileOutputStream( resultsPath + errFileName ), true ));

      System.out.println("*******");
      System.out.println("*******  The QA Test Results directory for this run is:");
      System.out.println("*******      " + resultsPath );
      System.out.println("*******");

    } else {
      // main catches only IllegalArgumentException, so this exception propagates out of main.
      throw new FileNotFoundException(qfileName + " is not a valid input file!");
    }

  }

  /**
   * Reads the test queue and writes a command line for each valid
   * entry of the form "file, type" to the output command file.
   */  
  void createCmd() throws FileNotFoundException, IOException {

    String     sin = null;
    String     fcn = null;
    String     ftp = null;

    while ((sin = inFile.readLine()) != null) {
      if ( !isComment(sin) ) {

        // Commas, spaces and tabs all separate tokens, and only lines with exactly two tokens are
        // used. Blank lines, file names containing spaces, and unknown type codes are skipped
        // without a message.
        StringTokenizer st = new StringTokenizer(sin, ", \t\n\r");
        if (st.countTokens() == 2) {

          fcn = st.nextToken();
          ftp = st.nextToken();

          if (QAUtilities.isValidInputFile(fcn)) {
            if ( ftp.equals("QAP")) {
              // A QAP entry ending in ".s" is treated as a suite, and each test it lists is
              // expanded into its own command line.
              if (fcn.endsWith(".s")) {
                listCases(fcn);
              } else {
                outFile.println( cmdQAPartner + fcn );
              }
            } else if (ftp.equals("JST")) {
              outFile.println( cmdJavaStar + fcn );
            } else if (ftp.equals("JSP")) {
              outFile.println( cmdJavaSpec + fcn );
            } else if (ftp.equals("VJT")) {
              outFile.println( cmdJavaTest + fcn );
            }
          }
        }
      }
    }

    inFile.close();
    outFile.close();

  }

  /**
   * 
   * @return true if the line is a comment
   * @param s java.lang.String
   */  
  protected boolean isComment(String s) {
    // Leading whitespace is allowed before the ';' comment marker.
    return s.trim().startsWith(commentChar);
  }

  // Adds every existing test file listed in the given suite file to the
  // output command file, enclosed in BEGIN/END SUITE remarks.  Missing
  // test files are reported and skipped.
  protected void listCases(String suiteFileName)
                           throws FileNotFoundException, IOException {

    boolean   suiteStarted = false;
    String    sin;
    
    if (QAUtilities.isValidInputFile(suiteFileName)) {
      BufferedReader bf = new BufferedReader(
                          new FileReader(new File(suiteFileName)));

      while ((sin = bf.readLine()) != null) {
        if ( ! isComment (sin) ) {

          StringBuffer fullTestFileName = new StringBuffer(sin.trim());

          if (!(fullTestFileName.toString().equals(""))) {

            // A bare name with no File.separator is resolved against the QAP test path. For
            // example, "a.t" becomes getTestPath("QAP") + "a.t".
            if (fullTestFileName.toString().lastIndexOf(File.separator) == -1) {
              fullTestFileName.insert(0, QAUtilities.getTestPath("QAP"));
            }

            if (QAUtilities.isValidInputFile(fullTestFileName.toString())) {
              // The BEGIN remark is written only when the first existing test is found. A suite
              // with no existing tests therefore leaves no remarks in the output file.
              if (!suiteStarted) {
                suiteStarted = true;
                outFile.println("REM BEGIN SUITE: " + suiteFileName );
              }
              outFile.println( cmdQAPartner + fullTestFileName.toString() );
            } else {
              System.out.println( fullTestFileName.toString() +
                                   " not found; file ignored." );
              System.err.println( fullTestFileName.toString() +
                                   " not found; file ignored." );
            }
          }
        }
      }
      if (suiteStarted) {
        outFile.println("REM END SUITE: " + suiteFileName );
      }

      bf.close();
      
    }
  }

  /**
   * Entry point for creating the command file.
   * 
   * @param argv[] contains the name of the input file
   * @exception java.io.FileNotFoundException Thrown if file is not found
   * @exception java.io.IOException Thrown for input/output errors.
   */
  public static void main(String argv[])
                          throws FileNotFoundException, IOException {

    try {
      // Abort if no arguments are found
      if (argv.length < 1) {
        // This exception exists only to reach the usage text. In that case main then returns
        // normally with status 0.
        throw new IllegalArgumentException();
      }
      // Set inFileName to the first argument
      String inFileName  = argv[0];

      // Execute file creation
      (new TestQueue(inFileName)).createCmd();

    } catch (IllegalArgumentException iae) {
      System.out.println("***");
      System.out.println("*** Usage: java -Djbo.base=%JBO_BASE% -Dqa.output.dir=%VERONA_QA_OUTPUT_DIR% TestQueue <testList>");
      System.out.println("***    -Djbo.base=%JBO_BASE%:");
      System.out.println("***        insert JBO_BASE into system properties list");
      System.out.println("***    -Dqa.output.dir=%VERONA_QA_OUTPUT_DIR%:");
      System.out.println("***        insert QA Results directory into system properties list");
      System.out.println("***");
    }
  }
 
} // public class TestQueue

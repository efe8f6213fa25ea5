/*
 * Command-line front end that compiles kava test scripts. startParsing lists disabled IDE
 * extensions and reads system properties that configure KavaParser. It then scans switches: -C,
 * -D, -A and -S set connection and server details, while -T reads a fixed run of following
 * arguments and loads mt and cli file paths from a suite XML into KavaParser's input list. Without
 * -T, the next argument is a single kava file. A trailing platform word can set the deploy
 * platform. Finally it calls parseSuite or parseTest and exits the JVM with the returned status.
 * State passes between these steps through the public static fields here and in KavaParser.
 */
package oracle.jbo.kava;

import java.beans.Beans;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import oracle.ide.ExtensionRegistry;
import oracle.jbo.dt.kava.ADFMKavaUtils;
import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.objects.JboConnection;
import oracle.jbo.test.util.QAUtilities;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KavaParserMain {
    /**
     * Root directory taken from the -T arguments; loadTestsFromSuite builds script paths under it.
     */
    public static String jboBase = "";
    public static String suiteXmlFile = "";
    public static String tempDir = "";
    public static String trun = "";
    /**
     * Set once a -T block has been read; it selects parseSuite over parseTest and skips reading a
     * single input file name.
     */
    public static boolean processSuite = false;
    /**
     * Set only on the single-file path: the input name with its last .kava and everything after it
     * removed.
     */
    public static String baseFileName = null;

    /**
     * Called reflectively with the raw command-line arguments; it ends by calling System.exit
     * unless it returns early on a bad glue-code value or an empty argument list.
     */
    public static void startParsing(List<String> argsList) throws Exception {
        ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
        List<String> extensions = new ArrayList<String>(registry.getDisabledExtensions());
        if (!extensions.isEmpty()) {
            Collections.sort(extensions);
            System.out.println("IDE: disabled extensions:");
            for (String id : extensions) {
                StringBuilder builder = new StringBuilder(" ");
                builder.append(id);
                builder.append(": ");
                // Pads each id to 24 columns. The loop runs 24 minus the id length times, so a
                // 20-character id gets 4 spaces, and ids of 24 or more characters get none.
                for (int i = 24 - id.length(); i-- > 0; )
                    builder.append(' ');
                builder.append(registry.getNotLoadedReason(id));
                System.out.println(builder.toString());
            }
        }

        String[] args = argsList.toArray(new String[argsList.size()]);
        BckIde ideEnv = new BckIde();
        ideEnv.initIDEConnectionManager();
        diagPrintln("{{ KavaParser main starting ... (" + args.length + ")");

        int retStatus = 0;

        Properties props = System.getProperties();
        QAUtilities.setOrigClassPath(props.getProperty("java.class.path"));
        ADFMKavaUtils.setRunningKavaTests();

        // If the property is absent, mUseGlueCode keeps its current value; any value other than
        // true or false prints a message and ends startParsing without parsing anything.
        String sUseGlueCode = props.getProperty("jbo.use.glue.code");
        if (sUseGlueCode != null) {
            if (sUseGlueCode.equals("true")) {
                KavaParser.mUseGlueCode = 1;
                System.out.println("UseGlueCode = true");
            } else if (sUseGlueCode.equals("false")) {
                KavaParser.mUseGlueCode = 0;
                System.out.println("UseGlueCode = false");
            } else {
                System.out.println("Unrecognized value for jbo.use.glue.code: " + sUseGlueCode);
                return;
            }
        }

        // tell the parser whether to generate a local EJB object
        KavaParser.mGenLocalEJBObject = Boolean.getBoolean("jbo.ejb.genlocalejb");

        // tell the parser whether EJB 3.0 is targeted
        KavaParser.mIsEJB30 = "3.0".equals(props.getProperty("jbo.ejb.version"));

        // props is the live system Properties object, so this entry is visible at once;
        // setProperties then installs the same object again.
        props.put("jbo.kava", "true");

        System.setProperties(props);
        // Checked only after the property handling, so a bad glue-code value returns before the
        // usage text can be printed.
        if (args.length < 1) {
            System.out.println("Usage: java KavaParser [<switches>] <kava-file-name> <VB|8i>");
            System.out.println("<switches>");
            System.out.println("   -C<connect-string>");
            return;
        }

        int argIndx;
        // The loop stops at the first argument with no known prefix, and argIndx is left pointing
        // at it.
        for (argIndx = 0; argIndx < args.length; argIndx++) {
            if (args[argIndx].startsWith("-C")) {
                KavaJDBCInfo.mJDBCConnURL = args[argIndx].substring("-C".length());
                // The URL must be stored before parseConnectString runs, because the parse works
                // from KavaJDBCInfo.mJDBCConnURL.
                KavaParser.parseConnectString();
            } else if (args[argIndx].startsWith("-D")) {
                KavaParser.parseDataSourceString(args[argIndx].substring("-D".length()));
            } else if (args[argIndx].startsWith("-A")) {
                KavaParser.parseApplicationString(args[argIndx].substring("-A".length()));
            } else if (args[argIndx].startsWith("-S")) {
                KavaParser.mAppServerType = args[argIndx].substring("-S".length());
            } else if (args[argIndx].startsWith("-T")) {
                // want to build all kava files associated with passed in test in the suite_xx.xml file
                // passed in as -Dsuitename.
                argIndx++;
                // -T takes eight arguments in fixed positions after it: suite name, a skipped one,
                // base directory, a skipped one, suite XML path, a skipped one, temp directory and
                // trun mode. The loop's own increment then moves past trun. Too few arguments
                // throw ArrayIndexOutOfBoundsException out of startParsing.
                String suiteName = args[argIndx]; // suite name passed in
                argIndx++; // for suite name
                argIndx++; // for jbo base
                jboBase = args[argIndx]; // base dir passed in as -Dbase
                System.out.println("jboBase=" + jboBase);

                argIndx++; // for xml test xml file name
                argIndx++; // for xml test xml file name
                suiteXmlFile = args[argIndx]; // xml test file passed in
                System.out.println("suiteXmlFile=" + suiteXmlFile);

                argIndx++; // for temp dir
                argIndx++; // for temp dir
                tempDir = args[argIndx]; // temp dir passed in as -DTempDir
                System.out.println("tempDir=" + tempDir);

                argIndx++; // trun could be bldmt, or bldcli
                trun = args[argIndx]; // passed in as -Dtrun=
                System.out.println("trun=" + trun);

                // This must come after jboBase, suiteXmlFile and trun are assigned, because
                // loadTestsFromSuite reads all three.
                loadTestsFromSuite(suiteName);
                processSuite = true;
            } else {
                break;
            }
        }
        if (!processSuite) {
            // argIndx points at the first argument that is not a switch. If every argument was a
            // switch, this index equals args.length and throws.
            KavaParser.inputFileName = args[argIndx];
            System.out.println("KavaParser.inputFileName in default mode=" + KavaParser.inputFileName);
            // For example, tests/emp.kava gives the base name tests/emp, and a name without .kava
            // is kept whole.
            int indx = KavaParser.inputFileName.lastIndexOf(".kava");
            if (indx >= 0) {
                baseFileName = KavaParser.inputFileName.substring(0, indx);
            } else {
                baseFileName = KavaParser.inputFileName;
            }
            // Steps past the file name so that the optional platform word, if present, is next.
            argIndx++;
        }
        // The optional platform word is compared ignoring case: VB gives 4, COLO 256 and EjbIas 8.
        // Any other word leaves deployPlatform unchanged. In suite mode this is the first argument
        // after the -T block that the switch loop did not recognize.
        if (args.length > argIndx) {
            if (args[argIndx].equalsIgnoreCase("VB"))
                KavaParser.deployPlatform = 4;
            else if (args[argIndx].equalsIgnoreCase("COLO"))
                KavaParser.deployPlatform = 256;
            else if (args[argIndx].equalsIgnoreCase("EjbIas")) {
                KavaParser.deployPlatform = 8;
            }
        }
        if (processSuite) {
            System.out.println("Calling parseSuite");
            retStatus = KavaParserMain.parseSuite();
        } else {
            System.out.println("Calling parseTest");
            retStatus = KavaParserMain.parseTest();
        }

        java.beans.Beans.setDesignTime(false);
        KavaParser.diagPrintln("}} KavaParser exited with status [" + retStatus + "]");
        // The parse status becomes the JVM exit code.
        System.exit(retStatus);
    }

    /**
     * Reads suiteXmlFile and finds the first sui element whose name matches. For each tst under
     * it, it builds mt and/or cli kava paths under jboBase/kava-tests/scr/<base>/, adds those that
     * exist to KavaParser.inputTestFileNames starting at index 0, and records their keys in
     * KavaParser.testFileNames. Any exception prints a message and exits the JVM with status 1.
     */
    public static void loadTestsFromSuite(String suiteFileName) {
        Node node = null;

        System.out.println("In loadTestsFromSuite:suiteName=" + suiteFileName);
        // For example, jboBase /w gives /w/kava-tests/scr/.
        String testScrBase = new String(jboBase + "/kava-tests/scr/");
        System.out.println("TestScrBase=" + testScrBase);
        DOMParser parser = new DOMParser();
        try {
            // ==========================================================
            // open our suite xml file as input to findchanges.xml
            // construct our suite xml file name to build one kava file
            // at a time from.
            String suiteXml = new String(suiteXmlFile);
            System.out.println("SuiteXml=" + suiteXml);
            FileInputStream xmlStream = new FileInputStream(suiteXml);
            parser.parse(xmlStream);

            // =================================
            // set our dom
            // Get a DOM Document object from the DOMParser.
            XMLDocument doc = parser.getDocument();
            // Get the root element.
            Element topLevel = doc.getDocumentElement();

            // =================================================
            // search node list for suite name

            NodeList suiteNodeList = topLevel.getElementsByTagName("sui");
            // The current base directory attribute. It starts as the matched suite's base, and any
            // tst element with its own base replaces it; the replacement carries over to later tst
            // elements as well.
            Node baseNode = null;

            int j;
            for (j = 0; j < suiteNodeList.getLength(); j++) {
                node = suiteNodeList.item(j);
                NamedNodeMap mp = node.getAttributes();
                // get attribs
                Node name = mp.getNamedItem("name");
                Node base = mp.getNamedItem("base");
                // A sui element without a name attribute throws NullPointerException here, which
                // the catch below turns into exit status 1.
                if (name.getNodeValue().equals(suiteFileName)) {
                    if (base != null) {
                        baseNode = base;
                    }
                    // found suite, now get <tst> nodes in nodelist
                    break;
                }
            }
            // The loop leaves j equal to the list length only when no suite name matched.
            if (j == suiteNodeList.getLength())
                throw new KavaException("suite " + suiteFileName + " is not in " + suiteXml);
            node = suiteNodeList.item(j);
            // cast as Element so we can search for tst
            Element suiteEle = (Element)node;
            // getElementsByTagName returns tst elements at any depth under the suite, not only its
            // direct children.
            NodeList testList = suiteEle.getElementsByTagName("tst");
            System.out.println("number of tests=" + testList.getLength());

            // The next free slot in inputTestFileNames, shared by mt and cli entries. parseSuite
            // relies on the entries being contiguous from index 0.
            int fileNdx = 0;
            String saveMtFileName = new String();
            for (int r = 0; r < testList.getLength(); r++) {
                node = testList.item(r); // one test node
                NamedNodeMap mp = node.getAttributes();
                Node mt = mp.getNamedItem("mt");
                Node testFile = mp.getNamedItem("testfile");
                Node testName = mp.getNamedItem("name");
                Node base = mp.getNamedItem("base");
                if (base != null) {
                    baseNode = mp.getNamedItem("base");
                }

                // ============================================================
                // add to our list of file names so that we can parse them
                // below.

                System.out.println("testName=" + testName.getNodeValue());
                String mtFileName = null;
                // The mt attribute wins, then testfile, then name, each followed by mt.kava. For
                // example, name emp with base dept and neither mt nor testfile gives
                // <scr>/dept/empmt.kava with key empmt.kava.
                if (mt == null) {
                    if (testFile == null) {
                        mtFileName =
                                new String(testScrBase + baseNode.getNodeValue() + "/" + testName.getNodeValue() + "mt.kava");
                        saveMtFileName = testName.getNodeValue() + "mt.kava";
                    } else {
                        mtFileName =
                                new String(testScrBase + baseNode.getNodeValue() + "/" + testFile.getNodeValue() + "mt.kava");
                        saveMtFileName = testFile.getNodeValue() + "mt.kava";
                    }
                } else {
                    mtFileName =
                            new String(testScrBase + baseNode.getNodeValue() + "/" + mt.getNodeValue() + "mt.kava");
                    saveMtFileName = mt.getNodeValue() + "mt.kava";
                }
                // mt files are added for bldmt and bldbatch. Duplicates are detected by the bare
                // file name, so tests that share an mt file add it only once.
                if (trun.equals("bldmt") || trun.equals("bldbatch")) {
                    System.out.println("Checking for mt file=" + mtFileName);
                    File fMt = new File(mtFileName);
                    if (fMt.exists() && (!KavaParser.testFileNames.contains(saveMtFileName))) {
                        KavaParser.inputTestFileNames[fileNdx] = mtFileName;
                        //check for duplicates in test file names list
                        KavaParser.testFileNames.add(saveMtFileName);
                        fileNdx++;
                        System.out.println("added " + mtFileName + " to list");
                    } else {
                        System.out.println("mt=" + mtFileName);
                    }
                } else {
                    System.out.println("Skipping parse mt ");
                }
                // cli paths are built from the name attribute only, keyed by full path, and added
                // without a duplicate check.
                if (trun.equals("bldcli") || trun.equals("bldbatch")) {
                    String cliFileName =
                            new String(testScrBase + baseNode.getNodeValue() + "/" + testName.getNodeValue() +
                                       "cli.kava");
                    System.out.println("Checking for cli file=" + cliFileName);
                    File f = new File(cliFileName);
                    if (f.exists()) {
                        KavaParser.inputTestFileNames[fileNdx] = cliFileName;
                        KavaParser.testFileNames.add(cliFileName);
                        fileNdx++;
                        System.out.println("added " + cliFileName + " to list");
                    }
                } else {
                    System.out.println("Skipping parse cli ");
                }
            }
        } catch (Exception ex) {
            // Any failure, including a suite that is not found, ends the JVM with status 1.
            System.out.println("bad stuff");
            System.out.println(ex);
            System.exit(1);
        }
    }

    /**
     * Sets the default IDE connection and, when an app server host is set, adds an IAS connection.
     * It then compiles each listed file with newKavaSuiteMethod, records failures in
     * parseFailures.xml under tempDir, and finally writes an empty parseDone.xml. It returns 0
     * whenever it returns normally; a failure in one file does not stop the others.
     */
    public static int parseSuite() throws IOException {
        System.out.println("AppServerType=" + KavaParser.mAppServerType);
        System.out.println("PARSING SUITE");

        // create connections:
        try {
            KavaParser.mIDEConnectionName = KavaJDBCInfo.mJDBCHostName;
            JboConnection.setDefaultConnectionName(KavaParser.mIDEConnectionName);

            if (KavaParser.mAppServerHostName != null) {
                // Name the IAS connection after the part of the app server hostname
                // before the first '.', if any, followed by "-ias".
                int indx = KavaParser.mAppServerHostName.indexOf('.');
                // For example, host app1.example.com gives app1-ias. A host that starts with '.'
                // has index 0 and keeps its full name.
                if (indx > 0)
                    KavaParser.mAppServerConnName = KavaParser.mAppServerHostName.substring(0, indx);
                else
                    KavaParser.mAppServerConnName = KavaParser.mAppServerHostName;
                KavaParser.mAppServerConnName += "-ias";
                KavaParser.addIASConnection(KavaParser.mAppServerConnName);
            }
        } catch (Exception ex) {
            System.out.println("exception: " + ex);
            ex.printStackTrace();
        }


        int retStatus = 0;
        String myInputFilePath = null;
        // =============================
        // initialize our failed parse file
        String failuresFileStr = new String(tempDir + "//parseFailures.xml");
        // The failures file is created or truncated before the loop, and each failed file adds one
        // element to it.
        KavaParser.parseFailuresWriter = new BufferedWriter(new FileWriter(failuresFileStr));
        KavaParser.parseFailuresWriter.write("<parseFailures>\n");

        for (int i = 0; i < KavaParser.inputTestFileNames.length; i++) {
            myInputFilePath = KavaParser.inputTestFileNames[i];
            // The list is filled from index 0 without gaps, so the first null marks its end.
            if (myInputFilePath == null)
                break; /* we need to care about this so no runtime exception during parsing */

            // For example, /s/dept/empmt.kava gives empmt.kava. With no slash, lastIndexOf returns
            // -1, pathSepIndx becomes 0, and the whole path is taken as the name.
            int pathSepIndx = myInputFilePath.lastIndexOf("/") + 1;
            KavaParser.inputFileName = myInputFilePath.substring(pathSepIndx);

            String thePath = myInputFilePath.substring(0, pathSepIndx - 1);

            System.out.println("-- KavaParser.inputFileName = " + KavaParser.inputFileName);

            try {
                // =============================================
                // parse one of the kava tests from our list
                // =============================================
                System.out.println("-- NOW PROCESSING File=" + myInputFilePath);

                // A nonzero result is treated the same as an exception, so both produce a failure
                // entry.
                if (KavaParser.newKavaSuiteMethod(myInputFilePath) != 0)
                    throw new KavaException("cannot compile " + myInputFilePath);
            } catch (Exception ex) {
                // some error in parse of file so we log it and continue
                System.out.println("exception: " + ex);
                ex.printStackTrace();
                java.beans.Beans.setDesignTime(false);
                System.out.println("}} KavaParser exited abnormally");
                String type = null;
                // mt is checked first, so a name containing both mt and cli is typed mt. The test
                // name is the text before the last occurrence of the type: empcli.kava gives emp
                // with type cli.
                if (KavaParser.inputFileName.contains("mt")) {
                    type = "mt";
                } else if (KavaParser.inputFileName.contains("cli")) {
                    type = "cli";
                }
                int sepIndx = KavaParser.inputFileName.lastIndexOf(type);
                String testName = KavaParser.inputFileName.substring(0, sepIndx);
                // For example, this writes <failed name="emp" type="cli"/>.
                KavaParser.parseFailuresWriter.write("\t<failed name=\"" + testName + "\"" + " type=" + "\"" + type +
                                                     "\"" + "/>\n");
            }

        }

        // =======================
        // close our failed parse file
        KavaParser.parseFailuresWriter.write("</parseFailures>\n");
        // The failures list is closed before the done marker is written.
        KavaParser.parseFailuresWriter.flush();
        KavaParser.parseFailuresWriter.close();
        // ======================================================
        // write a parseDone.xml if completely successfully so
        // continue on to kava in findchanges.xml
        try {
            BufferedWriter parserDone = null;
            String doneFileStr = new String(tempDir + "//parseDone.xml");
            // parseDone.xml is an empty marker, written even when some files failed. If creating
            // it fails, the JVM exits with status 1.
            parserDone = new BufferedWriter(new FileWriter(doneFileStr));
            parserDone.close();

        } catch (Exception ex) {
            System.out.println("exception: " + ex.getMessage());
            System.out.println("}} KavaParser exited abnormally");
            System.exit(1);
        }

        return retStatus;
    }

    /**
     * Single-file path: it sets up connections as parseSuite does, then compiles
     * KavaParser.inputFileName. It returns that call's status, or 1 if the call throws.
     */
    public static int parseTest() throws IOException {
        // create connections:
        KavaParser.mIDEConnectionName = KavaJDBCInfo.mJDBCHostName;
        JboConnection.setDefaultConnectionName(KavaParser.mIDEConnectionName);

        if (KavaParser.mAppServerHostName != null) {
            // Name the IAS connection after the part of the app server hostname
            // before the first '.', if any, followed by "-ias".
            int indx = KavaParser.mAppServerHostName.indexOf('.');
            if (indx > 0)
                KavaParser.mAppServerConnName = KavaParser.mAppServerHostName.substring(0, indx);
            else
                KavaParser.mAppServerConnName = KavaParser.mAppServerHostName;
            KavaParser.mAppServerConnName += "-ias";
            KavaParser.addIASConnection(KavaParser.mAppServerConnName);
        }


        int retStatus = 0;

        try {
            retStatus = KavaParser.newKavaSuiteMethod(KavaParser.inputFileName);
        } catch (Exception ex) {
            ex.printStackTrace();
            retStatus = 1;
        }

        return retStatus;
    }


    /**
     * Writes straight to standard output, with no Diagnostic routing.
     */
    public static void diagPrintln(String str) {
        System.out.println(str);
    }
}

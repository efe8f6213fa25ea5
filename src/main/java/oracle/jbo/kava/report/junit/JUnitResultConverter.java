package oracle.jbo.kava.report.junit;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jbo.kava.report.ConfigParser;
import oracle.jbo.kava.report.KavaResultParser;
import oracle.jbo.kava.report.TestCase;
import oracle.jbo.kava.report.TestSuite;

public class JUnitResultConverter {
    public static final String KAVA_CONFIG_NAME = "KAVA_CONFIG.xml";
    public static final String KAVA_RESULT_NAME = "TestSummary.txt";
    public static final String PACKAGE_NAME = "oracle.jbo.kava.";

    public static final String ERR_MSG_PRE = "View &lt;a href=&quot;./";
    public static final String ERR_MSG_SUF = "&quot;&gt;Kava log&lt;/a&gt;.";

    private String mModuleBuiltDir;
    private String mKavaRunDir;
    
    private BufferedWriter writer;
    
    private Map<String, String> mProperties;

    public JUnitResultConverter(String moduleBuiltDir, String kavaRunDir) {
        this(moduleBuiltDir, kavaRunDir, null);
    }

    public JUnitResultConverter(String moduleBuiltDir, String kavaRunDir, Map<String, String> properties) {
        mModuleBuiltDir = moduleBuiltDir;
        mKavaRunDir = kavaRunDir;
        mProperties = properties;
    }
    public static void main(String[] args) throws FileNotFoundException, IOException {
        if(args.length < 2) {
            throw new IllegalArgumentException("Requires two arguments: <module built dir> <Kava perl dir");
        }
        String moduleBuiltDir = args[0].replace("\\", "/");
        String kavaRunDir = args[1].replace("\\", "/");
        
        JUnitResultConverter converter = new JUnitResultConverter(moduleBuiltDir, kavaRunDir);
        converter.doWork();
    }

    public void doWork() throws FileNotFoundException, IOException {
        List<String[]> kavaProps = getKavaProperties();
        if(mProperties != null) {
            ArrayList<String[]> props = new ArrayList<String[]>();
            for(String name : mProperties.keySet()) {
                String propValue = mProperties.get(name);
                String value = propValue.replace("\"", "'");
                if(!propValue.equals(value)) {
                    System.out.println("escaping: "+propValue);
                }
                props.add(new String[] { name, value });
            }
            
            kavaProps.addAll(props);
        }
        List<TestSuite> suites = getTestResults();
        generateJUnitReport(kavaProps, suites);
    }
    
    private List<String[]> getKavaProperties() {
        String configFile = mModuleBuiltDir+"/config/"+KAVA_CONFIG_NAME;
        List<String[]> properties = ConfigParser.getProperties(configFile);
        return properties;
    }

    private List<TestSuite> getTestResults() throws FileNotFoundException, IOException {
        String resultFile = mModuleBuiltDir+"/kavaout/testout/"+KAVA_RESULT_NAME;
        KavaResultParser parser = new KavaResultParser(resultFile);
        return parser.getResults();
    }

    private void generateJUnitReport(List<String[]> kavaProps, List<TestSuite> suites) throws IOException {
        
        File junitLogsDir = new File(mModuleBuiltDir+"/junit-logs");
        if(!junitLogsDir.exists()) {
            junitLogsDir.mkdir();
        }
        

        for (int i = 0; i < suites.size(); i++) {
            TestSuite suite = suites.get(i);
            
            String junitResultFile = junitLogsDir.toString()+"/"+"TEST-"+PACKAGE_NAME+suite.getName()+".xml";

            writer = new BufferedWriter(new FileWriter(junitResultFile));
            writeln("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            writeln("<testsuite errors=\""+suite.getTotalError()+"\" "+
                    "failures=\""+suite.getTotalFailed()+"\" "+
                    "hostname=\""+getHostName()+"\" "+
                    "name=\""+PACKAGE_NAME+suite.getName()+"\" "+
                    "tests=\""+suite.getTotalTestCases()+"\" "+
                    "time=\""+suite.getTotalTime()+"\" "+
                    "timestamp=\""+getCurrentDateTime()+"\">");

            writeln("  <properties>");
            
            /* Write properties from Kava config */
            for(Iterator iter = kavaProps.iterator(); iter.hasNext();) {
                String[] prop = (String[])iter.next();
                writeln("    <property name=\""+prop[0]+"\" value=\""+escapeHtmlChars(prop[1]).replace("\"", "&quot;")+"\" />");
            }

            writeln("  </properties>");

            /* Write test results in TestCase elements */
            List<String> failedTestCaseLogList = new ArrayList<String>();
            List<TestCase> testCases = suite.getTestCases();
            for(Iterator iter = testCases.iterator(); iter.hasNext();) {
                TestCase tc = (TestCase)iter.next();
                if(tc.getResult().equals("SUCCESS")) {

                    writeln("  <testcase classname=\""+suite.getName()+"\" "+
                            "name=\""+escapeHtmlCharsForReport(tc.getTestCaseName())+"\" "+
                            "time=\""+tc.getTotalTime()+"\" />");
                } else {
                    String failedLogName = resolveKavaLogName(suite.getName(), tc.getTestCaseName());
                    failedTestCaseLogList.add(failedLogName);
                    
                    writeln("  <testcase classname=\""+suite.getName()+"\" "+
                            "name=\""+escapeHtmlCharsForReport(tc.getTestCaseName())+"\" "+
                            "time=\""+tc.getTotalTime()+"\">");

                    writeln("    <"+tc.getResult().toLowerCase()+" "+
                            "message=\"FAILED "+tc.getTierResults()+"***\" "+
                            "type=\"kava.error\">"+"Click on 'System.out' link below to view full Kava log");
                    writeln("    </"+tc.getResult().toLowerCase()+">");
                    
                    writeln("  </testcase>");
                }
            }
            
            writeln("  <system-out><![CDATA[");
            writeKavaout(failedTestCaseLogList);
            writeln("  ]]></system-out>");
            writeln("  <system-err><![CDATA[");
            writeln("]]></system-err>");
            
            writeln("</testsuite>");
            writer.close();
        }        
    }

    private String resolveKavaLogName(String subtest, String rawTestCase) {
        try {
            Util util = Util.getInstance(mKavaRunDir);
            String kavaLogName = util.getKavaLogName(subtest, rawTestCase);
            return kavaLogName;
        } catch(Exception e) {
            return "KAVA_LOG_NOT_FOUND";
        }
    }

    private void writeKavaout(List<String> logList) throws FileNotFoundException, IOException {
        for(Iterator<String> iter = logList.iterator(); iter.hasNext();) {
            String kavaLogName = iter.next();
            
            String border = "======================================================================================";
            StringBuilder sb = new StringBuilder("");
            int start = border.length()/2 - ("Log from "+kavaLogName).length()/2;
            for(int i = 0; i < start; i++) {
                sb.append(" ");
            }

            writeln(border);
            writeln(sb.toString()+"Log from "+escapeHtmlChars(kavaLogName));
            writeln(border);

            String kavaoutFile = mModuleBuiltDir+"/kavaout/testout/"+kavaLogName;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(kavaoutFile));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    writeln(escapeHtmlChars(line));
                }
                
                writeln("");writeln("");
            } catch(Exception e) {
                writeln(">>> Exception thrown while trying to write log file:");
                writeln(e.toString());
            } finally {
                // Close stream resources
                if (reader != null) { reader.close(); }
            }
        }
    }

    private void writeln(String line) throws IOException {
        writer.write(line);
        writer.newLine();
    }

    private String getHostName() {
        try {
            InetAddress addr = InetAddress.getLocalHost();
            return addr.getHostName();
        } catch(UnknownHostException e) { }
        return null;
    }
    
    private String getCurrentDateTime() {
        Format formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return formatter.format(new Date());
    }

    private String escapeHtmlChars(String line) {
        line = line.replace("&", "&amp;");
        line = line.replace("<", "&lt;");
        line = line.replace(">", "&gt;");
        line = line.replace("<![CDATA[", "<!{CDATA{");
        line = line.replace("]]>", "}}");

        line = line.replace('\u0000', ' ');

        return line;
    }
    private String escapeHtmlCharsForReport(String line) {
        line = line.replace("<", "[");
        line = line.replace(">", "]");
        return line;
    }
}

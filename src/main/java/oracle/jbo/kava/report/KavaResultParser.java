package oracle.jbo.kava.report;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a TestSummary.txt into TestSuites: each "SubTestsRun: name" line opens the suite
 * (or unit) of that name, the test lines below it are its test cases. Reading stops at the
 * "-------------" line that precedes the configuration.
 */
public class KavaResultParser {
    private static final String SUBTESTS = "SubTestsRun:";

    private Map<String, TestSuite> suites = new LinkedHashMap<String, TestSuite>();

    public KavaResultParser(String resultFile) throws IOException {
        ResultParserUtils utils = new ResultParserUtils();
        BufferedReader in = new BufferedReader(new FileReader(resultFile));
        try {
            TestSuite suite = null;
            String line;
            while ((line = in.readLine()) != null && line.indexOf("-------------") == -1) {
                int i = line.indexOf(SUBTESTS);
                if (i != -1) {
                    String name = line.substring(i + SUBTESTS.length()).trim();
                    suite = suites.get(name);
                    if (suite == null) {
                        suite = new TestSuite();
                        suite.setName(name);
                        suites.put(name, suite);
                    }
                } else if (utils.isTestCase(line)) {
                    if (suite == null) {
                        throw new KavaParseException("Test result before any " + SUBTESTS + " line: " + line);
                    }
                    suite.addTestCase(utils.parseTestCase(line));
                }
            }
        } finally {
            in.close();
        }
    }

    /** The suites sorted by name, their test cases sorted by name */
    public List<TestSuite> getResults() {
        List<TestSuite> results = new ArrayList<TestSuite>(suites.values());
        for (TestSuite suite : results) {
            suite.sortTestCases();
        }
        Collections.sort(results);
        return results;
    }
}

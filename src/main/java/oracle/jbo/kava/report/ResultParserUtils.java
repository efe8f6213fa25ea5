package oracle.jbo.kava.report;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the test lines of a TestSummary.txt: the test name padded with dots, the status,
 * the 2-tier/3-tier results, "***" on a failure and the seconds the test took, e.g.
 * <pre>
 * rt.twotier.level1.kmCache001cli............... PASSED (0/0) 12
 * rt.twotier.level1.kmCache003cli:kmConn001mt... FAILED (1/-)*** 30
 * </pre>
 */
public class ResultParserUtils {
    private static final Pattern TEST_LINE =
        Pattern.compile("(\\S+?)\\.*\\s+([A-Za-z]+)\\s+(\\(\\S*/\\S*\\))(\\*\\*\\*)?(\\s+(\\d+))?\\s*");

    public boolean isTestCase(String line) {
        return TEST_LINE.matcher(line).matches();
    }

    /** The status of a test line in upper case: PASSED, FAILED or another status word */
    public String parseTestCaseResult(String line) {
        return match(line).group(2).toUpperCase();
    }

    public TestCase parseTestCase(String line) {
        Matcher m = match(line);
        return new TestCase(m.group(1), m.group(2).toUpperCase(), m.group(3),
                            m.group(6) != null ? m.group(6) : "NaN");
    }

    private Matcher match(String line) {
        Matcher m = TEST_LINE.matcher(line);
        if (!m.matches()) {
            throw new KavaParseException("Not a test result line: " + line);
        }
        return m;
    }
}

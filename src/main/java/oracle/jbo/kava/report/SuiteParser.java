package oracle.jbo.kava.report;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a suite.xml: &lt;sui name base&gt; elements holding &lt;tst name [base]&gt; elements.
 * A test's full name is its script directory as a package, then its name
 * (base="rt/twotier/level1", tst "kmCache001": rt.twotier.level1.kmCache001); the names
 * in TestSummary.txt start with it (rt.twotier.level1.kmCache001cli).
 */
public class SuiteParser {
    private static Map<String, String> mBases = new HashMap<String, String>();
    private static Map<String, Map<String, String>> mSuites = new HashMap<String, Map<String, String>>();

    public static void parse(String filename) {
        mBases.clear();
        mSuites.clear();
        try {
            NodeList suis = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(filename)).getElementsByTagName("sui");
            for (int i = 0; i < suis.getLength(); i++) {
                Element sui = (Element)suis.item(i);
                String base = sui.getAttribute("base");
                mBases.put(sui.getAttribute("name"), base);
                Map<String, String> tests = new LinkedHashMap<String, String>();
                NodeList tsts = sui.getElementsByTagName("tst");
                for (int j = 0; j < tsts.getLength(); j++) {
                    Element tst = (Element)tsts.item(j);
                    // as KavaParserMain finds the scripts, a test's base holds for the tests after it
                    if (tst.hasAttribute("base")) {
                        base = tst.getAttribute("base");
                    }
                    tests.put(tst.getAttribute("name"), toFullName(base, tst.getAttribute("name")));
                }
                mSuites.put(sui.getAttribute("name"), tests);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean containsSuite(String name) {
        return mSuites.containsKey(name);
    }

    /** The full names of the suite's tests; none for a name that is not a suite */
    public static List<String> listTestCases(String suiteName) {
        Map<String, String> tests = mSuites.get(suiteName);
        return tests == null ? new ArrayList<String>() : new ArrayList<String>(tests.values());
    }

    public static String convertToFullTestCaseName(String suiteName, String tstName) {
        Map<String, String> tests = mSuites.get(suiteName);
        if (tests != null && tests.containsKey(tstName)) {
            return tests.get(tstName);
        }
        return toFullName(mBases.get(suiteName), tstName);
    }

    private static String toFullName(String base, String tstName) {
        return base == null || base.length() == 0 ? tstName : base.replace('/', '.') + "." + tstName;
    }
}

/*
 * Reads a unit XML file with SAX into the static map mUnits, where each Unit holds its tsk entries
 * as Task objects, and then answers which suite a test case belongs to. The handler tracks element
 * depth: depth 2 opens a unit, depth 3 adds a task to it, and closing depth 2 files the unit by
 * name. findUnitsWithStatEqualOne must run after parsing to seed mGroupedResultUnits with null
 * entries. getSuiteName then fills each entry on first use by walking nested units and asking
 * SuiteParser for test case names, so SuiteParser must also have parsed its file.
 */
package oracle.jbo.kava.report;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UnitParser extends DefaultHandler {
    /**
     * Depth of the element being handled; the root is 1, so unit elements sit at 2 and tsk
     * elements at 3.
     */
    private short              mLevel = 0;
    /**
     * Unit being built between its start and end tags; it is null outside a unit element, which
     * makes parseTask ignore tsk elements found there.
     */
    private Unit               mCurrentUnit = null;

    public static Map<String, Unit> mUnits = new HashMap<String, Unit>();
    /**
     * Keys are names of tasks flagged both unit and stat; a null value means the test-to-suite map
     * for that unit has not been built yet.
     */
    public static Map<String, Map<String, String>> mGroupedResultUnits = new HashMap<String, Map<String, String>>();
    

    public static void main(String[] argv) {
        String path = "C:/ADE/sample_view/bc4jdt/kava-tests/perl/";
        parse(path+"unit.xml");
        SuiteParser.parse(path+"suite.xml");

        findUnitsWithStatEqualOne();
        System.out.println(getSuiteName("smoke", "rt.twotier.level1.kmReconnect001cli:kmConnect001mt"));
        
        printTestResult();
    }

    public static void parse(String filename) {
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setValidating(false);
            parserFactory.setNamespaceAware(false);
            SAXParser parser = parserFactory.newSAXParser();
            // A new handler is made per call, so depth and current unit start fresh, while results
            // add to the shared static maps; a parse error is printed and leaves whatever was
            // stored before it.
            parser.parse(new File(filename), new UnitParser());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        mLevel++;
        
        switch(mLevel) {
        case 2:
            parseUnit(qName, attributes);
            break;
        case 3:
            parseTask(qName, attributes);
            break;
        default:
            break;
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Only a unit begun by parseUnit is stored, and a second unit with the same name replaces
        // the first.
        if(mLevel == 2 && mCurrentUnit != null) {
            mUnits.put(mCurrentUnit.getName(), mCurrentUnit);
            mCurrentUnit = null;
        }
        mLevel--;
    }

    public static String getSuiteName(String unitName, String testCaseName) {
        // Only names seeded by findUnitsWithStatEqualOne are accepted.
        if(!mGroupedResultUnits.containsKey(unitName)) {
            throw new KavaParseException("Couldn't find matching unit name: "+unitName);
        }
        if(mGroupedResultUnits.get(unitName) == null) {
            Map testList = new HashMap<String, String>();
            traverseUnitPath(unitName, testList);
            mGroupedResultUnits.put(unitName, testList);
        }

        Map testCases = mGroupedResultUnits.get(unitName);
        for (Iterator iter = testCases.keySet().iterator(); iter.hasNext();) {
            String partialTestName = (String)iter.next();
            // Keys are test name prefixes, so 'rt.twotier.level1.kmReconnect001cli:kmConnect001mt'
            // matches a key 'rt.twotier.level1.kmReconnect001cli'; when several keys match,
            // HashMap iteration order decides which suite is returned.
            if(testCaseName.startsWith(partialTestName)) {
                return (String)testCases.get(partialTestName);
            }
        }
        // Reached when no key is a prefix of the test case name.
        return null;
    }

    public static void findUnitsWithStatEqualOne() {
        for (Iterator iter = mUnits.keySet().iterator(); iter.hasNext();) {
            Unit unit = mUnits.get((String)iter.next());
            List<Task> tasks = unit.getTasks();
            for(int i = 0; i < tasks.size(); i++) {
                Task task = tasks.get(i);
                if(task.isUnit && task.isGroupResults()) {
                    // Seeding with null also drops any map already built for that name, so it is
                    // rebuilt on the next lookup.
                    mGroupedResultUnits.put(task.getName(), null);
                }
            }
        }
    }

    public static void printTestResult() {
        Map tests = mGroupedResultUnits.get("smoke");
        Iterator iter = tests.keySet().iterator();
        while (iter.hasNext()) {
            String testName = (String)iter.next();
            String suite = (String)tests.get(testName);
            System.out.println("Suite: "+suite+"\tTest: "+testName);
        }
    }

    private void parseUnit(String qName, Attributes attr) {
        if (qName.equals("unit")) {
            mCurrentUnit = new Unit(attr.getValue("name"));
        }
    }

    private void parseTask(String qName, Attributes attr) {

    if (!qName.equals("tsk") || mCurrentUnit == null) return;  // only care about task element

        String taskName = attr.getValue("name");
        String testCaseName = attr.getValue("tst");
        // A missing attribute gives null, which counts as false here.
        boolean isUnit = "1".equals(attr.getValue("unit"));
        boolean groupResults = "1".equals(attr.getValue("stat"));
        mCurrentUnit.addTask(new Task(taskName, testCaseName, isUnit, groupResults));
    }

    /**
     * Fills testList with test case name to suite name, descending into nested units depth first;
     * a later task mapping the same test overwrites the earlier suite.
     */
    private static void traverseUnitPath(String unitName, Map testList) {
        Unit unit = mUnits.get(unitName);
        List<Task> tasks = unit.getTasks();
        for(int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            if(task.isUnit()) {
                traverseUnitPath(task.getName(), testList);
            }
            
            else if(task.getTestCaseName() == null) {

                /* No specific test case name matching - group all test cases matching the name */
                List<String> tcs = SuiteParser.listTestCases(task.getName());
                // A task without tst stands for a whole suite, so every test case SuiteParser
                // lists for it maps to that suite's name.
                for(int j = 0; j < tcs.size(); j++) {
                    testList.put(tcs.get(j), task.getName());
                }
            } else {
                String fullTestName = SuiteParser.convertToFullTestCaseName(task.getName(), task.getTestCaseName());
                testList.put(fullTestName, task.getName());
            }
        }
    }
    
    public class Unit {
        private String name;

        private List<Task> tasks = new ArrayList<Task>();

        Unit(String name) {
            this.name = name;
        }

        public void addTask(Task task) {
            tasks.add(task);
        }

        public List<Task> getTasks() {
            return tasks;
        }

        public String getName() {
            return name;
        }

    }

    public class Task {
        private String name;

        private String testCaseName;

        private boolean isUnit = false;

        private boolean groupResults = false;

        Task(String name, String testCaseName, boolean isUnit, boolean groupResults) {
            this.name = name;
            this.testCaseName = testCaseName;
            this.isUnit = isUnit;
            this.groupResults = groupResults;
        }

        public String getName() {
            return name;
        }

        public String getTestCaseName() {
            return testCaseName;
        }

        public boolean isUnit() {
            return isUnit;
        }

        public boolean isGroupResults() {
            return groupResults;
        }

    }


}

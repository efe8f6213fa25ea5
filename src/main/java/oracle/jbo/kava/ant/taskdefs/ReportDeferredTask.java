package oracle.jbo.kava.ant.taskdefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.jbo.kava.report.SuiteParser;
import oracle.jbo.kava.report.junit.JUnitResultConverter;

import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.FileResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base of the tasks that follow tests through the results of several labels.
 * Attributes: unitdefinition (unit.xml), suitedefinition (suite.xml) and resultsdir, which holds
 * one folder per label (taken in name order) with the JUnit logs of that label's runs
 * (TEST-oracle.jbo.kava.&lt;unit&gt;.xml, as JunitResultConverterTask writes them).
 */
public abstract class ReportDeferredTask extends Task {
    /** the unit whose results are read */
    protected String currentUnit;
    /** set to end the walk through the units */
    protected boolean stop;
    protected List<String> labels = new ArrayList<String>();

    private File unitDefinition, suiteDefinition, resultsDir;
    private Document unitDef, suiteDef;
    private String currentLabel;
    private XPath xpath = XPathFactory.newInstance().newXPath();

    public final void setUnitDefinition(File unitDefinition) {
        this.unitDefinition = unitDefinition;
    }

    public final void setSuiteDefinition(File suiteDefinition) {
        this.suiteDefinition = suiteDefinition;
    }

    public final void setResultsDir(File resultsDir) {
        this.resultsDir = resultsDir;
    }

    protected void readDocuments() throws Exception {
        unitDef = XmlUtil.readDocument(unitDefinition);
        suiteDef = XmlUtil.readDocument(suiteDefinition);
        SuiteParser.parse(suiteDefinition.getPath());
        String[] names = resultsDir.list();
        Arrays.sort(names);
        for (String name : names) {
            if (new File(resultsDir, name).isDirectory())
                labels.add(name);
        }
    }

    /** Walks the units of the unit definition and processes each test for which shouldProcess holds */
    protected void processRoot() throws Exception {
        NodeList units = (NodeList) XmlUtil.eval(xpath, "/*/unit", unitDef, XPathConstants.NODESET);
        for (int i = 0; i < units.getLength() && !stop; i++) {
            currentUnit = XmlUtil.getAttr((Element) units.item(i), "name");
            NodeList tsks = (NodeList) XmlUtil.eval(xpath, "tsk[not(@unit='1')]", units.item(i), XPathConstants.NODESET);
            for (int j = 0; j < tsks.getLength() && !stop; j++) {
                Element tsk = (Element) tsks.item(j);
                String suite = XmlUtil.getAttr(tsk, "name");
                String tst = XmlUtil.getAttr(tsk, "tst");
                String expr = "//sui[@name='" + suite + "']/tst" + (tst.length() > 0 ? "[@name='" + tst + "']" : "");
                NodeList tests = (NodeList) XmlUtil.eval(xpath, expr, suiteDef, XPathConstants.NODESET);
                for (int k = 0; k < tests.getLength() && !stop; k++) {
                    String test = XmlUtil.getAttr((Element) tests.item(k), "name");
                    if (shouldProcess(suite, test))
                        processTest(suite, test);
                }
            }
        }
    }

    /** Hands the test the results of the current unit for each label */
    protected void processTest(String suiteName, String testName) throws Exception {
        for (String label : labels) {
            currentLabel = label;
            FileSet results = new FileSet();
            results.setProject(getProject());
            results.setDir(new File(resultsDir, label));
            results.setIncludes("**/TEST-" + JUnitResultConverter.PACKAGE_NAME + currentUnit + ".xml");
            processTest(suiteName, testName, results);
        }
    }

    /** Adds the current label to passed or failed when the results hold the test */
    protected void processTest(String suiteName, String testName, FileSet results, List<String> passed,
                               List<String> failed) throws Exception {
        String name = SuiteParser.convertToFullTestCaseName(suiteName, testName);
        for (Iterator<Resource> iter = results.iterator(); iter.hasNext(); ) {
            Document doc = XmlUtil.readDocument(((FileResource) iter.next()).getFile());
            Element testCase = XmlUtil.findElement(xpath, doc, "//testcase[starts-with(@name,'" + name + "')]");
            if (testCase != null)
                (testCase.getElementsByTagName("*").getLength() > 0 ? failed : passed).add(currentLabel);
        }
    }

    protected abstract void processTest(String suiteName, String testName, FileSet results) throws Exception;

    protected abstract boolean shouldProcess(String suiteName, String testName) throws Exception;
}

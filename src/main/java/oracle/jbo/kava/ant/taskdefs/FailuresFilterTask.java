/*
 * Sorts farm test failures into deferred, locally reproducible and farm-only groups, and writes
 * them over a copy of the local failures document. It reads the farm failures, local failures and
 * suite definition documents, then walks the farm document's tsk elements, skipping those marked
 * unit="1", and puts a shallow copy of each into one of three unit elements. The local document is
 * both the lookup source for local failures and the output document, so filtering must finish
 * before writeFailures empties its root. The two counters feed a verbose log line for each task.
 */
package oracle.jbo.kava.ant.taskdefs;

import java.io.File;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FailuresFilterTask extends Task {
    // xml elements/attributes
    private static final String EL_UNIT = "unit";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_UNIT = "unit";
    private static final String ATTR_TST = "tst";

    private File inputFarm, inputLocal;
    private File outputFile;
    private File suiteDefinition;
    private Document farmFailures;
    private Document localFailures;
    private Document suiteDef;
    /**
     * The three bucket elements are created by localFailures, so they can later be appended to its
     * root without importing.
     */
    private Element failDefer;
    private Element failLocal;
    private Element failFarm;
    private XPath xpath;
    /**
     * failCount counts every farm task processed, while filteredCount leaves out deferred ones;
     * for 5 tasks with 2 deferred they end at 5 and 3.
     */
    private int failCount = 0;
    private int filteredCount = 0;

    public final void setInputFarm(File inputFarm) {
        this.inputFarm = inputFarm;
    }

    public final void setInputLocal(File inputLocal) {
        this.inputLocal = inputLocal;
    }

    public final void setSuiteDefinition(File suiteDefinition) {
        this.suiteDefinition = suiteDefinition;
    }

    public final void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public void execute() throws BuildException {
        try {
            filterFailures();
        } catch (Exception e) {
            throw new BuildException(e);
        }
    }

    private void filterFailures() throws Exception {
        // A single XPath instance is shared by every lookup in the run.
        xpath = XPathFactory.newInstance().newXPath();
        readDocuments();
        // Creates the output file's parent directory when missing, and fails the build if it
        // cannot be created.
        verifyOutputLocation();
        createUnits();
        filter();
        writeFailures();
    }

    private void createUnits() {
        failDefer = createUnit("deferred");
        failLocal = createUnit("fail_local");
        failFarm = createUnit("fail_farm");
    }

    private Element createUnit(String name) {
        // The unit is created with no namespace and stays detached until writeFailures appends it.
        Element unit = localFailures.createElementNS(null, EL_UNIT);
        unit.setAttributeNS(null, ATTR_NAME, name);
        return unit;
    }

    private void verifyOutputLocation() {
        File dir = outputFile.getParentFile();
        if (!dir.exists() && !dir.mkdirs())
            throw new BuildException("can not create" + dir.getAbsolutePath());
    }

    private void filter() throws Exception {
        // "//tsk" matches tsk elements at any depth of the farm document.
        NodeList nl = (NodeList) XmlUtil.eval(xpath, "//tsk", farmFailures, XPathConstants.NODESET);
        int lenght = nl.getLength();
        for (int i = 0; i < lenght; i++) {
            Element tsk = (Element) nl.item(i);
            // Entries with unit="1" are the unit markers that FailuresTask.add writes, not single
            // failures, so they are not sorted.
            if (!isUnit(tsk))
                processTask(tsk);
        }
    }

    private void processTask(Element tsk) throws Exception {
        // A shallow import copies only the element and its attributes into the local document, not
        // its children.
        Node clone = localFailures.importNode(tsk, false);
        failCount++;
        // The deferred check comes first, so a deferred task goes to the deferred unit even if it
        // also fails locally, and it is not counted as filtered.
        if (isTestDeferred(tsk)) {
            failDefer.appendChild(clone);
        } else {
            filteredCount++;
            if (isLocalFailure(tsk))
                failLocal.appendChild(clone);
            else
                failFarm.appendChild(clone);
        }
        // printTask runs the local and deferred lookups again to build its log line.
        printTask(tsk);
    }

    private void writeFailures() throws Exception {
        // The root element itself is kept with its name and attributes, and only its children are
        // dropped.
        Element root = prepareOutputDocument();
        logUnits();
        root.appendChild(failDefer);
        root.appendChild(failLocal);
        root.appendChild(failFarm);
        // The local document, with its old content replaced by the three units, is written to
        // outputFile.
        XmlUtil.writeDocument(localFailures, outputFile);
    }

    private void logUnits() {
        logUnit("deferred: ", failDefer);
        logUnit("reproducible: ", failLocal);
        logUnit("farm only: ", failFarm);
    }

    private void logUnit(String msg, Element unit) {
        log(msg + unit.getChildNodes().getLength());
    }

    private Element prepareOutputDocument() {
        Element root = localFailures.getDocumentElement();
        // Removes the last child until none are left, which clears text and comment nodes as well
        // as elements.
        for (Node child = root.getLastChild(); child != null; child = root.getLastChild())
            root.removeChild(child);
        return root;
    }

    private void readDocuments() throws Exception {
        // All three inputs are parsed before anything else runs, and a parse failure reaches the
        // build as a BuildException through execute.
        farmFailures = XmlUtil.readDocument(inputFarm);
        localFailures = XmlUtil.readDocument(inputLocal);
        suiteDef = XmlUtil.readDocument(suiteDefinition);
    }

    private boolean isTestDeferred(Element tsk) throws Exception {
        return XmlUtil.isTestDeferred(xpath, suiteDef, tsk);
    }

    /**
     * A task counts as local when the local failures document holds an element that matches the
     * expression XmlUtil builds from its name and tst attributes.
     */
    private boolean isLocalFailure(Element tsk) throws Exception {
        String name = getAttr(tsk, ATTR_NAME);
        String tst = getAttr(tsk, ATTR_TST);
        Element local = findElement(localFailures, getTaskExpression(name, tst));
        return local != null;
    }

    private boolean isUnit(Element element) {
        String unit = getAttr(element, ATTR_UNIT);
        // A missing unit attribute is not "1", so the element is treated as an ordinary task.
        return "1".equals(unit);
    }

    private String getTaskExpression(String name, String tst) {
        return XmlUtil.getTaskExpression(name, tst);
    }

    private String getAttr(Element element, String attrName) {
        return XmlUtil.getAttr(element, attrName);
    }

    private Element findElement(Document doc, String expr) throws Exception {
        return XmlUtil.findElement(xpath, doc, expr);
    }

    /**
     * Produces lines such as "3 2 name='a' tst='b' reproduces local", logged only at verbose
     * level.
     */
    private void printTask(Element tsk) throws Exception {
        StringBuffer sb = new StringBuffer();
        sb.append(failCount + " ");
        sb.append(filteredCount + " ");
        sb.append("name='" + getAttr(tsk, ATTR_NAME) + "' ");
        sb.append("tst='" + getAttr(tsk, ATTR_TST) + "' ");
        sb.append(isLocalFailure(tsk) ? "reproduces local" : "fails on farm only");
        sb.append(isTestDeferred(tsk) ? " (deferred)" : "");
        log(sb.toString(), Project.MSG_VERBOSE);
    }

}

/*
 * Merges a set of failure XML files into one output file under a single named unit. For each file
 * in the fileset, the set name is the first path component below the fileset's base directory.
 * When the output file does not exist yet, the current file becomes its template, with
 * /config/unit replaced by an empty unit named unitName. Every file then adds a unit="1" tsk
 * marker named unitName_setName to that top unit, plus a new unit under config that holds copies
 * of the input's tsk elements. The output is read and rewritten once per file, so the fileset's
 * order sets the order in the output.
 */
package oracle.jbo.kava.ant.taskdefs;

import java.io.File;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.resources.FileResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FailuresTask extends Task {
    // xpath expressions
    private static final String EXPR_CONFIG = "/config";
    private static final String EXPR_UNIT = EXPR_CONFIG + "/unit";
    private static final String EXPR_TSK = EXPR_UNIT + "/tsk";
    // attributes
    private static final String ATTR_NAME = "name";
    // elements
    private static final String EL_UNIT = "unit";
    private static final String EL_TASK = "tsk";

    /**
     * Only the last fileset added is kept.
     */
    private FileSet failures;
    private File outFile;
    private String unitName;

    public void execute() throws BuildException {
        // collect failures -> failures.xml
        try {
            writeFailures();
        } catch (Exception e) {
            // A failure is printed with its stack trace and not rethrown, so the build carries on.
            System.out.println("Failed to write failures.xml!");
            e.printStackTrace();
        }
    }

    public final void addFileSet(FileSet failures) {
        this.failures = failures;
    }

    public final void setDestFile(File outFile) {
        this.outFile = outFile;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    private void writeFailures() {
        Iterator iterator = failures.iterator();
        File baseDir = failures.getDir();
        // The separator is quoted so a backslash on Windows is not read as a regex escape.
        String separator = Pattern.quote(File.separator);
        // idx is the component count of the base path; for base /a/b the split gives "", "a", "b",
        // so idx is 3, and /a/b/set1/x.xml yields "set1"; a file directly in the base dir yields
        // its own file name.
        int idx = baseDir.getAbsolutePath().split(separator).length;
        while (iterator.hasNext()) {
            FileResource resource = (FileResource) iterator.next();
            File inFile = resource.getFile();
            try {
                String[] nameElements = inFile.getAbsolutePath().split(separator);
                writeFailures(inFile, nameElements[idx]);
            } catch (Exception e) {
                throw new BuildException(e);
            }
        }
    }

    private void writeFailures(File inFile, String setName) throws Exception {
        log("processing " + inFile.getAbsolutePath(), Project.MSG_VERBOSE);
        // An output file left over from an earlier run is appended to rather than recreated.
        if (!outFile.exists()) {
            copy(inFile);
        }
        add(inFile, setName);
    }

    private void copy(File inFile) throws Exception {
        File dir = outFile.getParentFile();
        if (!dir.exists() && !dir.mkdirs())
            throw new BuildException("can not create" + dir.getAbsolutePath());
        log("creating " + outFile.getAbsolutePath(), Project.MSG_VERBOSE);
        Document doc = readDocument(inFile);
        XPath xpath = XPathFactory.newInstance().newXPath();
        // A NODE result is the first /config/unit in document order.
        Element unit = (Element) eval(xpath, EXPR_UNIT, doc, XPathConstants.NODE);
        Element newUnit = doc.createElementNS(null, EL_UNIT);
        newUnit.setAttributeNS(null, ATTR_NAME, unitName);
        // The empty replacement unit drops the template's own tsk entries, while the rest of
        // config is kept.
        unit.getParentNode().replaceChild(newUnit, unit);
        writeDocument(doc);
    }

    private void add(File inFile, String setName) throws Exception {
        log("appending " + outFile.getAbsolutePath(), Project.MSG_VERBOSE);
        Document inDoc = readDocument(inFile);
        // The output is read back from disk on each call, so each file's additions build on the
        // previous write.
        Document outDoc = readDocument(outFile);
        XPath xpath = XPathFactory.newInstance().newXPath();
        Element config = (Element) eval(xpath, EXPR_CONFIG, outDoc, XPathConstants.NODE);
        // In a file written by copy, this is the renamed, initially empty unit.
        Element unit = (Element) eval(xpath, EXPR_UNIT, outDoc, XPathConstants.NODE);
        NodeList tsks = (NodeList) eval(xpath, EXPR_TSK, inDoc, XPathConstants.NODESET);
        Element subUnit = outDoc.createElementNS(null, EL_UNIT);
        Element tsk = outDoc.createElementNS(null, EL_TASK);
        String tskName = unitName + "_" + setName;
        tsk.setAttributeNS(null, ATTR_NAME, tskName);
        // unit="1" marks the tsk as standing for a whole sub-unit, and FailuresFilterTask skips
        // such entries.
        tsk.setAttributeNS(null, "unit", "1");
        unit.appendChild(tsk);
        subUnit.setAttributeNS(null, ATTR_NAME, tskName);
        int lenght = tsks.getLength();
        for (int i = 0; i < lenght; i++) {
            // Each tsk is deep-cloned, and the clone is adopted so it belongs to outDoc.
            subUnit.appendChild(outDoc.adoptNode(tsks.item(i).cloneNode(true)));
        }
        // The new sub-unit goes after all existing children of config.
        config.appendChild(subUnit);
        writeDocument(outDoc);
    }

    private Document readDocument(File xmlFile) throws Exception {
        return XmlUtil.readDocument(xmlFile);
    }

    private void writeDocument(Document doc) throws Exception {
        XmlUtil.writeDocument(doc, outFile);
    }

    /**
     * Wraps an XPath syntax error in an exception whose message includes the failing expression.
     */
    private Object eval(XPath xpath, String expression, Object doc, QName returnType) throws Exception {
        try {
            return xpath.evaluate(expression, doc, returnType);
        } catch (XPathExpressionException e) {
            throw new Exception("Invalid XPath: " + expression, e);
        }
    }

}

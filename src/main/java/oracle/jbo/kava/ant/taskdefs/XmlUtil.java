package oracle.jbo.kava.ant.taskdefs;

import java.io.File;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DOM and XPath helpers of the failure tasks (unit/suite definitions and failure files).
 */
public class XmlUtil {

    public static Document readDocument(File xmlFile) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlFile);
    }

    public static void writeDocument(Document doc, File outFile) throws Exception {
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(outFile));
    }

    public static Object eval(XPath xpath, String expression, Object doc, QName returnType) throws Exception {
        try {
            return xpath.evaluate(expression, doc, returnType);
        } catch (XPathExpressionException e) {
            throw new Exception("Invalid XPath: " + expression, e);
        }
    }

    /** The attribute's value, "" when it is absent */
    public static String getAttr(Element element, String attrName) {
        return element.getAttribute(attrName);
    }

    /** Finds the &lt;tsk&gt; of test tst in suite name */
    public static String getTaskExpression(String name, String tst) {
        return "//tsk[@name='" + name + "' and @tst='" + tst + "']";
    }

    /** The first element the expression finds, or null */
    public static Element findElement(XPath xpath, Document doc, String expr) throws Exception {
        return (Element) eval(xpath, expr, doc, XPathConstants.NODE);
    }

    /**
     * True when the suite definition marks the test as deferred: its &lt;tst&gt; has a defer
     * attribute (e.g. the bug number), as in &lt;sui name="rt_level1"&gt;&lt;tst name="kmCache001" defer="1234"/&gt;.
     */
    public static boolean isTestDeferred(XPath xpath, Document suiteDef, Element tsk) throws Exception {
        String expr = "//sui[@name='" + getAttr(tsk, "name") + "']/tst[@name='" + getAttr(tsk, "tst") + "'][@defer]";
        return findElement(xpath, suiteDef, expr) != null;
    }
}

/*
 * Edits a server config XML file in place by adding or removing application elements under its
 * root element. main checks the arguments, and the constructor stores the file name. parse then
 * loads the file into the DOM parser held in mParser. addApplication or removeApplication changes
 * that tree, and save prints the whole document back over the same file. parse must run before the
 * edit and save calls, since they read the document through mParser. The static mDTD, which
 * initDTD fills, is applied to each parse whenever it is not null.
 */
package oracle.jbo.test.ias;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.jbo.common.JboXMLUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 *  Class to add or remove application entries in a server config file
 */
public class ConfigParser {
    /**
     *  Constructor
     * @param fileName server config file name
     * @throws Exception unexpected
     */
    public ConfigParser(String fileName) throws Exception {
        super();
        mFileName = fileName;
    }

    /**
     * initialize DTD
     * @throws Exception unexpected
     */
    private void initDTD() throws Exception {
        DOMParser parser;
        parser = JboXMLUtil.createDOMParser(false);
        parser.showWarnings(true);

        InputStream is = null;
        // Class.forName throws ClassNotFoundException unless the ApplicationServer class is on the
        // classpath; dtdName starts with a slash, so the resource is looked up from the root of
        // that class's loader.
        Class cls=Class.forName("com.evermind.server.ApplicationServer");
        is = cls.getResourceAsStream(dtdName);
        // The parsed DTD names application-server as its root element and is kept in a static
        // field, so every instance shares it.
        parser.parseDTD(is, "application-server");
        mDTD = parser.getDoctype();
    }

    /**
     * parse file
     * @throws Exception unexpected
     */
    public void parse() throws Exception {
        // try-with-resources closes the file even on failure; the exception is printed here and
        // rethrown so main still exits with status 1.
        try (FileInputStream is = new FileInputStream(mFileName)) {
            parse(is);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * parse file
     * @param is input
     */
    private void parse(InputStream is) throws IOException, SAXException {
        try {
            mParser = JboXMLUtil.createDOMParser(false);
            // A doctype is set only after initDTD has filled mDTD; otherwise the file is parsed
            // without one.
            if (mDTD != null)
                mParser.setDoctype(mDTD);
            mParser.parse(is);
        } catch (IOException ex) {
            throw ex;
        } catch (SAXException ex) {
            throw ex;
        }
    }

    /**
     * save file
     */
    void save() {
        if (mFileName != null) {
            try (FileOutputStream os = new FileOutputStream(mFileName)) {
                // FileOutputStream truncates the original file before print writes the current
                // tree, so any edits made since parse replace the old contents.
                getDocument().print(os); // save the XML document to file
                os.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    /**
     * add application to config
     * @param appName app name
     * @param path app path
     */
    public void addApplication(String appName, String path) {

        if (mParser != null) {
            XMLDocument doc = getDocument();
            if (doc != null) {
                XMLElement root = getRootNode();
                if (root != null) {
                    // Names match case-insensitively, so adding "MyApp" when "myapp" exists leaves
                    // the file unchanged and keeps the old path.
                    if (findApplication(appName).size() == 0) {
                        Element e =
                            doc.createElement(APPLICATION_TAG);
                        e.setAttribute("name", appName);
                        e.setAttribute("path", path);
                        // Every entry added here is marked to start automatically.
                        e.setAttribute("auto-start", "true");
                        root.appendChild(e);
                    }
                }
            }
        }
    }

    /**
     * remove application from config
     * @param appName app name
     */
    public void removeApplication(String appName) {

        // The root is read through mParser without a null check, so parse must have run first.
        Iterator i = findApplication(appName).iterator();
        XMLElement root = getRootNode();
        // Every match is removed, so entries named "App" and "APP" both go when "app" is deleted.
        while (i.hasNext())
            root.removeChild((Element)i.next());
    }

    /**
     * find app in configuration
     * @param appName app name
     * @return List
     */
    private List findApplication(String appName) {

        List result = new ArrayList();

        if (mParser != null) {
            XMLDocument doc = getDocument();
            if (doc != null) {
                XMLElement root = getRootNode();
                if (root != null) {
                    // getElementsByTagName walks all descendants of the root, not only its direct
                    // children.
                    NodeList nl =
                        root.getElementsByTagName((APPLICATION_TAG));
                    int count = nl.getLength();
                    for (int i = 0; i < count; i++) {
                        Element e = (Element)nl.item(i);
                        if (e.getAttribute("name").equalsIgnoreCase(appName))
                            result.add(e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * get Document
     * @return XMLDocument instance
     */
    private XMLDocument getDocument() {
        return mParser.getDocument();
    }

    /**
     * get root node
     * @return XMLElement
     */
    private XMLElement getRootNode() {
        return (XMLElement)getDocument().getDocumentElement();
    }

    /**
     * print usage
     */
    static void usage() {
        System.out.print("Usage java " + ConfigParser.class.getName());
        System.out.println(" server-config-filename {-add|-delete} applicationName <ApplicationEarPath>");
        // Exiting here ends the JVM, so main never reads args past their length after a failed
        // check.
        System.exit(1);
    }

    /**
     * main
     * @param args arguments
     */
    public static void main(String[] args) {

        boolean addApp = true;
        String appName = null;
        String fileName = null;
        String appPath = null;

        // A file name, a flag and an application name are always needed; -add also needs a path,
        // checked below.
        if (args.length < 3)
            usage();

        fileName = args[0];

        if (args[1].equalsIgnoreCase("-add")) {
            if (args.length < 4)
                usage();
            addApp = true;
            appName = args[2];
            appPath = args[3];
        } else if (args[1].equalsIgnoreCase("-delete")) {
            addApp = false;
            appName = args[2];
        } else
            usage();
        try {
            ConfigParser p = new ConfigParser(fileName);
            p.parse();
            if (addApp)
                p.addApplication(appName, appPath);
            else
                p.removeApplication(appName);
            p.save();
            // Status 0 only after save has written the file; any exception above leads to status
            // 1.
            System.exit(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }

    } // main

    /**
     * Created by parse and holds the parsed document that all later calls read.
     */
    private DOMParser mParser;
    public static final String APPLICATION_TAG = "application";
    static String dtdName = "/META-INF/application-server.dtd";
    /**
     * Static, so a DTD loaded once is reused by every parser created afterwards.
     */
    static DTD mDTD;
    private String mFileName;

} // class

package oracle.jbo.kava.report;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the settings of a KAVA_CONFIG.xml (as ConfigWriter writes it).
 */
public class ConfigParser {

    /** The {name, val} pair of every &lt;cfg&gt; element, in file order */
    public static List<String[]> getProperties(String kavaConfigFile) {
        List<String[]> properties = new ArrayList<String[]>();
        try {
            NodeList cfgs = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(kavaConfigFile)).getElementsByTagName("cfg");
            for (int i = 0; i < cfgs.getLength(); i++) {
                Element cfg = (Element)cfgs.item(i);
                properties.add(new String[] { cfg.getAttribute("name"), cfg.getAttribute("val") });
            }
        } catch (Exception ex) {
            throw new KavaParseException("Cannot read " + kavaConfigFile + ": " + ex);
        }
        return properties;
    }
}

package oracle.jbo.test.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

/** WebTestUtil.java
 *
 * Helpers of the web tests (oracle.jbo.kava.WebTestBase).
 */
public class WebTestUtil
{
    /**
     * Writes a well-formed XML version of an HTML file (the pages a web test collected): the HTML
     * is parsed as a browser does (unclosed and empty tags, entities, several pages in one) and
     * written in XML syntax (entities as XML has them), UTF-8.
     */
    public void convertHtmlToXml(String htmlFile, String xmlFile) throws IOException
    {
        Document doc = Jsoup.parse(new File(htmlFile), null);
        doc.outputSettings().syntax(Document.OutputSettings.Syntax.xml).escapeMode(Entities.EscapeMode.xhtml).charset("UTF-8");
        Writer out = new OutputStreamWriter(new FileOutputStream(xmlFile), "UTF-8");
        try {
            out.write(doc.outerHtml());
        } finally {
            out.close();
        }
    }
}

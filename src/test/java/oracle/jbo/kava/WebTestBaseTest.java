/*
 * Serves two pages from an in-process HTTP server on a free localhost port and runs the
 * DeptWebTest client against them through Run.kava. The client is driven by a test-definition XML
 * written into its output directory. The add page echoes its POST body and the Cookie header it
 * receives, so the output files show what was sent. The server is stopped in finally whatever the
 * outcome.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web test example client (clients.DeptWebTest) against pages served on localhost: a GET whose
 * cookie the next request sends, a POST with parameters; the pages turned into XML and through the XSL.
 */
public class WebTestBaseTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The page has unclosed td and tr tags and the &amp; and &nbsp; entities; the XSL result
     * expects an escaped ampersand and a no-break space, so the page must have been converted to
     * well-formed XML.
     */
    static final String LIST = "<html><head><title>Depts</title></head><body>\n<table>\n"
        + "<tr><td>10<td>ACCOUNTING\n<tr><td>20<td>R&amp;D&nbsp;Lab\n</table><br>\n</body></html>\n";

    /**
     * Sends status 200 with the exact byte length and a Connection: close header, then closes the
     * exchange.
     */
    private static void reply(HttpExchange ex, String page) throws java.io.IOException
    {
        byte[] body = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    @Test
    public void pagesToXmlThroughXsl() throws Exception
    {
        // Port 0 lets the system choose; the chosen port is handed to the client as
        // -WEBSERVERPORT.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/dept/list.jsp", ex -> {
            ex.getResponseHeaders().set("Set-Cookie", "JSESSIONID=s1; Path=/");
            reply(ex, LIST);
        });
        server.createContext("/dept/add.jsp", ex -> {
            // Trimmed so that a trailing line break stays out of the echoed paragraph.
            String params = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            reply(ex, "<HTML><BODY>\n<p id=added>" + params + " (" + ex.getRequestHeaders().getFirst("Cookie")
                      + ")\n</BODY></HTML>\n");
        });
        server.start();
        try
        {
            File c = tmp.getRoot();
            File xsl = Run.write(c, "depts.xsl",
                "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:template match=\"/\"><depts><xsl:for-each select=\"//tr\"><dept no=\"{td[1]}\">"
                + "<xsl:value-of select=\"td[2]\"/></dept></xsl:for-each>"
                + "<added><xsl:value-of select=\"//p\"/></added></depts></xsl:template></xsl:stylesheet>");
            // The &amp; in Params2 parses to a plain &, which the client sends encoded as %26; the
            // xsl attribute names the stylesheet to apply.
            Run.write(c, "out/testout/oracle/jbo/kava/clients/DeptWebTest.xml",
                "<WebTest><Test name=\"list\" FileUrl=\"/dept/list.jsp\" Request=\"GET\"/>"
                + "<Test name=\"add\" FileUrl=\"/dept/add.jsp\" Request=\"POST\" No_Params=\"2\""
                + " Params1=\"deptno=30\" Params2=\"dname=R&amp;D\" xsl=\"" + xsl + "\"/></WebTest>");
            String port = "-WEBSERVERPORT" + server.getAddress().getPort();
            Run r = Run.kava(c, "", "oracle.jbo.kava.clients.DeptWebTest", "-SDeptWeb", "-WEBSERVERHOSTlocalhost", port);
            assertEquals(r.out, 0, r.exit);
            String dir = "out/testout/oracle/jbo/kava/clients/";
            // the pages as collected, then the XML of them through the XSL
            assertEquals("start test: oracle/jbo/kava/clients/DeptWebTest.xml\n\n" + LIST
                         + "<HTML><BODY>\n<p id=added>&deptno=30&dname=R%26D (JSESSIONID=s1)\n</BODY></HTML>\n",
                         Run.read(c, dir + "DeptWeb.out.1"));
            // Each table row becomes a dept element with td[1] as its number, and the POST page's
            // paragraph fills added.
            String xml = Run.read(c, dir + "DeptWeb.out");
            assertTrue(xml, xml.endsWith("<depts><dept no=\"10\">ACCOUNTING</dept><dept no=\"20\">R&amp;D\u00a0Lab</dept>"
                                         + "<added>&amp;deptno=30&amp;dname=R%26D (JSESSIONID=s1)</added></depts>"));

            // no -S: the client's own message, status 1
            r = Run.kava(c, "", "oracle.jbo.kava.clients.DeptWebTest", port);
            assertEquals(r.out, 1, r.exit);
            assertTrue(r.out, r.out.contains("KavaException: No MT server class specified"));

            // a first POST without parameters: an empty form
            Run.write(c, dir + "DeptWebTest.xml",
                "<WebTest><Test name=\"none\" FileUrl=\"/dept/add.jsp\" Request=\"POST\" No_Params=\"0\"/></WebTest>");
            r = Run.kava(c, "", "oracle.jbo.kava.clients.DeptWebTest", "-SDeptWeb", port);
            assertEquals(r.out, 0, r.exit);
            // With zero parameters the body is a lone &, and this run fetched no list page, so no
            // cookie is sent and getFirst gives null.
            assertTrue(Run.read(c, dir + "DeptWeb.out.1").endsWith("<p id=added>& (null)\n</BODY></HTML>\n"));
        }
        finally
        {
            server.stop(0);
        }
    }
}

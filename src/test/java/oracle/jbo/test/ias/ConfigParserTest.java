/*
 * Tests ConfigParser, which edits the application list of an application-server XML file. Each run
 * parses, then adds or removes one application by name, then saves, and the checks read the saved
 * file back with their own DOM parser. One test adds under two names that differ only in case and
 * removes by a third casing; the other shows that a file which cannot be parsed, or does not
 * exist, makes the run throw and leaves the disk as it was.
 */
package oracle.jbo.test.ias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigParserTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Any option other than -add removes, so -delete takes the else branch; path is only used when
   * adding.
   */
  private static void run(File server, String option, String name, String path) throws Exception
  {
    ConfigParser p = new ConfigParser(server.getPath());
    p.parse();
    if (option.equals("-add"))
      p.addApplication(name, path);
    else
      p.removeApplication(name);
    p.save();
  }

  private static NodeList applications(File server) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(server)
      .getElementsByTagName(ConfigParser.APPLICATION_TAG);
  }

  @Test
  public void addsOnceThenRemoves() throws Exception
  {
    tmp.newFile("application-server.dtd");   // the DOCTYPE's DTD, for the checks' own parser
    // The file's DOCTYPE has to survive a save, which is checked after the two adds.
    File server = Run.write(tmp.getRoot(), "server.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE application-server PUBLIC "
      + "\"Orion Application Server Config\" \"application-server.dtd\">\n"
      + "<application-server>\n  <application name=\"default\" path=\"default.ear\"/>\n"
      + "</application-server>\n");

    run(server, "-add", "KavaApp", "/ear/KavaApp.ear");
    run(server, "-add", "kavaapp", "/ear/other.ear");   // names compare without case
    NodeList apps = applications(server);
    // Two entries remain: default and the first KavaApp; the second add matched an existing name,
    // so its path was never written.
    assertEquals(2, apps.getLength());
    Element added = (Element)apps.item(1);
    assertEquals("KavaApp", added.getAttribute("name"));
    assertEquals("/ear/KavaApp.ear", added.getAttribute("path"));
    // A newly added application is written with auto-start set to true.
    assertEquals("true", added.getAttribute("auto-start"));
    assertTrue(Run.read(tmp.getRoot(), "server.xml").contains("<!DOCTYPE application-server"));

    // The upper-case name still removes KavaApp, leaving only default.
    run(server, "-delete", "KAVAAPP", null);
    apps = applications(server);
    assertEquals(1, apps.getLength());
    assertEquals("default", ((Element)apps.item(0)).getAttribute("name"));
  }

  @Test
  public void malformedOrMissingFileIsKept() throws Exception
  {
    // The root element is never closed, so parsing this text fails.
    String bad = "<?xml version=\"1.0\"?>\n<application-server>\n  <application name=\"default\" path=\"default.ear\"/>\n";
    File server = Run.write(tmp.getRoot(), "server.xml", bad);
    File missing = new File(tmp.getRoot(), "missing.xml");
    // Each of the four file and option pairs must throw from run; reaching fail means no exception
    // came.
    for (File f : new File[] { server, missing })
      for (String option : new String[] { "-add", "-delete" })
        try
        {
          run(f, option, "KavaApp", "/ear/KavaApp.ear");
          fail(f + " " + option);
        }
        catch (IOException | SAXException expected)   // the parse error itself, not a later crash
        {
        }
    // The malformed file is left byte for byte as written, and no missing.xml is created.
    assertEquals(bad, Run.read(tmp.getRoot(), "server.xml"));
    assertFalse(missing.exists());
  }
}

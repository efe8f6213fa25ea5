/*
 * Checks that addEjbRefsToWebXml adds to web.xml only the bean references it lacks. Dept already
 * has an ejb-local-ref there, so only Emp, an entity with home and remote interfaces, should gain
 * a new ejb-ref filled from those classes.
 */
package oracle.jbo.kava;

import static oracle.jbo.test.util.Run.text;
import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DescriptorUtilsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void addsOnlyTheMissingRef() throws Exception
  {
    File ejbJar = Run.write(tmp.getRoot(), "ejb-jar.xml", "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.1\">"
      + "<enterprise-beans><session><ejb-name>Dept</ejb-name><local-home>k.DeptLocalHome</local-home>"
      + "<local>k.DeptLocal</local><ejb-class>k.DeptBean</ejb-class></session>"
      + "<entity><ejb-name>Emp</ejb-name><home>k.EmpHome</home><remote>k.Emp</remote>"
      + "<ejb-class>k.EmpBean</ejb-class></entity></enterprise-beans></ejb-jar>");
    // This web.xml already refers to Dept through its local interfaces, so any second Dept entry
    // would be a duplicate.
    File webXml = Run.write(tmp.getRoot(), "web.xml", "<web-app><display-name>w</display-name><ejb-local-ref>"
      + "<ejb-ref-name>ejb/Dept</ejb-ref-name><ejb-ref-type>Session</ejb-ref-type>"
      + "<local-home>k.DeptLocalHome</local-home><local>k.DeptLocal</local></ejb-local-ref></web-app>");

    new DescriptorUtils().addEjbRefsToWebXml(ejbJar.getPath(), webXml.getPath());

    Document web = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(webXml);
    // Still exactly one local reference: the existing Dept entry is neither copied nor dropped.
    assertEquals(1, web.getElementsByTagName("ejb-local-ref").getLength());
    assertEquals(1, web.getElementsByTagName("ejb-ref").getLength());
    Element ref = (Element)web.getElementsByTagName("ejb-ref").item(0);
    assertEquals("ejb/Emp", text(ref, "ejb-ref-name"));
    // The type comes from Emp being declared as an entity element rather than a session element.
    assertEquals("Entity", text(ref, "ejb-ref-type"));
    assertEquals("k.EmpHome", text(ref, "home"));
    assertEquals("k.Emp", text(ref, "remote"));
  }
}

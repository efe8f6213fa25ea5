/*
 * Checks that adding the default application module bean to an ejb-jar.xml twice leaves a single
 * session entry, and checks what that entry holds. A Kava project is made in a temporary folder
 * and ejbAddDefaultAppModuleBean is called twice on the same path. The written file is then
 * parsed, and each child's text is read with Run.text.
 */
package oracle.jbo.dt.kava;

import static oracle.jbo.test.util.Run.text;
import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.kava.KavaProject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BckEjbDDGeneratorTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void addsDefaultAppModuleBeanOnce() throws Exception
  {
    File ejbJar = new File(tmp.getRoot(), "META-INF/ejb-jar.xml");
    // Only the parent directory is made here; the ejb-jar.xml file itself is left for the call to
    // write.
    ejbJar.getParentFile().mkdirs();
    String dir = tmp.getRoot().getPath();
    KavaProject kp = KavaProject.createKavaProject("", dir, dir, dir, null);
    kp.ejbAddDefaultAppModuleBean(ejbJar.getPath(), true);
    // The repeated call is the point of the test: the count of one session below shows that a
    // second call adds no second bean.
    kp.ejbAddDefaultAppModuleBean(ejbJar.getPath(), true);

    NodeList sessions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ejbJar).getElementsByTagName("session");
    assertEquals(1, sessions.getLength());
    Element s = (Element)sessions.item(0);
    assertEquals("$DefaultAppModule", text(s, "ejb-name"));
    assertEquals("Stateful", text(s, "session-type"));
    assertEquals("Bean", text(s, "transaction-type"));
    assertEquals("oracle.jbo.common.ejb.LocalApplicationModuleHome", text(s, "local-home"));
    assertEquals("oracle.jbo.common.ejb.LocalApplicationModule", text(s, "local"));
    assertEquals("oracle.jbo.server.ejb.LocalApplicationModuleImpl", text(s, "ejb-class"));
    assertEquals("jbo.ejb.transactiontype", text(s, "env-entry-name"));
    assertEquals("Bean", text(s, "env-entry-value"));
  }
}

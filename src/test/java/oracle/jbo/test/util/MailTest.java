/*
 * Sends mail through three tools and reads what arrives at a GreenMail server. The server is
 * started fresh before each test and stopped after it, so each test sees only its own messages.
 * EMail and TestSummary run in their own JVMs and XMail in this one; each test waits through
 * received for the first message, then checks its subject, recipients and body.
 */
package oracle.jbo.test.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** sun.net.smtp.SmtpClient talks to port 25 of the local host: a GreenMail SMTP server listens there. */
public class MailTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  GreenMail smtp;

  @Before
  public void startSmtp()
  {
    smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    smtp.start();
  }

  @After
  public void stopSmtp()
  {
    smtp.stop();
  }

  /**
   * Waits up to five seconds for at least one message, failing the test if none comes, then
   * returns the first one received.
   */
  MimeMessage received() throws Exception
  {
    assertTrue(smtp.waitForIncomingEmail(5000, 1));
    return smtp.getReceivedMessages()[0];
  }

  @Test
  public void emailSendsMessage() throws Exception
  {
    // mail.host names the server and kava.driver the driver type the subject shows; the arguments
    // are the comma-separated recipients, the sender and the body text.
    Run r = Run.java(tmp.getRoot(), "-Dmail.host=localhost", "-Dkava.driver=thin",
                     "oracle.jbo.test.util.EMail", "a@corp.example,b@corp.example", "qa@corp.example", "Build 100 done");
    assertEquals(r.out, 0, r.exit);
    MimeMessage m = received();
    assertTrue(m.getSubject(), m.getSubject().startsWith("Test Results Summary: thin; "));
    // Both comma-separated addresses end up as To recipients.
    assertEquals(2, m.getRecipients(Message.RecipientType.TO).length);
    String body = GreenMailUtil.getBody(m);
    assertTrue("[" + body + "]", body.matches("(?s)=+\\s+Build 100 done\\s+=+\\s*")); // the first ==== line is body, not header
  }

  @Test
  public void testSummaryMailsSummary() throws Exception
  {
    File res = tmp.newFolder("res");
    // UtilToolsTest's shared results, one pass among three tests, give 33.33% passed in the
    // subject.
    Run.write(res, "KavaTestResults.txt", UtilToolsTest.KAVA_RESULTS);
    // With -m TestSummary mails the summary to the address this file gives as email.distrib.
    Run.write(res, "qa.properties", "email.distrib=qa-list@corp.example\n");
    Run r = UtilToolsTest.testSummary(res, "-f", "vm", "-m");
    assertEquals(r.out, 0, r.exit);
    MimeMessage m = received();
    assertEquals("qa-list@corp.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
    assertTrue(m.getSubject(), m.getSubject().contains("% Passed: 33.33"));
    assertTrue(GreenMailUtil.getBody(m).contains("kmBad002cli......"));
  }

  @Test
  public void xmailSendsToConfiguredServer() throws Exception
  {
    XMail mail = new XMail();
    // All settings come before startMail; the body is then given by printFile and the message is
    // finished by endMail.
    mail.setMailServer("localhost");
    mail.setFrom("qa@corp.example");
    mail.setTo("dev@corp.example");
    mail.setCC("lead@corp.example");
    mail.setSubject("nightly");
    mail.startMail();
    mail.printFile(Run.write(tmp.getRoot(), "body.txt", "line 1\nline 2\n").getPath());
    mail.endMail();
    MimeMessage m = received();
    assertTrue(smtp.waitForIncomingEmail(5000, 2)); // one for the To, one for the CC address
    assertEquals("nightly", m.getSubject());
    // The CC header carries exactly the one address given to setCC.
    assertArrayEquals(new String[] { "lead@corp.example" }, m.getHeader("CC"));
    String body = GreenMailUtil.getBody(m);
    assertTrue("[" + body + "]", body.matches("(?s)line 1\\s+line 2\\s*"));
  }
}

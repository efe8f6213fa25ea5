/*
 * Answers the framework's UI callbacks with fixed defaults so design-time code can run with no
 * user interface. Dialogs, beeps and repaints do nothing, and lookups return empty or null. It
 * also offers a static check on whether a file name ends with the business component node suffix.
 */
package oracle.jbo.dt.kava;

import java.sql.Connection;

import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboUIListener;

/**
 * Implementation of the JboUIListener interface without UI components.
 * These simple implementations return default values.
 *
 */
public class BckRecognizer implements JboUIListener {

  static BckRecognizer instance = null;

  /**
   * Each construction overwrites the shared static instance, so getInstance returns the most
   * recently built recognizer, or null before any exists.
   */
  public BckRecognizer() {
    instance = this;
  }
  public static BckRecognizer getInstance() {
    return instance;
  }

  public static boolean isJboNode(String fileName) {
    return (fileName.lastIndexOf(JboFileUtil.DOT_JBONODE_SUFFIX) == fileName.length() - JboFileUtil.DOT_JBONODE_SUFFIX.length());
  }
  public int messageBox(String caption, String text, int iconID, int btnSet) {
    return 2;
  }

  public void errorMessageBox(String caption, Throwable ex) {
  }


  public void createBOM(JboApplication app) {
  }

  public String getJdkBinPath(JboApplication app) {
    return "";
  }

  public Connection getConnection(JboApplication app, String connectKey) {
    return null;
  }

  public void beep() {
  }
  public int setCursor(int cursorID) {
    return 0;
  }

  public void updateUI() {
  }

}

package oracle.jbo.dt.kava;

/**
 * ADF Model settings for Kava runs.
 */
public class ADFMKavaUtils {
  private static boolean mRunningKavaTests = false;

  /**
   * Marks this program as a run of the Kava tests.
   */
  public static void setRunningKavaTests() {
    mRunningKavaTests = true;
  }
}

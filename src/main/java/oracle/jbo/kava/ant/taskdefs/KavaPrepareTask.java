package oracle.jbo.kava.ant.taskdefs;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/*
 * Task to validate the TEST_UNIT property - the property has to end with digits,
 * a numeric suffix below 10 switches the run to 'smoke'
 * also sets:
 * - SUITE = testUnit
 * - ARGS = '-unit'
 * - KAVA_SUMMARY_SUFFIX = digit string of testUnit
 */
public class KavaPrepareTask extends Task {

    private String testUnit;

    public void setTestUnit(String testUnit) {
        this.testUnit = testUnit;
    }

    public void execute() throws BuildException {

        // Scans back over the trailing digits, leaving i at the start of the numeric suffix. For
        // example, "unit12" gives i = 4 and suffix "12".
        int i = testUnit.length();
        while (i > 0 && Character.isDigit(testUnit.charAt(i - 1))) {
            i--;
        }

        // The build fails if testUnit does not end with a digit.
        if (i == testUnit.length()) {
            throw new BuildException("no suffix found");
        }

        // Leading zeros are dropped, so "unit07" gives 7 and falls back to smoke. A suffix beyond
        // the int range throws NumberFormatException.
        Integer suffix = Integer.parseInt(testUnit.substring(i));
        if (suffix < 10) {
            // single digit units fall back to smoke
            log("The requested test unit (" + testUnit + ") is too large. Use the 2 digit units." +
                    " Running 'smoke' for test purposes.");
            testUnit = "smoke";
        }

        getProject().setProperty("env.SUITE", testUnit);
        getProject().setProperty("env.ARGS", "-unit");
        // The suffix is kept even after the fallback, so "unit3" gives SUITE smoke and suffix "3".
        getProject().setProperty("env.KAVA_SUMMARY_SUFFIX", suffix.toString());
    }
}

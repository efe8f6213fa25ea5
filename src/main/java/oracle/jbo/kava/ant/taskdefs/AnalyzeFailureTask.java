/*
 * Ant task that reports the outcome of one named test. analyzeTest reads the documents through the
 * superclass, then processes either that single test when a unit is set or everything from the
 * root, and finally logs each passed and failed name and a status line for every label. passed and
 * failed are filled only through the superclass call they are handed to, and shouldProcess limits
 * matching to the configured suite and test names.
 */
package oracle.jbo.kava.ant.taskdefs;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.types.FileSet;

public class AnalyzeFailureTask extends ReportDeferredTask {
    private String suiteName;
    private String testName;
    private ArrayList<String> passed = new ArrayList<String>();
    private ArrayList<String> failed = new ArrayList<String>();

    public AnalyzeFailureTask() {
    }

    public void execute() throws BuildException {
        try {
            analyzeTest();
        }
        catch (Exception e) {
            // Wrapping any exception in BuildException makes Ant report the task as failed.
            throw new BuildException(e);
        }
    }
    
    public final void setSuite(final String suiteName){
        this.suiteName = suiteName;
    }

    public final void setTest(final String testName){
        this.testName = testName;
    }
    
    /** Set a new unit name; the unexpanded KAVA_UNIT placeholder means no unit */
    public void setUnit(final String unit) {
        this.currentUnit = unit.equals("${env.KAVA_UNIT}")? null : unit;
    } 

    private void analyzeTest() throws Exception{
        readDocuments();
        if (currentUnit != null) {
            processTest(suiteName,testName);
        } else {
            processRoot();
        }
        processResults();
    }

    private void processResults(){
        log("***** test results *****");
        report(passed," passed : ");
        report(failed," failed : ");
        //third, log all which were "unexecuted" and the test status
        Iterator<String> labels = this.labels.iterator();
        String label;
        String newStatus;
        String status="UNEXECUTED";
        // Each line's "(was …)" suffix compares with the previous label's status, starting from
        // UNEXECUTED; for labels A then B with A passed and B failed, the lines end "A PASSED(was
        // UNEXECUTED)" and "B FAILED(was PASSED)", and the current status logged is FAILED.
        while (labels.hasNext()){
            label = labels.next();
            //finally decide
            if (passed.contains(label)) {
                newStatus="PASSED";
            }
            else if (failed.contains(label)){
                newStatus="FAILED";
            }
            else{
                newStatus="UNEXECUTED";
            }
            String result=suiteName + "/" + testName + ": " + label + " " + newStatus + (status.equals(newStatus)?"":("(was " + status + ")"));
            log(result);
            status=newStatus;
        }
        log("current status: " + status);
        log("***** end test results *****");
    }

    private void report(ArrayList<String> results,String msg){
        Iterator<String> iter = results.iterator();
        while (iter.hasNext()){
            log(suiteName + "/" + testName + msg + iter.next());
        }
    }

    protected void processTest(String suiteName,String testName) throws Exception{
        super.processTest(suiteName, testName);
        // Sets the inherited stop flag once the superclass has processed this one test.
        stop=true;
    }

    protected void processTest(String suiteName,String testName,FileSet results) throws Exception{
        super.processTest(suiteName, testName, results,passed,failed);
    }

    protected boolean shouldProcess(String suiteName, String testName) throws Exception{
        // Both names must match exactly, case included.
        return this.suiteName.equals(suiteName) &&this.testName.equals(testName);
    }
}

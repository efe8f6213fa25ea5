package oracle.jbo.kava.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Suites sort by name only, and compareTo throws ClassCastException for anything that is not a
 * TestSuite.
 */
public class TestSuite implements Comparable {

        private String           name;
        private int              totalRun;
        private int              totalPassed;
        private int              totalFailed;
        private int              totalError;
        private int              totalTime;
        private Date             startTime;
        private List<TestCase>   testCases = new ArrayList<TestCase>();

        
        public void setName(String aName) {
                name = aName;
        }

        public String getName() {
                return name;
        }

        public void setTotalTestCases(int aTotalRun) {
                this.totalRun = aTotalRun;
        }
        
        public int getTotalTestCases() {
                return this.totalRun;
        }

        public void setTotalPassed(int aTotalPassed) {
                this.totalPassed = aTotalPassed;
        }

        public int getTotalPassed() {
                return this.totalPassed;
        }

        public void setTotalFailed(int aTotalFailed) {
                this.totalFailed = aTotalFailed;
        }

        public int getTotalFailed() {
                return totalFailed;
        }

        public void setStartTime(Date aStartTime) {
                this.startTime = aStartTime;
        }

        public Date getStartTime() {
                return startTime;
        }

        /**
         * The case is stored and totalRun counted before its time is parsed. Time text other than
         * "NaN" that is not an integer throws NumberFormatException, leaving totalRun ahead of
         * passed+failed+error. Any result other than FAILURE or ERROR counts as passed.
         */
        public void addTestCase(TestCase tc) {
            testCases.add(tc);
            totalRun++;
            if (!tc.getTotalTime().equals("NaN")) {
                totalTime += Integer.parseInt(tc.getTotalTime());
            }
            if (tc.getResult().equals("FAILURE")) {
                totalFailed++;
            } else if (tc.getResult().equals("ERROR")) {
                totalError++;
            } else {
                totalPassed++;
            }
        }
        
        public List<TestCase> getTestCases() {
                return testCases;
        }

        public int getTotalError() {
                return totalError;
        }

        public int getTotalTime() {
                return totalTime;
        }

        /**
         * Uses TestCase's natural ordering and reorders the list that getTestCases hands out.
         */
        public void sortTestCases() {
                Collections.sort(testCases);
        }

        public int compareTo(Object anotherSuite) throws ClassCastException {
                if (!(anotherSuite instanceof TestSuite))
                        throw new ClassCastException("TestSuite object expected!!!");
                return ( this.getName().compareTo(((TestSuite)anotherSuite).getName()) );
        }
        
}

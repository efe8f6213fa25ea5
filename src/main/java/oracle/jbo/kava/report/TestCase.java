package oracle.jbo.kava.report;

/**
 * One test result line of a TestSummary.txt.
 */
public class TestCase implements Comparable<TestCase> {

        private String           testCaseName;
        private String           result;
        private String           tierResults;
        private String           totalTime;

        /**
         * @param status      PASSED, FAILED or any other status word of the line
         * @param tierResults the 2-tier/3-tier results, e.g. (0/-)
         * @param totalTime   seconds, or "NaN" when the line has none
         */
        public TestCase(String testCaseName, String status, String tierResults, String totalTime) {
                this.testCaseName = testCaseName;
                // The match is exact and case-sensitive: PASSED gives SUCCESS, FAILED gives
                // FAILURE, and any other word (e.g. "passed") gives ERROR. A null status throws
                // NullPointerException.
                this.result = status.equals("PASSED") ? "SUCCESS" : status.equals("FAILED") ? "FAILURE" : "ERROR";
                this.tierResults = tierResults;
                this.totalTime = totalTime;
        }

        public String getTestCaseName() {
                return testCaseName;
        }

        /** SUCCESS, FAILURE or ERROR */
        public String getResult() {
                return result;
        }

        public String getTierResults() {
                return tierResults;
        }

        public String getTotalTime() {
                return totalTime;
        }

        public int compareTo(TestCase anotherCase) {
                // Cases are ordered by name only, case-sensitively, so two cases with the same
                // name compare equal whatever their results.
                return testCaseName.compareTo(anotherCase.testCaseName);
        }
}

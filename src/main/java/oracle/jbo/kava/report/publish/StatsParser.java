/*
 * Counts passed and failed test cases in a summary text file, line by line, and formats them as a
 * pass percentage followed by failed over total, for example 96.9% (31/1000).
 */
package oracle.jbo.kava.report.publish;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

import oracle.jbo.kava.report.ResultParserUtils;

/**
 * Parses a TestSummary.txt and returns the Stats string e.g. 96.9% (31/1000) 
 */
public class StatsParser 
{

  private ResultParserUtils parser = new ResultParserUtils(); 
  /**
   * These counters are never reset, so a second getStats call on the same instance adds to the
   * first call's totals.
   */
  private int passedCount = 0; 
  private int failedCount = 0; 
  private int totalCount = 0; 

  public static void main(String[] args) throws FileNotFoundException, IOException 
  {
    String filename = "C:\\tmp\\TestSummary2.txt"; 
    StatsParser obj = new StatsParser(); 
    String stats = obj.getStats(filename); 
    System.out.println(stats); 
  }


  /**
   * returns the pass percentage followed by (failed/total), eg. 96.9% (31/1000) 
   */
  public String getStats(String filename) {
    BufferedReader in = null;
    try {
        in = new BufferedReader(new FileReader(filename));
        String line;
        while ((line = in.readLine()) != null) {
            processLine(line);
        }
        // Example: 969 passed and 31 failed gives 969/1000*100 = 96.9, printed as "96.9%
        // (31/1000)". If no lines are counted, 0.0/0 gives NaN rather than throwing.
        double passedPct = (double)passedCount/totalCount * 100.0; 
        return new DecimalFormat("#.#").format(passedPct) + "% ("+failedCount+"/"+totalCount+")";
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    } finally {
        try {  if (in != null) in.close();  } catch (IOException e) { }
    }
  }

  private void processLine(String line) 
  {
    if (parser.isTestCase(line)) {
      String result = parser.parseTestCaseResult(line);
      // Test-case lines whose result is neither PASSED nor FAILED are left out of every count,
      // including the total.
      if ("PASSED".equals(result)) {
        passedCount++;
        totalCount++; 
      } else if ("FAILED".equals(result)) {
        failedCount++;
        totalCount++;
      }
    }
  }

}

/*
 * Web variant of the test that, after the base class creates its application modules, loads the
 * test database through KavaECPerfUtil using scale factor 1 and the discount rule file.
 */
package oracle.jbo.kava;

import oracle.jbo.test.util.QAUtilities;

public class KavaECPerfWeb extends WebTestBase{

  public KavaECPerfWeb() {
  }

  protected int getScaleFactor(){return 1;}
  protected String getRuleName(){return "discount";}
  protected String getRuleFile() 
  { 
    //the rule file under the jbo base directory: src/oracle/jbo/test/sql/discount.rules 
    return  QAUtilities.getJboBaseDir() + KavaCliBase.psep + 
            "src" + KavaCliBase.psep + "oracle" + KavaCliBase.psep + "jbo" + KavaCliBase.psep + "test" + KavaCliBase.psep + "sql" + KavaCliBase.psep + "discount.rules";  
  }
  
  public void createInitialAppModules() throws Exception
  {
    // The base modules must exist before the load runs; no session is prepared again afterwards.
    super.createInitialAppModules();
    //Database Load
    KavaECPerfUtil.doDatabaseLoad(KavaCliBase.mJDBCInfo, getScaleFactor(), getRuleName(), getRuleFile());
  }
  

}

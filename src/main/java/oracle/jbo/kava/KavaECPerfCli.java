package oracle.jbo.kava;

import oracle.jbo.SessionData;
import oracle.jbo.test.util.QAUtilities;

/*
  This class is meant to be the main class for ECPerf client tests.
*/
 

public class KavaECPerfCli extends KavaCliBase 
{

  public KavaECPerfCli() 
  {
  }

  /**
   * This value is passed as the only argument to each table load step.
   */
  protected int getScaleFactor(){return 1;}
  protected String getRuleName(){return "discount";}
  protected String getRuleFile() 
  { 
    //the rule file under the jbo base directory: src/oracle/jbo/test/sql/discount.rules 
    return  QAUtilities.getJboBaseDir() + psep + 
            "src" + psep + "oracle" + psep + "jbo" + psep + "test" + psep + "sql" + psep + "discount.rules";  
  }
  
  /**
   * The data load is skipped when C_RULE already has rows. The session is then prepared again with
   * a new SessionData built from the current environment and user data, so it runs against the
   * loaded tables.
   */
  public void createInitialAppModules() throws Exception
  {
    super.createInitialAppModules();
        
    //Database Load
    KavaECPerfUtil.doDatabaseLoad(mJDBCInfo, getScaleFactor(), getRuleName(), getRuleFile());
    
    //prepare the session again after the load
    SessionData sd = new SessionData(session.getSession().getEnvironment(), session.getSession().getUserData());
    session.prepareSession(sd);
  }

  public void createInitialContextEnv()
  {
    super.createInitialContextEnv();
        
    //TopLink project file
    String tllocation = getTopLinkProjectFileName();
    // The TopLink transaction factory is set only when a project file is configured. Otherwise the
    // base environment is left as it is.
    if (tllocation != null){
      env.put("jbo.toplink_project", tllocation);
      env.put("TransactionFactory", "oracle.jbo.toplink.TLDatabaseTransactionFactory");      
    }

    /* pass the TopLink log messages setting through from the system properties */
    String tls = System.getProperty("jbo.toplink.log_messages");
    if (tls != null){
      env.put("jbo.toplink.log_messages", tls);
    }

    /* pass the TopLink profile performance setting through from the system properties */
    String tls2 = System.getProperty("jbo.toplink.profile_performance");
    if (tls2 != null){
      env.put("jbo.toplink.profile_performance", tls2);      
    }
  }
  
  /**
   * Returns null when the property is unset. An empty value is returned unchanged, and because it
   * is not null createInitialContextEnv still puts it into env. Any other value becomes a file
   * name under lib/ecperf/tl/projects.
   */
  protected String getTopLinkProjectFileName() 
  { 
    String tllocation = System.getProperty("jbo.toplink_project");
    if (tllocation != null && tllocation.length() > 0) {
      tllocation = QAUtilities.getJboBaseDir() + psep + "lib" + psep + "ecperf" + psep + "tl" + psep + "projects" + psep + tllocation;
    }
    return tllocation;
  }

}

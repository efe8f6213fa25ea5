/*
 * Stand-in for ADF Model's oracle.adf.model.bc4j.DCJboDataControl (Oracle product, not available here).
 * Plain: the data control of a BC4J application module; initialize connects its transaction with
 * the connection info given.
 */
package oracle.adf.model.bc4j;

import java.util.Properties;

import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ApplicationModule;

public class DCJboDataControl extends DCDataControl
{
  private ApplicationModule mAM;
  private String mConnectString;
  private Properties mConnectProps;

  public DCJboDataControl(ApplicationModule am)
  {
    mAM = am;
  }

  public void setConnectionInfo(String connectString, Properties props)
  {
    mConnectString = connectString;
    mConnectProps = props;
  }

  public void initialize()
  {
    if (mConnectString != null)
    {
      mAM.getTransaction().connect(mConnectString, mConnectProps);
    }
  }

  public ApplicationModule getApplicationModule()
  {
    return mAM;
  }
}

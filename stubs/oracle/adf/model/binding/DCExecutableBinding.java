/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCExecutableBinding (Oracle product, not available
 * here). Plain: an executable of a binding container and when it is refreshed (-1: not set).
 */
package oracle.adf.model.binding;

public class DCExecutableBinding
{
  private int mRefreshOption = -1;

  public int getRefreshOption()
  {
    return mRefreshOption;
  }

  public void setRefreshOption(int option)
  {
    mRefreshOption = option;
  }
}

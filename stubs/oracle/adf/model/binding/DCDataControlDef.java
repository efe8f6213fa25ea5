/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCDataControlDef (Oracle product, not available here).
 * Plain: a data control definition's name and parameters.
 */
package oracle.adf.model.binding;

import java.util.HashMap;
import java.util.Map;

public class DCDataControlDef
{
  private String mName;
  private Map mParams = new HashMap();

  public DCDataControlDef(String name)
  {
    mName = name;
  }

  public void init(Map params)
  {
    mParams.putAll(params);
  }
}

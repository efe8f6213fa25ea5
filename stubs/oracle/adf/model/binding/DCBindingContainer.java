/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCBindingContainer (Oracle product, not available
 * here). Plain: a page's binding container: its executables; no regions.
 */
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.List;

public class DCBindingContainer extends DCExecutableBinding
{
  private ArrayList mExecutables = new ArrayList();

  /** The container of the region this one is in: none. */
  public DCBindingContainer getRegionContainer()
  {
    return null;
  }

  public List getExecutableBindings()
  {
    return mExecutables;
  }
}

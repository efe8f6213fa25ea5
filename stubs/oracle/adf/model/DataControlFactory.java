/*
 * Stand-in for ADF Model's oracle.adf.model.DataControlFactory (Oracle product, not available here).
 */
package oracle.adf.model;

import java.util.Map;

public interface DataControlFactory
{
  /** A data control of the definition's parameters, registered in the binding context. */
  Object createSession(BindingContext context, String name, Map appParams, Map params);
}

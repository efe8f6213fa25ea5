/*
 * Stand-in for ADF Model's oracle.adf.model.generic.DataControlFactoryImpl (Oracle product, not
 * available here). Plain: bean data controls are not part of the stand-in.
 */
package oracle.adf.model.generic;

import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControlFactory;

public class DataControlFactoryImpl implements DataControlFactory
{
  public Object createSession(BindingContext context, String name, Map appParams, Map params)
  {
    throw new UnsupportedOperationException("bean data control " + name + ": ADF Model is not available");
  }
}

/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCInvokeMethodDef (Oracle product, not available
 * here). Plain: only what Guava reads of a method action's definition.
 */
package oracle.adf.model.binding;

public interface DCInvokeMethodDef
{
  String getInstanceName();

  String getMethodName();

  String getReturnName();

  String[] getArgTypes();

  String[] getArgVals();
}

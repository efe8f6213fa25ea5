/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCErrorHandlerImpl (Oracle product, not available
 * here). Plain: errors are not routed through it in the stand-in.
 */
package oracle.adf.model.binding;

public class DCErrorHandlerImpl
{
  private boolean mThrowErrors;

  public DCErrorHandlerImpl(boolean throwErrors)
  {
    mThrowErrors = throwErrors;
  }
}

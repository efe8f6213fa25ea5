/*
 * Stand-in for ADF Model's oracle.adf.model.BindingContext (Oracle product, not available here).
 * Plain: the data controls of a client by name, its error handler and client type.
 */
package oracle.adf.model;

import java.util.HashMap;

import oracle.adf.model.binding.DCErrorHandlerImpl;

public class BindingContext extends HashMap
{
  private DCErrorHandlerImpl mErrorHandler;
  private byte mClientAppType;

  public void setErrorHandler(DCErrorHandlerImpl handler)
  {
    mErrorHandler = handler;
  }

  public void setClientAppType(byte type)
  {
    mClientAppType = type;
  }
}

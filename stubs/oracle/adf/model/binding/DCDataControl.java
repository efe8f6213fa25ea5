/*
 * Stand-in for ADF Model's oracle.adf.model.binding.DCDataControl (Oracle product, not available here).
 * Plain: a data control's client type and binding context.
 */
package oracle.adf.model.binding;

import oracle.adf.model.BindingContext;
import oracle.jbo.ApplicationModule;

public abstract class DCDataControl
{
  public static final byte ABSTRACT = 0;
  public static final byte JCLIENT = 1;

  private byte mClientApp = ABSTRACT;
  private BindingContext mBindingContext;

  public void setClientApp(byte clientApp)
  {
    mClientApp = clientApp;
  }

  public boolean isJClientApp()
  {
    return mClientApp == JCLIENT;
  }

  public void setBindingContext(BindingContext context)
  {
    mBindingContext = context;
  }

  public BindingContext getBindingContext()
  {
    return mBindingContext;
  }

  public abstract void initialize();

  public abstract ApplicationModule getApplicationModule();
}

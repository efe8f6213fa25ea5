/*
 * Stand-in for oracle.jbo.dt.objects.JboDeployPlatform (BC4J design time, Oracle product, not
 * available here): a deployment of the application module that owns it.
 */
package oracle.jbo.dt.objects;

public class JboDeployPlatform extends JboNamedObject
{
  public JboAppModule getAppModule()
  {
    return (JboAppModule)mOwner;
  }

  public JboBaseObject getBaseObject()
  {
    return getOwningBaseObject();
  }

  public String getPlatformName()
  {
    return getObjectTypeName();
  }
}

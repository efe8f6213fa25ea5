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

  /**
   * The name of the platform of the number: the stand-in's platform types, numbered from 0.
   */
  public static String getPlatformName(int platform)
  {
    return new String[] { "DeployPlatform", "EjbPlatform", "WebServicePlatform" }[platform];
  }

  public String getPlatformName()
  {
    return getObjectTypeName();
  }
}

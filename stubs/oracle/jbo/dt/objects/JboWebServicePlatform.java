/*
 * Stand-in for oracle.jbo.dt.objects.JboWebServicePlatform (BC4J design time, Oracle product,
 * not available here).
 */
package oracle.jbo.dt.objects;

public class JboWebServicePlatform extends JboDeployPlatform
{
}

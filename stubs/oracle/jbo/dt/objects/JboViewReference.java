/*
 * Stand-in for oracle.jbo.dt.objects.JboViewReference (BC4J design time, Oracle product, not
 * available here): a view object used by an application module under a name.
 */
package oracle.jbo.dt.objects;

public class JboViewReference extends JboNamedObject
{
}

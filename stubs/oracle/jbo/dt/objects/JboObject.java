/*
 * Stand-in for oracle.jbo.dt.objects.JboObject (BC4J design time, Oracle product, not available
 * here): an object of a business components project; see JboNamedObject.
 */
package oracle.jbo.dt.objects;

public abstract class JboObject extends JboNamedObject
{
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboKey (BC4J design time, Oracle product, not available
 * here): a key of an entity.
 */
package oracle.jbo.dt.objects;

public class JboKey extends JboNamedObject
{
}

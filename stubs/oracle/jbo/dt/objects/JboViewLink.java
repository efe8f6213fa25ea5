/*
 * Stand-in for oracle.jbo.dt.objects.JboViewLink (BC4J design time, Oracle product, not available
 * here): a view link between two view objects, described by its properties.
 */
package oracle.jbo.dt.objects;

public class JboViewLink extends JboBaseObject
{
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboAssociationEnd (BC4J design time, Oracle product, not
 * available here): one end of an association, described by its properties.
 */
package oracle.jbo.dt.objects;

public class JboAssociationEnd extends JboNamedObject
{
}

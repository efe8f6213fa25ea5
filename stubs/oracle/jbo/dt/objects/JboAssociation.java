/*
 * Stand-in for oracle.jbo.dt.objects.JboAssociation (BC4J design time, Oracle product, not
 * available here): an association; its children are its two ends (JboAssociationEnd).
 */
package oracle.jbo.dt.objects;

public class JboAssociation extends JboBaseObject
{
}

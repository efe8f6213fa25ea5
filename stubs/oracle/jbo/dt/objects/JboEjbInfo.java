/*
 * Stand-in for oracle.jbo.dt.objects.JboEjbInfo (BC4J design time, Oracle product, not available
 * here): the EJB settings of an entity.
 */
package oracle.jbo.dt.objects;

public class JboEjbInfo extends JboNamedObject
{
}

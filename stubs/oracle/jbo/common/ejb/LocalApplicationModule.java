/*
 * Stand-in for BC4J's oracle.jbo.common.ejb.LocalApplicationModule (Oracle product, not available here): the local interface of an application module session bean.
 * The design time only reads its name (BckEjbDDGenerator).
 */
package oracle.jbo.common.ejb;

public interface LocalApplicationModule
{
}

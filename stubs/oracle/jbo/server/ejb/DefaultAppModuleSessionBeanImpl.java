/*
 * Stand-in for BC4J's oracle.jbo.server.ejb.DefaultAppModuleSessionBeanImpl (Oracle product, not available here): the bean class of the default application module session bean.
 * The design time only reads its name (BckEjbDDGenerator).
 */
package oracle.jbo.server.ejb;

public class DefaultAppModuleSessionBeanImpl
{
}

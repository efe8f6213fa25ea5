/*
 * Stand-in for BC4J's oracle.jbo.common.remote.ejb.RemoteApplicationModuleHome (Oracle product, not available here): the remote home of an application module session bean.
 * The design time only reads its name (BckEjbDDGenerator).
 */
package oracle.jbo.common.remote.ejb;

public interface RemoteApplicationModuleHome
{
}

/*
 * Stand-in for oracle.jbo.dt.system.SysAppModule (BC4J design time, Oracle product, not available here).
 */
package oracle.jbo.dt.system;

public interface SysAppModule
{
}

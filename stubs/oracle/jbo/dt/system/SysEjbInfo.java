/*
 * Stand-in for oracle.jbo.dt.system.SysEjbInfo (BC4J design time, Oracle product, not available here).
 */
package oracle.jbo.dt.system;

public interface SysEjbInfo
{
}

/*
 * Stand-in for oracle.jbo.dt.system.SysStructureNode (BC4J design time, Oracle product, not
 * available here): a node of the IDE's structure pane, which the stand-in IDE does not have.
 */
package oracle.jbo.dt.system;

public class SysStructureNode
{
}

/*
 * Stand-in for oracle.jbo.dt.system.SysStructureNode (BC4J design time, Oracle product, not
 * available here): a node of the IDE's structure pane, which the stand-in IDE does not have.
 */
package oracle.jbo.dt.system;

public class SysStructureNode
{
  private final String mText;

  public SysStructureNode(String text, int iconType)
  {
    mText = text;
  }

  public String toString()
  {
    return mText;
  }
}

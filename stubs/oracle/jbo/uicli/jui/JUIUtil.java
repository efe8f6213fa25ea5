/*
 * Stand-in for JClient's oracle.jbo.uicli.jui.JUIUtil (Oracle product, not available here).
 * Plain: only the member Guava calls.
 */
package oracle.jbo.uicli.jui;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.SwingUtilities;

public class JUIUtil
{
  /** The frame holding the component. */
  public static Frame getParentFrame(Component comp)
  {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, comp);
  }
}

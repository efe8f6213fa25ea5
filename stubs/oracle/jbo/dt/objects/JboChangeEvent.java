/*
 * Stand-in for oracle.jbo.dt.objects.JboChangeEvent (BC4J design time, Oracle product, not
 * available here): a change of a design-time object, its source.
 */
package oracle.jbo.dt.objects;

import java.util.EventObject;

public class JboChangeEvent extends EventObject
{
  public JboChangeEvent(Object source)
  {
    super(source);
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.DtuFrame (Oracle product, not available here): the
 * frame that hosts the design time's dialogs; it shows an object that a dialog selects.
 */
package oracle.jbo.dt.ui.main;

import oracle.jbo.dt.objects.JboNamedObject;

public interface DtuFrame
{
  String getJdkPath();

  void setSelectedObject(JboNamedObject object);
}

/*
 * Saves a view object's java nodes, adding the view and row export interface files only when the
 * view has methods of that kind.
 */
package oracle.jbo.dt.kava;

import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboView;

public class BckView extends BckObject   {

  public BckView(JboBaseObject obj) {

    super(obj);
  }

  public void saveJavaNodes() {
    super.saveJavaNodes();
    if (((JboView) object).hasVOExportedMethods())
      BckJdev.saveJavaFile(((JboView) object).getVOExportIntfFileURL());
    if (((JboView) object).hasRowExportClientMethods())
      BckJdev.saveJavaFile(((JboView) object).getRowExportIntfFileURL());
  }

}

/*
 * Wraps a JboEjbInfo so it can be used as a SysEjbInfo. The XML read, write and load-done hooks do
 * nothing, so holding and releasing the wrapped object is its only effect.
 */
package oracle.jbo.dt.kava;

import oracle.jbo.dt.objects.JboEjbInfo;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.system.SysEjbInfo;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefPersistenceException;
import oracle.jbo.mom.xml.DefWriter;

public class BckEjbInfo implements SysEjbInfo {

  protected JboEjbInfo object;
  public BckEjbInfo(JboEjbInfo ejbInfo) {
    this.object = ejbInfo;
  }

  public JboEjbInfo getEjbInfo() {
    return object;
  }

  /**
   * After this, getEjbInfo returns null.
   */
  public void closeObject() {
    object = null;
  }

  public void writeContents(JboEntity jboEntity,
                            DefWriter defWriter) throws
          DefPersistenceException {
      
  }

  public void readContents(JboEntity jboEntity,
                           DefElement defElement) {
      
  }

  public void loadDoneXML(JboEntity jboEntity) {
    
  }
}

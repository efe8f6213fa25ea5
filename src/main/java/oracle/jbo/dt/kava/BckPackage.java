package oracle.jbo.dt.kava;

import java.util.ArrayList;

import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboPackage;

public  class BckPackage extends BckObject  {
  public BckPackage(JboBaseObject obj) {
    super(obj);
  }

  /**
   * Packages load no java nodes.
   */
  public void jboNodeLoad()
  {
    // Packages load no java or XML nodes.
    return ;

  }

   public void loadXMLChildNodes()  {
    // create the nodes of all objects in the package
    JboPackage pkg = (JboPackage) object;
    // Each child's sys object must be a BckObject. createJboNode is empty in BckObject, so only
    // subclass overrides create anything.
    ArrayList children = pkg.getObjectsList();
    for (int i=0; i<children.size(); i++) {
      ((BckObject) ((JboBaseObject) children.get(i)).getSysObject()).createJboNode(true,true);
    }
  }

  public void removeChildNode(JboBaseObject child)  {
  }

}

/*
 * Stand-in for oracle.jbo.dt.system.SysJboObject (BC4J design time, Oracle product, not available
 * here): the IDE's side of a design-time object, called when the object is saved.
 */
package oracle.jbo.dt.system;

import oracle.jbo.mom.xml.XMLOutputStream;

public interface SysJboObject
{
  XMLOutputStream preXMLSave();

  void postXMLSave(XMLOutputStream xos);

  void abortXMLSave(XMLOutputStream xos);

  void saveJavaNodes();
}

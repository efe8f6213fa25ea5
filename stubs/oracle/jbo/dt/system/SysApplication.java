/*
 * Stand-in for oracle.jbo.dt.system.SysApplication (BC4J design time, Oracle product, not
 * available here): the IDE's side of an application, which holds its IDE project.
 */
package oracle.jbo.dt.system;

public interface SysApplication extends SysJboObject
{
  void setIdeProject(Object project);

  Object getIdeProject();
}

/*
 * Stand-in for oracle.jbo.dt.objects.JboContainerChangeListener (BC4J design time, Oracle product,
 * not available here): told of the changes of the objects of an application.
 */
package oracle.jbo.dt.objects;

public interface JboContainerChangeListener
{
  void objectChangedAction(JboChangeEvent event);

  void childAddedAction(JboChangeEvent event);

  void childRemovedAction(JboChangeEvent event);

  void childRenamedAction(JboChangeEvent event);

  void packageLoadedAction(JboChangeEvent event);
}

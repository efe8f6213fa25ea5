package oracle.jbo.dt.kava;

import java.net.URL;

/**
 * An interface to BC Project objects that may use different concrete implementations
 * depending on the IDE that they are running in. This interface gives access
 * to the concrete Project Node of the object.
 *
 */
public interface BckProject {
  /**
   * Get the source path URL
   */
  public URL getSourcePathURL();

  /**
   * Get the class path URL
   */
  public URL getClassPathURL();

  /**
   * Get the output directory URL
   */
  public URL getOutputDirURL();

  /**
   * Return the ide project.
   */
  public Object getIdeProject();
}

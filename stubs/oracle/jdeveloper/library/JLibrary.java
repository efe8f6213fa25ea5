/*
 * Stand-in for JDeveloper's oracle.jdeveloper.library.JLibrary (Oracle product, not available
 * here): a library, whose definition for a JDK version gives its class path.
 */
package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;

public interface JLibrary
{
  JLibrary getLibraryDefinition(String javaVersion);

  URLPath getClassPath();
}

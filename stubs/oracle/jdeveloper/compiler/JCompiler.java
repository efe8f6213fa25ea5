/*
 * Stand-in for JDeveloper's Java compiler oracle.jdeveloper.compiler.JCompiler (Oracle product,
 * not available here), over javax.tools: compiles the file of the context's node into the
 * output directory of the IDE's default project, with that project's class path.
 */
package oracle.jdeveloper.compiler;

import java.io.File;
import java.net.URL;

import javax.tools.ToolProvider;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.compiler.Compiler;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdevimpl.config.JProjectPaths;

public class JCompiler extends Compiler
{
  private static final JCompiler sInstance = new JCompiler();

  public static JCompiler getInstance()
  {
    return sInstance;
  }

  public boolean compile(Context context, boolean rebuild, boolean wait)
  {
    String file = URLFileSystem.getPlatformPathName(((Node)context.getElement()).getURL());
    String out = ".";
    String classPath = System.getProperty("java.class.path");
    URL projectURL = (URL)Ide.getSystem().getPreferences().getPreferencesMap().get("DefaultProject");
    Project project = projectURL == null ? null : (Project)NodeFactory.find(projectURL);
    if (project != null && JavaProject.getInstance(project).getOutputDirectory() != null)
    {
      out = URLFileSystem.getPlatformPathName(JavaProject.getInstance(project).getOutputDirectory());
      classPath = out + File.pathSeparator + JProjectPaths.getInstance(project).getAdditionalClassPath() + File.pathSeparator + classPath;
    }
    new File(out).mkdirs();
    return ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out, "-cp", classPath, file) == 0;
  }
}

/*
 * Stand-in for JDeveloper's oracle.jdeveloper.model.JavaSourceNode (Oracle product, not
 * available here): a .java file node holding the class model that the Java utilities edit;
 * save() writes the class's source text.
 */
package oracle.jdeveloper.model;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import oracle.ide.model.Node;
import oracle.javatools.parser.java.v2.model.JavaClass;

public class JavaSourceNode extends Node
{
  private JavaClass mJavaClass;

  public JavaClass getJavaClass()
  {
    return mJavaClass;
  }

  public void setJavaClass(JavaClass javaClass)
  {
    mJavaClass = javaClass;
  }

  public void save() throws IOException
  {
    if (mJavaClass != null)
    {
      File f = new File(getURL().getPath());
      f.getParentFile().mkdirs();
      Writer w = new FileWriter(f);
      try
      {
        w.write(mJavaClass.getText());
      }
      finally
      {
        w.close();
      }
    }
  }
}

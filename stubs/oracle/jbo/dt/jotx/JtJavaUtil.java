/*
 * Stand-in for the BC4J design time's JOT-based Java utilities (oracle.jbo.dt.jotx, Oracle
 * product, not available here): a SysJavaUtil that edits the JavaClass models of Java source
 * nodes. A node's class is made afresh (package from the project's source path, class named
 * after the file) and holds what is added to it; the node's save writes its source.
 */
package oracle.jbo.dt.jotx;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jbo.dt.system.SysJavaUtil;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;

public class JtJavaUtil implements SysJavaUtil
{
  public Object getJavaFile(Object project, Object node, URL url)
  {
    JavaSourceNode javaNode = (JavaSourceNode)node;
    if (javaNode.getJavaClass() == null)
    {
      String packageName = null;
      URL src = project == null ? null : PathsConfiguration.getInstance((Project)project).getProjectSourcePath().getFirstEntry();
      String dir = url.getPath().substring(0, url.getPath().lastIndexOf('/') + 1);
      if (src != null && dir.startsWith(src.getPath()))
      {
        packageName = dir.substring(src.getPath().length()).replace('/', '.');
        packageName = packageName.endsWith(".") ? packageName.substring(0, packageName.length() - 1) : packageName;
      }
      javaNode.setJavaClass(new JavaClass(url, packageName));
    }
    return javaNode.getJavaClass();
  }

  public void setFilePackage(Object javaClass, String packageName)
  {
    ((JavaClass)javaClass).setPackage(packageName);
  }

  public void setClassSuperClass(Object javaClass, String superClass)
  {
    ((JavaClass)javaClass).setSuperclass(superClass);
  }

  public boolean guaranteeClassField(Object javaClass, Object before, String type, String declaration, String initializer, int modifiers)
  {
    String field = (Modifier.toString(modifiers) + " " + type + " " + declaration).trim()
                   + (initializer == null ? "" : " = " + initializer) + ";";
    ArrayList members = ((JavaClass)javaClass).getMembers();
    if (members.contains(field))
    {
      return false;
    }
    members.add(field);
    return true;
  }

  public Object addClassMethod(Object javaClass, String name, String returnType, int modifiers)
  {
    JavaClass.Method method = new JavaClass.Method(name, returnType, modifiers);
    ((JavaClass)javaClass).getMembers().add(method);
    return method;
  }

  public ArrayList getClassDeclaredMethods(Object javaClass, String name)
  {
    ArrayList methods = new ArrayList();
    ArrayList members = ((JavaClass)javaClass).getMembers();
    for (int i = 0; i < members.size(); i++)
    {
      if (members.get(i) instanceof JavaClass.Method && ((JavaClass.Method)members.get(i)).mName.equals(name))
      {
        methods.add(members.get(i));
      }
    }
    return methods;
  }

  public void addMethodParameter(Object method, String type, String name)
  {
    ((JavaClass.Method)method).mParameters.add(type + " " + name);
  }

  public void addMethodThrowSpecifier(Object method, String exception)
  {
    ((JavaClass.Method)method).mThrows.add(exception);
  }

  public String getMethodName(Object method)
  {
    return ((JavaClass.Method)method).mName;
  }

  public String getMethodReturnType(Object method)
  {
    return ((JavaClass.Method)method).mReturnType;
  }

  public ArrayList getMethodParameters(Object method)
  {
    return ((JavaClass.Method)method).mParameters;
  }

  /**
   * A method is its own code block.
   */
  public Object getMethodCodeBlock(Object method)
  {
    return method;
  }

  public Object addCodeBlockStatements(Object codeBlock, String statements)
  {
    ((JavaClass.Method)codeBlock).mBody.append(statements);
    return codeBlock;
  }
}

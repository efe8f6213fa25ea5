/*
 * Stand-in for oracle.jbo.dt.system.SysJavaUtil (BC4J design time, Oracle product, not available
 * here): the IDE's editing of Java classes, files and methods, as the design time calls it.
 */
package oracle.jbo.dt.system;

import java.net.URL;
import java.util.ArrayList;

public interface SysJavaUtil
{
  Object getJavaFile(Object project, Object node, URL url);

  void setFilePackage(Object javaClass, String packageName);

  void setClassSuperClass(Object javaClass, String superClass);

  boolean guaranteeClassField(Object javaClass, Object before, String type, String declaration, String initializer, int modifiers);

  Object addClassMethod(Object javaClass, String name, String returnType, int modifiers);

  ArrayList getClassDeclaredMethods(Object javaClass, String name);

  void addMethodParameter(Object method, String type, String name);

  void addMethodThrowSpecifier(Object method, String exception);

  String getMethodName(Object method);

  String getMethodReturnType(Object method);

  ArrayList getMethodParameters(Object method);

  Object getMethodCodeBlock(Object method);

  Object addCodeBlockStatements(Object codeBlock, String statements);
}

/*
 * Stand-in for Oracle's JOT class model oracle.javatools.parser.java.v2.model.JavaClass
 * (Oracle product, not available here): a generated class of a .java file, made of its
 * package, name, superclass and the fields and methods added to it, in order; an interface
 * (an EJB's home or remote interface) writes its methods as declarations.
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;

public class JavaClass
{
  private final URL mURL;
  private String mPackage;
  private String mSuperclass;
  private boolean mInterface;
  private final ArrayList mMembers = new ArrayList();

  public JavaClass(URL url, String packageName)
  {
    mURL = url;
    mPackage = packageName;
  }

  public URL getURL()
  {
    return mURL;
  }

  public String getName()
  {
    String path = mURL.getPath();
    return path.substring(path.lastIndexOf('/') + 1, path.length() - ".java".length());
  }

  public void setPackage(String packageName)
  {
    mPackage = packageName;
  }

  public void setSuperclass(String superclass)
  {
    mSuperclass = superclass;
  }

  public void setInterface(boolean isInterface)
  {
    mInterface = isInterface;
  }

  /**
   * The fields (as declaration text) and methods (JavaClass.Method) of the class.
   */
  public ArrayList getMembers()
  {
    return mMembers;
  }

  public String getText()
  {
    StringBuffer buf = new StringBuffer();
    if (mPackage != null && mPackage.length() > 0)
    {
      buf.append("package ").append(mPackage).append(";\n\n");
    }
    buf.append(mInterface ? "public interface " : "public class ").append(getName());
    if (mSuperclass != null)
    {
      buf.append(" extends ").append(mSuperclass);
    }
    buf.append("\n{\n");
    for (int i = 0; i < mMembers.size(); i++)
    {
      Object member = mMembers.get(i);
      buf.append("  ").append(mInterface && member instanceof Method ? ((Method)member).getDeclaration() + ";" : member).append("\n");
    }
    return buf.append("}\n").toString();
  }

  /**
   * A method: its header parts and its body statements.
   */
  public static class Method
  {
    public final String mName;
    public final String mReturnType;
    public final int mModifiers;
    public final ArrayList mParameters = new ArrayList();
    public final ArrayList mThrows = new ArrayList();
    public final StringBuffer mBody = new StringBuffer();

    public Method(String name, String returnType, int modifiers)
    {
      mName = name;
      mReturnType = returnType;
      mModifiers = modifiers;
    }

    public String getDeclaration()
    {
      StringBuffer buf = new StringBuffer(Modifier.toString(mModifiers));
      if (buf.length() > 0)
      {
        buf.append(' ');
      }
      buf.append(mReturnType).append(' ').append(mName).append('(');
      for (int i = 0; i < mParameters.size(); i++)
      {
        buf.append(i > 0 ? ", " : "").append(mParameters.get(i));
      }
      buf.append(')');
      for (int i = 0; i < mThrows.size(); i++)
      {
        buf.append(i > 0 ? ", " : " throws ").append(mThrows.get(i));
      }
      return buf.toString();
    }

    public String toString()
    {
      return getDeclaration() + "\n  {" + mBody + "\n  }";
    }
  }
}

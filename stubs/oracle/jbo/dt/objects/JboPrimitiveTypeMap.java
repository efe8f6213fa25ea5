/*
 * Stand-in for oracle.jbo.dt.objects.JboPrimitiveTypeMap (BC4J design time, Oracle product, not
 * available here): the Java primitive types, each with the accessor that gives it from an
 * attribute's object value.
 */
package oracle.jbo.dt.objects;

public class JboPrimitiveTypeMap
{
  private static final String[] TYPES = { "boolean", "byte", "char", "short", "int", "long", "float", "double" };

  private final String mType;

  private JboPrimitiveTypeMap(String type)
  {
    mType = type;
  }

  public static boolean isPrimitiveType(String type)
  {
    return findByPrimitiveAttrType(type) != null;
  }

  public static JboPrimitiveTypeMap findByPrimitiveAttrType(String type)
  {
    for (int i = 0; i < TYPES.length; i++)
    {
      if (TYPES[i].equals(type))
      {
        return new JboPrimitiveTypeMap(type);
      }
    }
    return null;
  }

  public String getAccessor()
  {
    return mType + "Value()";
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.server.AttributeDefImpl (Oracle product, not available here).
 * Plain: a view attribute: its index, Java type (a class name, or one of java.lang), the column
 * and entity usage it is queried from (none for a transient attribute).
 */
package oracle.jbo.server;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;

public class AttributeDefImpl implements AttributeDef
{
  private String mName;
  private int mIndex;
  private Class mJavaType;
  private String mAlias;
  private String mColumnName;

  AttributeDefImpl(String name, int index, String type, String alias, String columnName)
  {
    mName = name;
    mIndex = index;
    mAlias = alias;
    mColumnName = columnName;
    String[] classNames = { type, "java.lang." + type };
    for (int i = 0; mJavaType == null && i < classNames.length; i++)
    {
      try
      {
        mJavaType = Class.forName(classNames[i]);
      }
      catch (ClassNotFoundException e)
      {
      }
    }
    if (mJavaType == null)
    {
      throw new JboException("Java type " + type + " of attribute " + name + " not found");
    }
  }

  public String getName()
  {
    return mName;
  }

  public int getIndex()
  {
    return mIndex;
  }

  public Class getJavaType()
  {
    return mJavaType;
  }

  public String getColumnName()
  {
    return mColumnName;
  }

  /** The column qualified by its entity usage, as the query selects it. */
  String getColumnExpression()
  {
    return mAlias + "." + mColumnName;
  }

  public byte getAttributeKind()
  {
    return mColumnName == null ? ATTR_TRANSIENT : ATTR_PERSISTENT;
  }
}

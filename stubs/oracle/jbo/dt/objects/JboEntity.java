/*
 * Stand-in for oracle.jbo.dt.objects.JboEntity (BC4J design time, Oracle product, not available
 * here): an entity object, on the table "DBObjectName" with the alias "AliasName"; its children
 * are its attributes (JboEntityAttr).
 */
package oracle.jbo.dt.objects;

import java.util.ArrayList;

public class JboEntity extends JboBaseObject
{
  public String getDBObjectName()
  {
    return getProperty("DBObjectName");
  }

  public String getAliasName()
  {
    return getProperty("AliasName");
  }

  public ArrayList getExtendedAttributesList()
  {
    return getChildList(JboAttribute.class);
  }

  public JboAttribute[] getAttributes()
  {
    ArrayList list = getExtendedAttributesList();
    return (JboAttribute[])list.toArray(new JboAttribute[list.size()]);
  }

  protected String getJavaSuperClass()
  {
    return "oracle.jbo.server.EntityImpl";
  }
}

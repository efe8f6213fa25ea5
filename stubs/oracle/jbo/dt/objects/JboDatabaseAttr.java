/*
 * Stand-in for oracle.jbo.dt.objects.JboDatabaseAttr (BC4J design time, Oracle product, not
 * available here): an attribute of a database column ("ColumnName", of SQL type "ColumnType").
 */
package oracle.jbo.dt.objects;

public class JboDatabaseAttr extends JboAttribute
{
  public String getColumnName()
  {
    return getProperty("ColumnName");
  }

  public String getColumnType()
  {
    return getProperty("ColumnType");
  }
}

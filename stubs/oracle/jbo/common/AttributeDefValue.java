/*
 * Stand-in for BC4J's oracle.jbo.common.AttributeDefValue (Oracle product, not available here).
 * Plain: the attribute definition a 3-tier middle tier sends in a service message (only traced).
 */
package oracle.jbo.common;

public interface AttributeDefValue
{
  String getName();

  byte getAttributeKind();

  String getColumnName();

  String getColumnNameForQuery();

  int getIndex();

  String getJavaTypeName();

  int getSQLType();

  int getScale();

  int getPrecision();

  boolean isQueriable();

  byte getUpdateableFlag();

  boolean isPrimaryKey();

  boolean isMandatory();
}

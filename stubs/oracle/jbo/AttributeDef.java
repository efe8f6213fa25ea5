/*
 * Stand-in for BC4J's oracle.jbo.AttributeDef (Oracle product, not available here).
 */
package oracle.jbo;

public interface AttributeDef
{
  /** Kinds: a queried (persistent) attribute, a transient one. */
  byte ATTR_PERSISTENT = 0;
  byte ATTR_TRANSIENT = 1;

  String getName();

  int getIndex();

  Class getJavaType();

  String getColumnName();

  byte getAttributeKind();
}

/*
 * Stand-in for BC4J's oracle.jbo.StructureDef (Oracle product, not available here).
 */
package oracle.jbo;

public interface StructureDef
{
  AttributeDef[] getAttributeDefs();
}

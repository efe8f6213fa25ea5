/*
 * Stand-in for BC4J's oracle.svcmsg.DataRow (Oracle product, not available here).
 */
package oracle.svcmsg;

public interface DataRow extends java.io.Serializable
{
  Object[] getAttributes();
}

/*
 * Stand-in for BC4J's oracle.svcmsg.Response (Oracle product, not available here).
 */
package oracle.svcmsg;

public interface Response extends java.io.Serializable
{
  int getOperation();
}

/*
 * Stand-in for BC4J's oracle.svcmsg.Request (Oracle product, not available here).
 */
package oracle.svcmsg;

public interface Request extends java.io.Serializable
{
  int getOperation();

  String getName();
}

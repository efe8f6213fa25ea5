/*
 * Stand-in for BC4J's oracle.svcmsg.ResponseValues (Oracle product, not available here).
 */
package oracle.svcmsg;

public interface ResponseValues extends Response
{
  int[] getIntValues();

  Object[] getObjectValues();
}

/*
 * Stand-in for BC4J's oracle.svcmsg.RequestParams (Oracle product, not available here).
 */
package oracle.svcmsg;

public interface RequestParams extends Request
{
  Object[] getObjectParams();
}

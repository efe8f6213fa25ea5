/*
 * Stand-in for BC4J's oracle.svcmsg.ServiceMessage (Oracle product, not available here).
 * Plain: a message of the 3-tier service protocol, its requests and responses (only traced here).
 */
package oracle.svcmsg;

import java.util.List;

public interface ServiceMessage
{
  List getRequests();

  List getResponses();
}

/*
 * Stand-in for WebLogic's weblogic.jndi.WLInitialContextFactory (Oracle app server, not available here).
 * Plain: the app server is this process; its names are bound and looked up as in the OC4J stand-in
 * (com.evermind.server.rmi.RMIInitialContextFactory): the host and port of t3://host:port are never contacted.
 */
package weblogic.jndi;

import com.evermind.server.rmi.RMIInitialContextFactory;

public class WLInitialContextFactory extends RMIInitialContextFactory
{
}

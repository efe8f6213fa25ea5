/*
 * Stand-in for MDS's oracle.mds.core.RestrictedSession (Oracle MDS, not available here).
 * Plain: the MDS session handed to a customization class (a type only).
 */
package oracle.mds.core;

public interface RestrictedSession
{
}

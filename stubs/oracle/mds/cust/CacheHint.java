/*
 * Stand-in for MDS's oracle.mds.cust.CacheHint (Oracle MDS, not available here).
 * Plain: how long a customization layer's values hold; USER: for one user's session.
 */
package oracle.mds.cust;

public class CacheHint
{
  public static final CacheHint USER = new CacheHint();
}

/*
 * Stand-in for MDS's oracle.mds.cust.CustomizationClass (Oracle MDS, not available here).
 * Plain: a customization layer MDS asks for its name, its values for a metadata object and how long
 * they may be cached; MDS makes one by its class name (as named in adf-config.xml).
 */
package oracle.mds.cust;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;

public abstract class CustomizationClass
{
  public abstract CacheHint getCacheHint();

  /** The layer's name. */
  public abstract String getName();

  /** The layer's values for the object, null for none. */
  public abstract String[] getValue(RestrictedSession session, MetadataObject object);
}

/*
 * MDS customization class for a per-user layer named "user": getValue returns the user last stored
 * through static internalSetValue, shared by all instances and starting as "anonymous"; storing
 * null makes getValue return null.
 */
package oracle.jbo.kava;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;

public class KavaUserCC  extends CustomizationClass {

    public static final String SITE_USER = "site";
    public static final String CUST_LAYER_USER = "user";
    private static String mUser = "anonymous";

    public CacheHint getCacheHint() {
        return CacheHint.USER;
    }

    public String getName() {
        return CUST_LAYER_USER;
    }

    public String[] getValue(RestrictedSession sess, MetadataObject mo) {
        if (mUser == null) {
            return null;
        } else {
            return new String[] { mUser };
        }
    }
    
    public static void internalSetValue(String user) {
        mUser = user;
    }

}

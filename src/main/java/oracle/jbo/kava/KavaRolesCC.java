/*
 * MDS customization class for the role layer. It reports the fixed layer name role and a per-user
 * cache hint, and it returns whatever role array was last stored through internalSetValue. Because
 * mRoles is static, that array is shared by every instance.
 */
package oracle.jbo.kava;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;

public class KavaRolesCC extends CustomizationClass {

    public static final String CUST_LAYER_ROLE = "role";
    private static String[] mRoles = null;

    public CacheHint getCacheHint() {
        return CacheHint.USER;
    }

    public String getName() {
        return CUST_LAYER_ROLE;
    }

    public String[] getValue(RestrictedSession sess, MetadataObject mo) {
        return mRoles;
    }

    public static void internalSetValue(String[] roles) {
        mRoles = roles;
    }
}

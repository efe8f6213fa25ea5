/*
 * Checks that the two customization classes, created reflectively, report their layer names, their
 * values and a per-user cache hint, first with defaults and then with values set through their
 * static setters.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;

import org.junit.Test;

/**
 * The MDS customization classes, made by class name and asked for their layers as MDS does.
 */
public class KavaCustomizationClassTest
{
    /**
     * Each class is built with its no-argument constructor and asked for its value with null
     * arguments; the cache hint adds " per user" only when it is USER, and every entry ends in ";
     * ".
     */
    private static String layers() throws Exception
    {
        StringBuffer sb = new StringBuffer();
        for (String name : new String[] { "oracle.jbo.kava.KavaRolesCC", "oracle.jbo.kava.KavaUserCC" })
        {
            CustomizationClass cc = (CustomizationClass) Class.forName(name).getDeclaredConstructor().newInstance();
            sb.append(cc.getName() + "=" + Arrays.toString(cc.getValue(null, null))
                      + (cc.getCacheHint() == CacheHint.USER ? " per user; " : "; "));
        }
        return sb.toString();
    }

    @Test
    public void layersOfTheUserAndRoles() throws Exception
    {
        // With nothing set yet, the roles give a null array and the user gives anonymous.
        assertEquals("role=null per user; user=[anonymous] per user; ", layers());
        KavaRolesCC.internalSetValue(new String[] { "clerk", "manager" });
        KavaUserCC.internalSetValue("scott");
        try
        {
            assertEquals("role=[clerk, manager] per user; user=[scott] per user; ", layers());
        }
        finally
        {
            // The values are static, so the defaults asserted at the start are restored here even
            // when the middle assertion fails.
            KavaRolesCC.internalSetValue(null);
            KavaUserCC.internalSetValue("anonymous");
        }
    }
}

/*
 * Tests whether a gnu.regexp pattern finds a match in a string. The pattern is compiled on every
 * call, and a bad pattern becomes a JIException.
 */
package oracle.jbo.test.interp;

import gnu.regexp.RE;
import gnu.regexp.REException;

import oracle.jbo.expr.JIException;

public class JIRegExp {

    public static boolean isMatch( String s, String reg ){
        try {
            RE r = new RE( reg );
            return r.getMatch( s ) != null;
        }
        catch ( REException re ) {
            throw new JIException( "RE: " + re.getMessage() );
        }
    }

}

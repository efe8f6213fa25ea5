/*
 * Splits a string at every occurrence of one character and keeps empty pieces. "a,,b" on ',' gives
 * "a", "", "b", while a string without the character gives a single piece.
 */
package oracle.jbo.test.interp;

import java.util.Vector;

public class JIStringUtil {

    public static String[] split( String s, char c ) {
        Vector v = new Vector();

        String tmp = s;
        while ( true ) {
            int matchIdx = tmp.indexOf( c );
            if ( matchIdx < 0 ) break;

            v.addElement( tmp.substring( 0, matchIdx ) );
            tmp = tmp.substring( matchIdx + 1 );
        }

        v.addElement( tmp );

        String[] sArray = new String[ v.size() ];
        v.copyInto( sArray );

        return sArray;
    }

}

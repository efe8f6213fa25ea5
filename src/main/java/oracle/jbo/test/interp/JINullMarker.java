/*
 * Declares no members beyond Object's, so instances differ only by type and identity.
 */
package oracle.jbo.test.interp;

public class JINullMarker {
}

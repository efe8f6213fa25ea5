/*
 * Stand-in for Oracle's EWT look and feel oracle.bali.ewt.olaf.OracleLookAndFeel (Oracle product,
 * not available here): Swing's Metal look and feel, with one colour scheme.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class OracleLookAndFeel extends MetalLookAndFeel
{
  /**
   * The stand-in keeps Metal's colours.
   */
  public static void setColorScheme(Color color)
  {
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.images.DtuImages (Oracle product, not available here):
 * BC4J's images are not here; the image of a name is drawn: the initials of the name
 * without BC4J's prefix "bc4j" (the capitals of "entityObject.png" are "EO").
 */
package oracle.jbo.dt.ui.main.images;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class DtuImages
{
  public static Image getImage(String name)
  {
    String base = name.replaceAll("^bc4j|\\..*$", "");
    String initials = base.substring(0, 1).toUpperCase() + base.substring(1).replaceAll("[^A-Z]", "");
    BufferedImage image = new BufferedImage(20, 16, BufferedImage.TYPE_INT_ARGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.darkGray);
    g.setFont(new Font("SansSerif", Font.BOLD, 10));
    g.drawString(initials, 1, 12);
    g.dispose();
    return image;
  }
}

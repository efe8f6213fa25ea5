/*
 * Stand-in for BI Beans' oracle.dss.graph.Graph (Oracle product, not available here).
 * Plain: a component that draws no chart of its own; exportToGIF writes what it paints as a GIF (javax.imageio).
 */
package oracle.dss.graph;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

public class Graph extends JComponent
{
  public void exportToGIF(OutputStream out) throws IOException
  {
    BufferedImage image = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    paint(g);
    g.dispose();
    ImageIO.write(image, "gif", out);
  }
}

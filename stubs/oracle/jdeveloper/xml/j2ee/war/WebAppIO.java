/*
 * Stand-in for JDeveloper's oracle.jdeveloper.xml.j2ee.war.WebAppIO (Oracle product, not available here):
 * reads and writes a web.xml.
 */
package oracle.jdeveloper.xml.j2ee.war;

import oracle.jdeveloper.xml.j2ee.DescriptorIO;

public class WebAppIO extends DescriptorIO
{
  public WebApp getWebApp()
  {
    return new WebApp(getRoot());
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.client.Configuration (Oracle product, not available here).
 * Plain: a configuration file in the stand-in's own XML form: AppModuleConfig elements named by
 * their name attribute, each child element a setting (tag = name, text = value), e.g.
 *   <BC4JConfig><AppModuleConfig name="TestAMLocal"><AppModuleJndiName>mypkg.TestAM</AppModuleJndiName>
 *   <jbo.project>mypkg.MyProject</jbo.project>
 *   <DBconnection>jdbc:oracle:thin:scott/tiger@localhost:1521:ORCL</DBconnection></AppModuleConfig></BC4JConfig>
 * (KavaCliBase reads the user and password from the DBconnection URL.)
 */
package oracle.jbo.client;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Configuration
{
  private Document mDocument;

  public void loadFromFile(String fileName)
  {
    try
    {
      mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
    }
    catch (Exception e)
    {
      throw new JboException("Cannot load the configuration file " + fileName, e);
    }
  }

  public Hashtable getConfiguration(String name)
  {
    NodeList configs = mDocument.getElementsByTagName("AppModuleConfig");
    for (int i = 0; i < configs.getLength(); i++)
    {
      Element config = (Element) configs.item(i);
      if (config.getAttribute("name").equals(name))
      {
        Hashtable settings = new Hashtable();
        for (Node n = config.getFirstChild(); n != null; n = n.getNextSibling())
        {
          if (n instanceof Element)
          {
            settings.put(((Element) n).getTagName(), n.getTextContent().trim());
          }
        }
        return settings;
      }
    }
    throw new JboException("Configuration " + name + " not found");
  }
}

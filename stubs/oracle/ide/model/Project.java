/*
 * Stand-in for JDeveloper's oracle.ide.model.Project (Oracle product, not available here):
 * a .jpr node with string properties, its child nodes and its configurations (paths,
 * libraries, output directory). save() writes them as a properties file.
 */
package oracle.ide.model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;

public class Project extends Node implements Folder
{
  private final Properties mProperties = new Properties();
  private final ArrayList mChildren = new ArrayList();
  private final LinkedHashMap mConfigurations = new LinkedHashMap();

  public String getProperty(String key, String defaultValue)
  {
    return mProperties.getProperty(key, defaultValue);
  }

  public void setProperty(String key, String value)
  {
    mProperties.setProperty(key, value);
  }

  public boolean canAdd(Element element)
  {
    return !mChildren.contains(element);
  }

  public void add(Element element)
  {
    if (canAdd(element))
    {
      mChildren.add(element);
    }
  }

  public boolean containsChild(Element element)
  {
    return mChildren.contains(element);
  }

  /**
   * The project's configuration of the given class, made on first use.
   */
  public Object getConfiguration(Class configClass)
  {
    Object config = mConfigurations.get(configClass);
    if (config == null)
    {
      try
      {
        config = configClass.newInstance();
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e.toString());
      }
      mConfigurations.put(configClass, config);
    }
    return config;
  }

  public void save() throws IOException
  {
    Properties p = new Properties();
    p.putAll(mProperties);
    for (Iterator it = mConfigurations.values().iterator(); it.hasNext(); )
    {
      Object config = it.next();
      p.setProperty(config.getClass().getName(), config.toString());
    }
    for (int i = 0; i < mChildren.size(); i++)
    {
      p.setProperty("node." + i, ((Node)mChildren.get(i)).getURL().toString());
    }
    File f = new File(getURL().getPath());
    f.getParentFile().mkdirs();
    OutputStream out = new FileOutputStream(f);
    try
    {
      p.store(out, "JDeveloper project (stand-in)");
    }
    finally
    {
      out.close();
    }
  }
}

/*
 * Stand-in for the BC4J design-time object model, oracle.jbo.dt.objects (Oracle product, not
 * available here). JboNamedObject: a named part of a business components project.
 * - Its settings are string properties: "Name", the names of the getters that read them
 *   ("DBObjectName", "ColumnName", ...) and the Kava keywords of "keyword = value;" settings
 *   ("isPrimaryKey", "Scale", "where", ...).
 * - A reference to another object is held as that object's full name (see setReference).
 * - Its parts are its child objects, in order.
 * It is written to the project's XML as an element named after its type ("Entity" for
 * JboEntity), properties as attributes and children as child elements (see JboBaseObject).
 */
package oracle.jbo.dt.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefWriter;

public abstract class JboNamedObject
{
  protected JboNamedObject mOwner;
  private final LinkedHashMap mProperties = new LinkedHashMap();
  private final ArrayList mChildren = new ArrayList();

  public String getName()
  {
    return getProperty("Name");
  }

  public void setName(String name)
  {
    setProperty("Name", name);
  }

  public String getProperty(String name)
  {
    return (String)mProperties.get(name);
  }

  /**
   * Sets a property; null removes it.
   */
  public void setProperty(String name, String value)
  {
    if (value == null)
    {
      mProperties.remove(name);
    }
    else
    {
      mProperties.put(name, value);
    }
  }

  protected boolean getBoolean(String name, boolean defaultValue)
  {
    String value = getProperty(name);
    return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
  }

  protected int getInt(String name, int defaultValue)
  {
    String value = getProperty(name);
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  /**
   * Holds a reference to the object (already in its container) as its full name.
   */
  public void setReference(String name, JboNamedObject obj)
  {
    setProperty(name, obj == null ? null : obj.getFullName());
  }

  /**
   * The object of the application whose full name the property holds.
   */
  public JboNamedObject getReference(String name)
  {
    String fullName = getProperty(name);
    JboApplication app = getApplication();
    return fullName == null || app == null ? null : app.findObjectByFullName(fullName);
  }

  /**
   * The owner's full name and this object's name, joined by a dot.
   */
  public String getFullName()
  {
    return mOwner == null ? getName() : mOwner.getFullName() + "." + getName();
  }

  public String getObjectTypeName()
  {
    Class c = getClass();
    while (!c.getName().startsWith("oracle.jbo.dt.objects."))
    {
      c = c.getSuperclass();
    }
    return c.getName().substring("oracle.jbo.dt.objects.Jbo".length());
  }

  public JboApplication getApplication()
  {
    return mOwner == null ? null : mOwner.getApplication();
  }

  public void setOwningObject(JboNamedObject owner)
  {
    mOwner = owner;
  }

  public JboBaseObject getOwningBaseObject()
  {
    JboNamedObject o = mOwner;
    while (o != null && !(o instanceof JboBaseObject))
    {
      o = o.mOwner;
    }
    return (JboBaseObject)o;
  }

  /**
   * Adds a part; this object becomes its owner.
   */
  public void addChild(JboNamedObject child)
  {
    child.mOwner = this;
    mChildren.add(child);
  }

  public JboNamedObject findContainedObjectByName(String name)
  {
    for (int i = 0; i < mChildren.size(); i++)
    {
      JboNamedObject child = (JboNamedObject)mChildren.get(i);
      if (name.equals(child.getName()))
      {
        return child;
      }
    }
    return null;
  }

  /**
   * The children that are instances of the class.
   */
  protected ArrayList getChildList(Class childClass)
  {
    ArrayList list = new ArrayList();
    for (int i = 0; i < mChildren.size(); i++)
    {
      if (childClass.isInstance(mChildren.get(i)))
      {
        list.add(mChildren.get(i));
      }
    }
    return list;
  }

  /**
   * Writes the properties as attributes and the children as child elements. An object
   * kept in its own file (a JboBaseObject) is written here by its name (and package name) only.
   */
  protected void writeContents(DefWriter writer)
  {
    for (Iterator it = mProperties.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry)it.next();
      writer.setAttribute((String)e.getKey(), (String)e.getValue());
    }
    for (int i = 0; i < mChildren.size(); i++)
    {
      JboNamedObject child = (JboNamedObject)mChildren.get(i);
      DefWriter childWriter = writer.addChild(child.getObjectTypeName());
      if (child instanceof JboBaseObject)
      {
        childWriter.setAttribute("Name", child.getName());
        if (child instanceof JboPackage && ((JboPackage)child).getPackageName() != null)
        {
          childWriter.setAttribute("PackageName", ((JboPackage)child).getPackageName());
        }
      }
      else
      {
        child.writeContents(childWriter);
      }
    }
  }

  /**
   * Reads what writeContents wrote; an object kept in its own file is then read from it.
   */
  protected void readContents(DefElement element) throws Exception
  {
    String[] names = element.getAttributeNames();
    for (int i = 0; i < names.length; i++)
    {
      setProperty(names[i], element.getAttribute(names[i]));
    }
    DefElement[] children = element.getChildElements();
    for (int i = 0; i < children.length; i++)
    {
      JboNamedObject child = (JboNamedObject)Class.forName("oracle.jbo.dt.objects.Jbo" + children[i].getElementName()).newInstance();
      addChild(child);
      child.readContents(children[i]);
      if (child instanceof JboBaseObject)
      {
        ((JboBaseObject)child).loadXML();
      }
    }
  }
}

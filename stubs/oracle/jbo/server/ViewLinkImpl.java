/*
 * Stand-in for BC4J's oracle.jbo.server.ViewLinkImpl (Oracle product, not available here).
 * Plain: a view link between two view object instances of an application module, from its definition
 * (the master and detail AssociationEnd parts, their views and attributes); or one made by
 * ViewObject.setMasterRowSetIterator, without attributes.
 */
package oracle.jbo.server;

import java.util.ArrayList;

import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ViewLinkImpl implements oracle.jbo.ViewLink
{
  private String mName;
  private ViewObjectImpl mSource;
  private ViewObjectImpl mDestination;
  private String[] mSourceAttrs = new String[0];
  private String[] mDestinationAttrs = new String[0];

  ViewLinkImpl(String name, String defName, ApplicationModuleImpl am)
  {
    mName = name;
    ArrayList ends = MetaObjectManager.getChildren(MetaObjectManager.findDefinition(defName), "AssociationEnd");
    for (int i = 0; i < ends.size(); i++)
    {
      Element end = (Element) ends.get(i);
      ViewObject[] vos = am.getViewObjects();
      ViewObjectImpl vo = null;
      for (int k = 0; vo == null && k < vos.length; k++)
      {
        vo = ((ViewObjectImpl) vos[k]).getDefName().equals(end.getAttribute("View")) ? (ViewObjectImpl) vos[k] : null;
      }
      if (vo == null)
      {
        throw new JboException("View link " + name + ": " + am.getName() + " has no instance of " + end.getAttribute("View"));
      }
      if ("true".equals(end.getAttribute("master")))
      {
        mSource = vo;
        mSourceAttrs = end.getAttribute("attributes").split(",");
      }
      else
      {
        mDestination = vo;
        mDestinationAttrs = end.getAttribute("attributes").split(",");
      }
    }
    link();
  }

  ViewLinkImpl(ViewObjectImpl source, ViewObjectImpl destination)
  {
    mSource = source;
    mDestination = destination;
    link();
  }

  private void link()
  {
    mSource.addLink(this);
    mDestination.addLink(this);
  }

  public String getName()
  {
    return mName;
  }

  public ViewObject getSource()
  {
    return mSource;
  }

  public ViewObject getDestination()
  {
    return mDestination;
  }

  String[] getSourceAttributes()
  {
    return mSourceAttrs;
  }

  String[] getDestinationAttributes()
  {
    return mDestinationAttrs;
  }
}

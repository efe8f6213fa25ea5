/*
 * Stand-in for BC4J's oracle.jbo.server.ViewRowImpl (Oracle product, not available here).
 * Plain: the attribute values of a row a view object's query read.
 */
package oracle.jbo.server;

import oracle.jbo.Row;

public class ViewRowImpl implements Row
{
  private ViewObjectImpl mViewObject;
  private Object[] mValues;

  ViewRowImpl(ViewObjectImpl vo, Object[] values)
  {
    mViewObject = vo;
    mValues = values;
  }

  public Object getAttribute(int index)
  {
    return mValues[index];
  }

  public Object getAttribute(String name)
  {
    return mValues[mViewObject.getAttributeIndexOf(name)];
  }

  /** The row's values (no key attributes are known here). */
  public Object getKey()
  {
    return java.util.Arrays.asList(mValues);
  }
}

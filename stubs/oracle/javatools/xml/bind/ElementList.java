/*
 * Stand-in for JDeveloper's oracle.javatools.xml.bind.ElementList (Oracle product, not available here):
 * the live list of an element's children with given names, each seen through its owner's bind.
 */
package oracle.javatools.xml.bind;

import java.util.AbstractList;

public class ElementList extends AbstractList<Object>
{
  private final BoundElement mOwner;
  private final String[] mTags;

  public ElementList(BoundElement owner, String... tags)
  {
    mOwner = owner;
    mTags = tags;
  }

  public Object get(int i)
  {
    return mOwner.bind(mOwner.getChildren(mTags).get(i));
  }

  public int size()
  {
    return mOwner.getChildren(mTags).size();
  }

  /** Adds a bound element made by one of the owner's create methods. */
  public boolean add(Object o)
  {
    mOwner.insert(((BoundElement)o).getElement());
    return true;
  }
}

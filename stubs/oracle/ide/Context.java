/*
 * Stand-in for JDeveloper's oracle.ide.Context (Oracle product, not available here):
 * the element an IDE action works on.
 */
package oracle.ide;

import oracle.ide.model.Element;

public class Context
{
  private final Element mElement;

  public Context(Element element)
  {
    mElement = element;
  }

  public Element getElement()
  {
    return mElement;
  }
}

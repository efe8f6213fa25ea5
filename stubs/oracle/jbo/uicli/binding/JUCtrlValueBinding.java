/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlValueBinding (Oracle product, not available here).
 * Plain: a control binding of attributes of the iterator's rows. The saved project has no control
 * hints: the label is the attribute's name, the other hints are unset.
 */
package oracle.jbo.uicli.binding;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public abstract class JUCtrlValueBinding extends JUControlBinding
{
  protected String[] mAttrNames;

  protected JUCtrlValueBinding(JUFormBinding form, String name, Object control, RowSetIterator iterator,
                               String[] attrNames)
  {
    super(form, name, control, iterator);
    mAttrNames = attrNames;
  }

  /** The definition of the index-th bound attribute; null past the last. */
  public AttributeDef getAttributeDef(int index)
  {
    AttributeDef[] defs = mIterator.getRowSet().getViewObject().getAttributeDefs();
    for (int i = 0; index < mAttrNames.length && i < defs.length; i++)
    {
      if (defs[i].getName().equals(mAttrNames[index]))
      {
        return defs[i];
      }
    }
    return null;
  }

  public AttributeDef[] getAttributeDefs()
  {
    AttributeDef[] defs = new AttributeDef[mAttrNames.length];
    for (int i = 0; i < defs.length; i++)
    {
      defs[i] = getAttributeDef(i);
    }
    return defs;
  }

  /** The attribute of the current row; null without one. */
  public Object getAttribute(String name)
  {
    Row row = mIterator.getCurrentRow();
    return row == null ? null : row.getAttribute(name);
  }

  public String getLabel()
  {
    return mAttrNames.length > 0 ? mAttrNames[0] : null;
  }

  public String getTooltip()
  {
    return null;
  }

  public boolean hasFormatInformation()
  {
    return false;
  }

  public String getDisplayHint()
  {
    return null;
  }

  public int getDisplayHeight()
  {
    return 0;
  }

  public int getDisplayWidth()
  {
    return 0;
  }

  public int getControlType()
  {
    return 0;
  }

  /** The binding's definition: none, bindings are made in code here. */
  public JUCtrlValueDef getDef()
  {
    return null;
  }
}

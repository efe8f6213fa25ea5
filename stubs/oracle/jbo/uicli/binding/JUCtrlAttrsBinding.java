/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlAttrsBinding (Oracle product, not available here).
 * Plain: a text component or label showing the first bound attribute of the current row.
 */
package oracle.jbo.uicli.binding;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import oracle.jbo.RowSetIterator;

public class JUCtrlAttrsBinding extends JUCtrlValueBinding
{
  public JUCtrlAttrsBinding(JUFormBinding form, String name, Object control, RowSetIterator iterator,
                            String[] attrNames)
  {
    super(form, name, control, iterator, attrNames);
  }

  protected void refresh()
  {
    Object value = getAttribute(mAttrNames[0]);
    String text = value == null ? "" : value.toString();
    if (mControl instanceof JTextComponent)
    {
      ((JTextComponent) mControl).setText(text);
    }
    else if (mControl instanceof JLabel)
    {
      ((JLabel) mControl).setText(text);
    }
  }
}

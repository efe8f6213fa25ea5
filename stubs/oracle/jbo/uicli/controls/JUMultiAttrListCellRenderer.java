/*
 * Stand-in for JClient's oracle.jbo.uicli.controls.JUMultiAttrListCellRenderer (Oracle product, not
 * available here). Plain: renders a row of a list as one label per named attribute.
 */
package oracle.jbo.uicli.controls;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import oracle.jbo.Row;

public class JUMultiAttrListCellRenderer extends JPanel implements ListCellRenderer
{
  private String[] mAttrNames;

  public JUMultiAttrListCellRenderer(String[] attrNames)
  {
    super(new GridLayout(1, attrNames.length));
    mAttrNames = attrNames;
    for (int i = 0; i < attrNames.length; i++)
    {
      add(new JLabel());
    }
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus)
  {
    for (int i = 0; i < mAttrNames.length; i++)
    {
      ((JLabel) getComponent(i)).setText(value instanceof Row ? String.valueOf(((Row) value).getAttribute(mAttrNames[i])) : "");
    }
    return this;
  }
}

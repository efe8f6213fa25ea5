/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUCtrlActionBinding (Oracle product, not available here).
 * Plain: a button that moves the iterator to its first or next row. No method actions (id 999):
 * there is no invoke-method definition.
 */
package oracle.jbo.uicli.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import oracle.adf.model.binding.DCInvokeMethodDef;
import oracle.jbo.RowSetIterator;

public class JUCtrlActionBinding extends JUControlBinding
{
  public static final int ACTION_FIRST = 1;
  public static final int ACTION_NEXT = 2;

  private int mActionId;

  public JUCtrlActionBinding(JUFormBinding form, String name, AbstractButton button, RowSetIterator iterator,
                             int actionId)
  {
    super(form, name, button, iterator);
    mActionId = actionId;
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (mActionId == ACTION_FIRST)
        {
          mIterator.first();
        }
        else if (mActionId == ACTION_NEXT)
        {
          mIterator.next();
        }
      }
    });
  }

  public static String actionIdToName(int actionId)
  {
    return actionId == ACTION_FIRST ? "First" : actionId == ACTION_NEXT ? "Next" : "Action " + actionId;
  }

  public int getActionId()
  {
    return mActionId;
  }

  public DCInvokeMethodDef getInvokeMethodDef()
  {
    return null;
  }

  protected void refresh()
  {
  }
}

/*
 * Stand-in for JClient's oracle.jbo.uicli.binding.JUControlBinding (Oracle product, not available here).
 * Plain: a named binding of a form's Swing control to a row set iterator (a view object of the
 * form's application module); the control is shown again whenever the iterator's range or current
 * row changes.
 */
package oracle.jbo.uicli.binding;

import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;

public abstract class JUControlBinding implements RowSetListener
{
  private String mName;
  protected Object mControl;
  protected RowSetIterator mIterator;

  protected JUControlBinding(JUFormBinding form, String name, Object control, RowSetIterator iterator)
  {
    mName = name;
    mControl = control;
    mIterator = iterator;
    form.addControlBinding(this);
    iterator.addListener(this);
  }

  public String getName()
  {
    return mName;
  }

  /** Shows the iterator's rows in the control. */
  protected abstract void refresh();

  void executeIfNeeded()
  {
    if (mIterator.getCurrentRow() == null)
    {
      mIterator.first();
    }
    refresh();
  }

  public void rangeRefreshed(RangeRefreshEvent event)
  {
    refresh();
  }

  public void rangeScrolled(ScrollEvent event)
  {
    refresh();
  }

  public void rowInserted(InsertEvent event)
  {
    refresh();
  }

  public void rowDeleted(DeleteEvent event)
  {
    refresh();
  }

  public void rowUpdated(UpdateEvent event)
  {
    refresh();
  }

  public void navigated(NavigationEvent event)
  {
    refresh();
  }
}

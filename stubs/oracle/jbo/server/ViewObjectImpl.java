/*
 * Stand-in for BC4J's oracle.jbo.server.ViewObjectImpl (Oracle product, not available here).
 * Plain: a view object instance of its definition (MetaObjectManager) that is its own row set and
 * iterator. Its query selects the persistent view attributes' columns from the tables of its entity
 * usages (aliased by usage name, joined through their association ends), with the definition's where
 * and orderby; a detail of a view link also matches the link's attributes to the master's current
 * row. The query runs over the transaction's JDBC connection when the rows are first read or on
 * executeQuery; listeners hear of refreshed and scrolled ranges, navigation and resets. No cursor
 * stays open (showCursorUsage writes nothing).
 */
package oracle.jbo.server;

import java.io.Writer;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JboNameUtil;

import org.w3c.dom.Element;

public class ViewObjectImpl implements ViewObject
{
  private String mName;
  private String mDefName;
  private ApplicationModuleImpl mAM;
  private AttributeDefImpl[] mAttrDefs;
  private String mQuery;
  private ArrayList mWhere = new ArrayList();
  private String mOrderBy;
  private ArrayList mLinks = new ArrayList();
  private ArrayList mListeners = new ArrayList();
  private ArrayList mManagementListeners = new ArrayList();
  /** the rows of the last execution, null before the first */
  private ArrayList mRows;
  private int mCurrent = -1;
  private int mRangeStart = 0;
  private int mRangeSize = 1;

  static ViewObjectImpl create(String name, String defName, ApplicationModuleImpl am)
  {
    Element def = MetaObjectManager.findDefinition(defName);
    ViewObjectImpl vo = (ViewObjectImpl) MetaObjectManager.newInstance(def, defName, ViewObjectImpl.class);
    vo.mName = name;
    vo.mDefName = defName;
    vo.mAM = am;
    if (def.hasAttribute("where"))
    {
      vo.mWhere.add("(" + def.getAttribute("where") + ")");
    }
    vo.mOrderBy = def.hasAttribute("orderby") ? def.getAttribute("orderby") : null;
    String from = "";
    ArrayList usages = MetaObjectManager.getChildren(def, "EntityUsage");
    for (int i = 0; i < usages.size(); i++)
    {
      Element usage = (Element) usages.get(i);
      Element entity = MetaObjectManager.findDefinition(usage.getAttribute("Entity"));
      from += (i > 0 ? ", " : "") + entity.getAttribute("DBObjectName") + " " + usage.getAttribute("Name");
      if (usage.hasAttribute("AssociationEnd"))
      {
        vo.join(usage, usages);
      }
    }
    ArrayList attrs = MetaObjectManager.getChildren(def, "ViewAttr");
    vo.mAttrDefs = new AttributeDefImpl[attrs.size()];
    String select = "";
    for (int i = 0; i < attrs.size(); i++)
    {
      Element attr = (Element) attrs.get(i);
      Element entityAttr = MetaObjectManager.findDefinition(attr.getAttribute("EntityAttr"));
      String column = "false".equals(entityAttr.getAttribute("isPersistent")) ? null : entityAttr.getAttribute("ColumnName");
      String alias = JboNameUtil.getLastPartOfName(attr.getAttribute("EntityUsage"));
      vo.mAttrDefs[i] = new AttributeDefImpl(attr.getAttribute("Name"), i, entityAttr.getAttribute("Type"), alias, column);
      if (column != null)
      {
        select += (select.length() > 0 ? ", " : "") + vo.mAttrDefs[i].getColumnExpression();
      }
    }
    vo.mQuery = "SELECT " + select + " FROM " + from;
    return vo;
  }

  /** The usage's association end attributes equal those of the other end, in the source usage. */
  private void join(Element usage, ArrayList usages)
  {
    Element end = MetaObjectManager.findDefinition(usage.getAttribute("AssociationEnd"));
    ArrayList ends = MetaObjectManager.getChildren((Element) end.getParentNode(), "AssociationEnd");
    Element other = (Element) ends.get(ends.get(0) == end ? 1 : 0);
    String src = JboNameUtil.getLastPartOfName(usage.getAttribute("SrcUsage"));
    for (int i = 0; src.length() == 0 && i < usages.size(); i++)
    {
      if (((Element) usages.get(i)).getAttribute("Entity").equals(other.getAttribute("Entity")))
      {
        src = ((Element) usages.get(i)).getAttribute("Name");
      }
    }
    String[] attrs = end.getAttribute("attributes").split(",");
    String[] otherAttrs = other.getAttribute("attributes").split(",");
    for (int i = 0; i < attrs.length; i++)
    {
      mWhere.add(usage.getAttribute("Name") + "." + column(end, attrs[i]) + " = " + src + "." + column(other, otherAttrs[i]));
    }
  }

  private static String column(Element end, String attr)
  {
    return MetaObjectManager.findDefinition(end.getAttribute("Entity") + "." + attr).getAttribute("ColumnName");
  }

  String getDefName()
  {
    return mDefName;
  }

  void addLink(ViewLinkImpl link)
  {
    mLinks.add(link);
  }

  int getAttributeIndexOf(String name)
  {
    for (int i = 0; i < mAttrDefs.length; i++)
    {
      if (mAttrDefs[i].getName().equals(name))
      {
        return i;
      }
    }
    throw new JboException("Attribute " + name + " not found in " + mName);
  }

  public String getName()
  {
    return mName;
  }

  public AttributeDef[] getAttributeDefs()
  {
    return (AttributeDef[]) mAttrDefs.clone();
  }

  public void executeQuery()
  {
    ArrayList where = new ArrayList(mWhere);
    ArrayList binds = new ArrayList();
    boolean noMaster = false;
    for (int i = 0; i < mLinks.size(); i++)
    {
      ViewLinkImpl link = (ViewLinkImpl) mLinks.get(i);
      if (link.getDestination() != this)
      {
        continue;
      }
      Row master = link.getSource().getCurrentRow();
      noMaster |= master == null;
      for (int k = 0; master != null && k < link.getDestinationAttributes().length; k++)
      {
        where.add(mAttrDefs[getAttributeIndexOf(link.getDestinationAttributes()[k])].getColumnExpression() + " = ?");
        Object value = master.getAttribute(link.getSourceAttributes()[k]);
        binds.add(value instanceof oracle.jbo.domain.Number ? ((oracle.jbo.domain.Number) value).bigDecimalValue() : value);
      }
    }
    String sql = mQuery + (where.isEmpty() ? "" : " WHERE " + String.join(" AND ", where))
                 + (mOrderBy == null ? "" : " ORDER BY " + mOrderBy);
    ArrayList rows = new ArrayList();
    try
    {
      // a detail without a master row has no rows
      PreparedStatement stmt = noMaster ? null : ((DBTransactionImpl) mAM.getDBTransaction()).getConnection().prepareStatement(sql);
      try
      {
        for (int i = 0; stmt != null && i < binds.size(); i++)
        {
          stmt.setObject(i + 1, binds.get(i));
        }
        ResultSet rs = stmt == null ? null : stmt.executeQuery();
        while (rs != null && rs.next())
        {
          Object[] values = new Object[mAttrDefs.length];
          for (int i = 0, col = 1; i < values.length; i++)
          {
            if (mAttrDefs[i].getColumnName() != null)
            {
              values[i] = getValue(rs, col++, mAttrDefs[i].getJavaType());
            }
          }
          rows.add(new ViewRowImpl(this, values));
        }
      }
      finally
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
    }
    catch (SQLException e)
    {
      throw new JboException("SQL error in the query of " + mName + ": " + sql, e);
    }
    mRows = rows;
    mCurrent = -1;
    mRangeStart = 0;
    fireRangeRefreshed();
    refreshDetails();
  }

  private static Object getValue(ResultSet rs, int col, Class type) throws SQLException
  {
    if (type == oracle.jbo.domain.Number.class)
    {
      BigDecimal value = rs.getBigDecimal(col);
      return value == null ? null : new oracle.jbo.domain.Number(value);
    }
    return rs.getObject(col, type);
  }

  private ArrayList rows()
  {
    if (mRows == null)
    {
      executeQuery();
    }
    return mRows;
  }

  public Row first()
  {
    return rows().isEmpty() ? null : setCurrent(0);
  }

  public Row next()
  {
    return mCurrent + 1 < rows().size() ? setCurrent(mCurrent + 1) : null;
  }

  public boolean hasNext()
  {
    return mCurrent + 1 < rows().size();
  }

  public Row getCurrentRow()
  {
    return (mRows == null || mCurrent < 0) ? null : (Row) mRows.get(mCurrent);
  }

  public void reset()
  {
    mCurrent = -1;
    mRangeStart = 0;
    Object[] listeners = mManagementListeners.toArray();
    for (int i = 0; i < listeners.length; i++)
    {
      ((RowSetManagementListener) listeners[i]).iteratorReset(new RowSetManagementEvent(this, 0));
    }
    refreshDetails();
  }

  /** Makes the row current, scrolling the range to it; details follow it. */
  private Row setCurrent(int index)
  {
    mCurrent = index;
    Object[] listeners = mListeners.toArray();
    if (mRangeSize >= 0 && (index < mRangeStart || index >= mRangeStart + mRangeSize))
    {
      int start = index < mRangeStart ? index : index - mRangeSize + 1;
      ScrollEvent event = new ScrollEvent(this, start - mRangeStart);
      mRangeStart = start;
      for (int i = 0; i < listeners.length; i++)
      {
        ((RowSetListener) listeners[i]).rangeScrolled(event);
      }
    }
    for (int i = 0; i < listeners.length; i++)
    {
      ((RowSetListener) listeners[i]).navigated(new NavigationEvent(this));
    }
    refreshDetails();
    return getCurrentRow();
  }

  /** Executes again the details already executed, for the new current row. */
  private void refreshDetails()
  {
    RowSet[] details = getDetailRowSets();
    for (int i = 0; i < details.length; i++)
    {
      if (((ViewObjectImpl) details[i]).mRows != null)
      {
        details[i].executeQuery();
      }
    }
  }

  private void fireRangeRefreshed()
  {
    RangeRefreshEvent event = new RangeRefreshEvent(this, getAllRowsInRange());
    Object[] listeners = mListeners.toArray();
    for (int i = 0; i < listeners.length; i++)
    {
      ((RowSetListener) listeners[i]).rangeRefreshed(event);
    }
  }

  /** A new range size refreshes the range of an executed row set. */
  public int setRangeSize(int size)
  {
    boolean changed = size != mRangeSize;
    mRangeSize = size;
    if (changed && mRows != null)
    {
      fireRangeRefreshed();
    }
    return size;
  }

  public int getRowCountInRange()
  {
    return getAllRowsInRange().length;
  }

  public Row[] getAllRowsInRange()
  {
    ArrayList rows = rows();
    int end = mRangeSize < 0 ? rows.size() : Math.min(rows.size(), mRangeStart + mRangeSize);
    return (Row[]) rows.subList(Math.min(mRangeStart, end), end).toArray(new Row[0]);
  }

  public RowSet getRowSet()
  {
    return this;
  }

  public ViewObject getViewObject()
  {
    return this;
  }

  public RowSet[] getDetailRowSets()
  {
    ArrayList details = new ArrayList();
    for (int i = 0; i < mLinks.size(); i++)
    {
      if (((ViewLinkImpl) mLinks.get(i)).getSource() == this)
      {
        details.add(((ViewLinkImpl) mLinks.get(i)).getDestination());
      }
    }
    return (RowSet[]) details.toArray(new RowSet[0]);
  }

  public RowSetIterator[] getMasterRowSetIterators()
  {
    ArrayList masters = new ArrayList();
    for (int i = 0; i < mLinks.size(); i++)
    {
      if (((ViewLinkImpl) mLinks.get(i)).getDestination() == this)
      {
        masters.add(((ViewLinkImpl) mLinks.get(i)).getSource());
      }
    }
    return (RowSetIterator[]) masters.toArray(new RowSetIterator[0]);
  }

  public void setMasterRowSetIterator(RowSetIterator master)
  {
    if (!java.util.Arrays.asList(getMasterRowSetIterators()).contains(master))
    {
      new ViewLinkImpl((ViewObjectImpl) master, this);
    }
  }

  public String[] getViewLinkNames()
  {
    ArrayList names = new ArrayList();
    String[] amLinks = mAM.getViewLinkNames();
    for (int i = 0; i < amLinks.length; i++)
    {
      ViewLink link = mAM.findViewLink(amLinks[i]);
      if (link.getSource() == this || link.getDestination() == this)
      {
        names.add(amLinks[i]);
      }
    }
    return (String[]) names.toArray(new String[0]);
  }

  public void addListener(RowSetListener listener)
  {
    mListeners.add(listener);
  }

  public void addManagementListener(RowSetManagementListener listener)
  {
    mManagementListeners.add(listener);
  }

  public void showCursorUsage(Writer out)
  {
  }
}

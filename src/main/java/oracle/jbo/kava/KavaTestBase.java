/*
 * Dumps data for every application module definition the session knows. Each module is created and
 * every view object's rows are printed. Every view link is then walked master row by master row,
 * with the detail rows printed under each. RunRowSetTest prints attribute metadata, a header and
 * one tab-separated line per row, and ProcessHeader and ProcessRow skip attributes that
 * isAssociationAccessor flags. Output goes through the inherited log, logln and lognewln methods.
 */
package oracle.jbo.kava;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.StructureDef;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.server.util.Canonizer;

public class KavaTestBase extends KavaCliBase
{
  public void doProcess() throws java.lang.Exception
  {
    // Modules are tested one at a time, in the order the session returns their names.
    String [] appNames = session.getSession().getAllApplicationModuleDefNames();
    for (int i=0;i < appNames.length; i++)
    {
      TestAppModule(appNames[i]);
    }
  }


  public void TestViewLink(ApplicationModule module,
                           ViewLink vl) throws Exception
  {
    RowSet masterRs = null;
    RowSet detailRs = null;
    ViewObject masterVo = vl.getSource();
    ViewObject slaveVo = vl.getDestination();
    
    // Binding the detail to the master's iterator makes the detail rows follow whichever master
    // row is current. A range size of -1 puts all rows in the range, so the loop covers every
    // master row.
    slaveVo.setMasterRowSetIterator(masterVo);
    
    masterVo.setRangeSize(-1);
    slaveVo.setRangeSize(-1);

    masterVo.first();

    for (int i = 0; i < masterVo.getRowCountInRange(); i++)
    {
      Row master = masterVo.getCurrentRow();
      lognewln();
      logln("_________________ Start Master Row __________________________");
      
      logln(ProcessRow(module, masterVo.getName(), masterVo, master));
  
      lognewln();
      logln("_________________ Start Detail Rows _________________________");

      RunRowSetTest(module, slaveVo.getName(), slaveVo);
  
      lognewln();
      logln("_________________ End Detail Rows ___________________________");
      lognewln();
      logln("_________________ End Master Row _______________________________");
      lognewln();
  
      // Advancing here moves the detail rows on to the next master before the next pass.
      masterVo.next();
    }
  }


  public void TestAppModule(String name) throws Exception
  {
    ApplicationModule module = 
      session.createApplicationModule(null, name);
    
    String [] viewObjectNames = module.getViewObjectNames();

    // View objects are dumped before view links, and both use the same module instance.
    for (int i=0; i < viewObjectNames.length; i++)
      TestViewUsage(module, viewObjectNames[i]);

    String [] viewLinkNames = module.getViewLinkNames();

    for (int i=0; i < viewLinkNames.length; i++)
    {
      ViewLink vl = module.findViewLink(viewLinkNames[i]);
      TestViewLink(module, vl);
    }
  }

  public void InitializeRowSet(ApplicationModule module,
                               String rowset,
                               RowSet rs) throws Exception
  {
    // A range size of -1 makes getAllRowsInRange in RunRowSetTest return every row rather than one
    // page.
    rs.setRangeSize(-1);
  }

  public void RunRowSetTest(ApplicationModule module,
                            String rowset,
                            RowSet rs) throws Exception
  {
    lognewln();
    logln("_________________ Start RowSet Test["+rowset+"]_________________________");
      
    // The view object is cast to StructureDef to read its attribute definitions, each printed with
    // its name, Java type, a kind check and its index.
    StructureDef vd = (StructureDef)rs.getViewObject();
    AttributeDef [] defs = vd.getAttributeDefs();

    for (int i=0;i < defs.length;i++)
    {
      log("AttributeDef :[" + defs[i].getName() + "], ");
      log("["+defs[i].getJavaType() + "], ");
      log("["+(defs[i].getAttributeKind() == 4) + "], ");
      logln("["+defs[i].getIndex() + "]");

    }
    lognewln();

    ProcessHeader(defs);
      
    lognewln();

    Row [] rows = rs.getAllRowsInRange();
    int count = 0;
    
    // count ends equal to rows.length, so the printed total is the number of rows in range.
    for (count = 0; count < rows.length; count++)
    {
      logln(ProcessRow(module, rowset, rs, rows[count]));
    }
    logln("Number of rows = "+count);
    lognewln();
    logln("_________________ End RowSet Test["+rowset+"]_________________________");
  }

  public void ProcessHeader(AttributeDef [] defs) throws Exception
  {
    for (int i=0; i < defs.length; i++)
    {
      if (isAssociationAccessor(defs[i]))
        continue;
      
      // The tab depends on the index, not on whether a column was printed, so a skipped first
      // attribute still leaves a leading tab: defs [accessor, Name, Id] print "\t[Name]\t[Id]".
      if (i>0) log("\t");   
      log("["+defs[i].getName()+"]"); 
    }
  }

  public String ProcessRow(ApplicationModule module,
                         String rowset,
                         RowSet rs,
                         Row row) throws Exception
  {
    StructureDef vd = (StructureDef)rs.getViewObject();
    AttributeDef [] defs = vd.getAttributeDefs();
    String s = "";
    
    for (int i=0; i < defs.length; i++)
    {
      if (isAssociationAccessor(defs[i]))
        continue;
      
      Object val =
        row.getAttribute(defs[i].getName());
      
      if (i>0) s += "\t";
      // Each value is canonized and wrapped in parentheses, e.g. values canonized to a and b give
      // "(a)\t(b)". The tab rule matches ProcessHeader, so the columns line up.
      s = s.concat("(").concat(Canonizer.canonizeString(val)).concat(")");
    }
    return s;
  }

  public String ProcessRow(ApplicationModule module,
                         RowSetIterator rsi,
                         Row row) throws Exception
  {
    // A null row yields a marker string instead of throwing.
    if (row == null)
      return "null row";
      
    StructureDef vd = (StructureDef)rsi.getRowSet().getViewObject();
    AttributeDef [] defs = vd.getAttributeDefs();
    String s = "";
    
    for (int i=0; i < defs.length; i++)
    {
      if (isAssociationAccessor(defs[i]))
        continue;
      
      Object val = row.getAttribute(defs[i].getName());
      
      if (i>0) s += "\t";
      
      // Concatenating with "" turns a null canonized value into the text null, where concat alone
      // would throw NullPointerException.
      s = s.concat("(").concat("" + Canonizer.canonizeString(val)).concat(")");
    }
    return s;
  }

  public void TestViewUsage(ApplicationModule module,
                            String viewName) throws Exception
  {
    
    ViewObject vo = module.findViewObject(viewName);

    InitializeRowSet(module, viewName, vo);

    RunRowSetTest(module, viewName, vo);
     
  }

  public Row FindRow(RowSet rs, String key, Object value)
  {
    // reset rewinds the row set before the scan, and only rows in the current range are searched.
    rs.reset();
    
    Row [] rows = rs.getAllRowsInRange();
    for (int i=0; i<rows.length; i++)
    {
      // Returns the first row whose attribute is non-null and equals value, so a null value never
      // matches; returns null if no row matches.
      if (rows[i].getAttribute(key) != null && rows[i].getAttribute(key).equals(value))
        return rows[i];
    }
    return null;
  }


}

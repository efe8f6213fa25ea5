/*
 * Records the contents of row set iterators, and the row events they raise, as tab-separated text
 * in a file. Iterators are handed over through register or write(RowSetIterator). writeNext dumps
 * each pending iterator, then steps master iterators that have detail row sets forward so their
 * details get written. Listener callbacks append events to a first-in, first-out queue that
 * nextEvent drains one event at a time, and the shared busy flag makes it hold back while rows are
 * being written. All text passes through write(char[], int, int), which can mirror it to
 * Diagnostic, and string writes pass through the output filter first.
 */
package oracle.jbo.test.util;

import java.io.FileWriter;
import java.io.IOException;
import java.security.AccessController;
import java.util.EventObject;
import java.util.Vector;

import oracle.jbo.AttributeDef;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertDeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.util.Canonizer;

import sun.security.action.GetPropertyAction;

public class DataWriter extends FileWriter implements RowSetManagementListener, RowSetListener 
{
  /**
   * Iterators waiting to be dumped by writeNext, taken from the front in the order they were
   * added.
   */
  Vector views;
  /**
   * While true, nextEvent and writeNext leave queued events and pending iterators alone; the
   * row-writing methods set it and clear it again in their finally blocks.
   */
  boolean busy;
  /**
   * Iterators given to register; nextMasterRow steps the ones that have detail row sets.
   */
  Vector assocViews;
  /**
   * First-in, first-out queue of events from the listener callbacks, consumed by nextEvent.
   */
  Vector events;
  /**
   * When true, everything written to the file is also printed through Diagnostic.
   */
  boolean echo;
  /**
   * OutputFilterEntry list; a string is replaced only when every entry matches it.
   */
  Vector outputFilter;
  /**
   * Shared by all instances and read once from the line.separator property; newln uses it
   * directly, so initLineSep must run first, as the constructor ensures.
   */
  static String lineSeparator = null;
  public static String DW_LOG_PREFIX = "kavalog: ";
  /**
   * True at the start of an echoed line, so the log prefix is printed once per line.
   */
  private boolean m_firstprint;

  private void initFields() {
    views = new Vector();
    busy = false;
    assocViews = new Vector();
    events = new Vector();
    echo = false;
    outputFilter =  new Vector();
    m_firstprint = true;
  }
    
  void initLineSep()
  {
    if (lineSeparator == null)
    {
        // Read through AccessController.doPrivileged so the property check uses this class's own
        // permissions rather than those of its callers.
        lineSeparator = 
          (String) AccessController.doPrivileged
                            (new GetPropertyAction("line.separator"));          
    }
  }

  public String getLineSeparator()
  {
     initLineSep();
     return lineSeparator;
  }
  
  public DataWriter(String fileName) throws IOException {
    super(fileName);
    initFields();
    initLineSep();
  }

  public void setEcho(boolean value) {
    echo = value;
  }
  
  public boolean getEcho() {
    return echo;
  }
    
  public void rangeRefreshed(RangeRefreshEvent rre) {
    // Queued rather than written, so a refresh that arrives while busy is written after the
    // current output.
    events.addElement(rre);
    nextEvent();
  }    
  
  public void rangeScrolled(ScrollEvent ede) {
    // Unlike the queued callbacks, a scroll is written at once, and a failure is only reported to
    // standard error.
    RowSetIterator vo = (RowSetIterator)ede.getSource();
    Row rows[] = vo.getAllRowsInRange();
    try {
      writeln("***** RANGE_SCROLLED " + ede.toString() + " *****");
      this.write(vo, rows);
    }
    catch (Exception e) {
        System.err.println("Exception occurred in DataWriter");
        e.printStackTrace();
    }
  }

  public void rowInserted(InsertEvent ede) {
    events.addElement(ede);
    nextEvent();
  }
  
  public void rowDeleted(DeleteEvent ede) {
    events.addElement(ede);    
    nextEvent();
  }    
  
  public void rowUpdated(UpdateEvent ede) {
    events.addElement(ede);    
    nextEvent();
  }    
  
  /**
   * Navigation events are not recorded.
   */
  public void navigated(NavigationEvent ne) 
  {
  } 

  public void iteratorReset(RowSetManagementEvent rsme) 
  {
    events.addElement(rsme);
    nextEvent();
  }
        
  /**
   * Close notifications are not queued, so nextEvent's ITERATOR CLOSED branch runs only for a type
   * 1 event arriving through iteratorReset.
   */
  public void iteratorClosed(RowSetManagementEvent rsme) {}
    
  /**
   * Unlike write(RowSetIterator), this also listens for management events and joins assocViews so
   * nextMasterRow can step it; the iterator is only queued here and is dumped on the next
   * writeNext call.
   */
  public void register(RowSetIterator vo) {    
    views.addElement(vo);

    vo.addListener(this);
    vo.addManagementListener(this);

    assocViews.addElement(vo);    
    this.initializeRowSet(vo);
  }
  
  /**
   * One match rule: with filterPos zero or more the text must sit exactly at that offset; with a
   * negative filterPos it may occur anywhere.
   */
  class OutputFilterEntry {
      int filterPos;
      int filterLen;
      String filterStr;
      
      OutputFilterEntry(int pos, String str) {
          filterPos = pos;
          filterStr = str;
          filterLen = str.length();
      }
  }

  public void addOutputFilter(int filterPos, String filterStr) {
      OutputFilterEntry ofe = new OutputFilterEntry(filterPos, filterStr);
      outputFilter.addElement(ofe);
  }

  public String filterString(String s) {
      if (this.outputFilter.size() <= 0) 
          return s;

      boolean filterMatch = true;
      for (int i=0; i<this.outputFilter.size(); i++) {
          OutputFilterEntry ofe = (OutputFilterEntry) this.outputFilter.elementAt(i);
          if (ofe.filterPos >= 0) {
              // The string is too short to hold the text at that offset; checking this first keeps
              // substring in bounds.
              if (s.length() < ofe.filterPos + ofe.filterLen) {
                  filterMatch = false;
                  break;
              }
              if (!s.substring(ofe.filterPos, ofe.filterPos+ofe.filterLen).equals(ofe.filterStr)) {
                  filterMatch = false;
                  break;
              }
          }
          else {
              if (s.indexOf(ofe.filterStr) < 0) {
                  filterMatch = false;
                  break;
              }
          }
      }
      
      if (filterMatch) { // string should be identified and not recorded
          String str = "$$FILTERED$$--";
          for (int i=0; i<this.outputFilter.size(); i++) {
              OutputFilterEntry ofe = (OutputFilterEntry) this.outputFilter.elementAt(i);
              str += "{{@"+ofe.filterPos+":"+ofe.filterStr+"}}";
          }
          return str;
      }
      else
          return s;
  }

  /**
   * Writes the separator straight to the file, bypassing the echo in write(char[], int, int); the
   * echoed copy gets its own line end, and the next echoed write starts with the prefix again.
   */
  public void newln() throws IOException
  {
    if (this.echo) {
        Diagnostic.println("");
        this.m_firstprint = true;
    }
 
    super.write(lineSeparator.toCharArray(), 0, lineSeparator.length());
  }

  public void write(char[] cbuf) throws IOException {
      write(cbuf, 0, cbuf.length);
  }
  
  /**
   * Every character and string write in this class ends here, so echoing happens in one place.
   */
  public void write(char[] cbuf, int off, int len) throws IOException {
      if (this.echo) {
          if (this.m_firstprint)
              Diagnostic.print(DW_LOG_PREFIX);
            
          Diagnostic.print(new String(cbuf, off, len));
            
          this.m_firstprint = false;
      }
      
      super.write(cbuf, off, len);
  }

  public void write(String str) throws IOException
  {
    // A bare line separator goes to newln, so echo line tracking stays correct and the separator
    // is never filtered.
    if (lineSeparator.equals(str)) {
        newln();
        return;
    }
      
    // Filtering applies to each call separately, so in row output each attribute name, value and
    // tab is matched on its own.
    String outputStr = this.filterString(str);
    write(outputStr, 0, outputStr.length());
  }

  public void write(String str, int off, int len) throws IOException
  {
      write(str.toCharArray(), off, len);
  }

  
  public void writeln(String str) throws IOException
  {
      write(str);
      newln();
  }

  
  /**
   * Adds the iterator to the pending list without joining assocViews or listening for management
   * events, then dumps it and any other pending iterators at once through writeNext.
   */
  public void write(RowSetIterator rs) {
    views.addElement(rs);
    rs.addListener(this);
    rs.setRangeSize(-1);
    this.initializeRowSet(rs);
    writeNext();
  }
    
  /**
   * Each pending iterator is moved to its first row. nextMasterRow returns false while more
   * iterators remain, so the first loop only empties the list. The second loop then advances
   * master iterators one row at a time until none can move, and nextEvent writes whatever is still
   * queued.
   */
  public void writeNext() {
    while (!busy && views.size() > 0) {
      RowSetIterator rs = (RowSetIterator)views.elementAt(0);
      views.removeElementAt(0);
      rs.first();
      this.nextMasterRow();
    }
    while (this.nextMasterRow()) 
    {
    }
    nextEvent();
  }

  /**
   * Scans assocViews from newest to oldest and advances the first iterator that has detail row
   * sets and a next row; nextEvent then writes any events queued so far. Returns false while
   * iterators are pending, when nothing is registered, or when every candidate is at its end.
   */
  private boolean nextMasterRow() {
    if (views.size() > 0 || assocViews.size() == 0) 
      return false;

    for (int i=assocViews.size()-1; i>=0; i--) 
    {
      RowSetIterator rs = (RowSetIterator)assocViews.elementAt(i);
      RowSet dro[] = rs.getDetailRowSets();
      if (dro == null || dro.length == 0)
        continue;
      if (rs.hasNext()) {
        rs.next();
        this.nextEvent();
        return true;
      }
    }
    return false;
  }
    
  /**
   * Takes the oldest event and removes it before writing, so a failed write drops it instead of
   * repeating it. It then writes the event by type and calls itself while events remain, so a
   * queue of n events nests n calls deep.
   */
  public void nextEvent() {
    try {
      if (!busy && events.size() > 0) {
          EventObject ede = (EventObject)events.elementAt(0);
          events.removeElementAt(0);
          if (ede instanceof RangeRefreshEvent) {                    
              RangeRefreshEvent inserted = (RangeRefreshEvent)ede;
              RowSetIterator vo = (RowSetIterator)inserted.getSource();
              Row rows[] = inserted.getAllRowsInRange();
              this.write(vo, rows);
          }
          else if (ede instanceof UpdateEvent) {                    
              UpdateEvent inserted = (UpdateEvent)ede;
              Row row = inserted.getRow();
              RowSetIterator vo = (RowSetIterator)inserted.getSource();
              this.write(vo, new Row[] {row});
          }
          else if (ede instanceof InsertDeleteEvent) {
              InsertDeleteEvent inserted = (InsertDeleteEvent)ede;
              Row row = inserted.getRow();
              RowSetIterator rs = (RowSetIterator)inserted.getSource();
              newln();
              newln();
              if (ede instanceof DeleteEvent)
                  write("***** REMOVE_ROW ");
              else
                  write("***** INSERT_ROW ");
              writeln(inserted.toString() + " *****");
              this.write(rs, new Row[] {row});                    
          }
          else if (ede instanceof RowSetManagementEvent) 
          {
            RowSetManagementEvent rme = (RowSetManagementEvent)ede;
            int type = rme.getEventType();
            if (type == 0) 
            {
              newln();
              newln();
              writeln("***** " + ((RowSetIterator)ede.getSource()).getName() + " *****");
              writeln("ITERATOR RESET");
            }
            else if (type == 1) 
            {
              newln();
              newln();
              writeln("***** " + ((RowSetIterator)ede.getSource()).getName() + " *****");
              writeln("ITERATOR CLOSED");
            }                
            else
            {
                newln();
                newln();
                writeln("***** " + ((RowSetIterator)ede.getSource()).getName() + " *****");
                writeln("UNRECOGNIZED EVENT TYPE: " + type);
            }
          }
      }
      // Picks up events that were queued while the write above was running.
      if (!busy && events.size() > 0) 
        nextEvent();
    }
    catch (IOException e) {
        System.err.println("IOException occurred in DataWriter.writeNext()");
    }
  }

  /**
   * Writes one block: two blank lines, the iterator name, its masters' current rows, a
   * tab-separated header of attribute names, one line per row with "NULL" for null values and
   * canonized text otherwise, then the row count. Association accessors are left out of both the
   * header and the rows. A null rows array writes the header and a count of 0, and the finally
   * block still clears busy and flushes.
   */
  public void write(RowSetIterator vo, Row rows[]) throws IOException {
    busy = true;
    AttributeDef attrDefs[] =  vo.getRowSet().getViewObject().getAttributeDefs();
    try {
        newln();
        newln();
        writeln("***** " + vo.getName() + " *****");

        this.writeMasterRow(vo);
        for (int i=0; i<attrDefs.length; i++) {
          if (isAssociationAccessor(attrDefs[i])) continue;
          write(attrDefs[i].getName());
          write("\t");
        }
        newln();
        if (rows == null) {
            writeln("Number of rows: 0");
            return;
        }

        for (int j=0; j<rows.length; j++) {
          for (int i=0; i<attrDefs.length; i++) {
              if (isAssociationAccessor(attrDefs[i])) continue;
              Object attrValue = rows[j].getAttribute(i);
              if (attrValue == null)
                  write("NULL");              
              else
                  write(Canonizer.canonizeString(attrValue));
              write("\t");
          }
          newln();
        }
        writeln("Number of rows: " + rows.length);
    }
    catch (IOException e) {
        System.err.println("IOException occurred in DataWriter.write()");
    }
    finally {
        busy = false;
        this.flush();
    }
  }
  
  /**
   * A row set without masters adds nothing. Each master contributes its header and its current
   * row, or only a count of 0 when it has no current row.
   */
  private void writeMasterRow(RowSetIterator vo) throws IOException
  {
    RowSetIterator[] rstMasters = vo.getRowSet().getMasterRowSetIterators();
    if (rstMasters == null || rstMasters.length == 0) 
    {
      return;
    }
    newln();
    writeln("Master rows:");
    for (int i=0; i<rstMasters.length; i++) 
    {
      AttributeDef[] attrDefs = rstMasters[i].getRowSet().getViewObject().getAttributeDefs();
      Row row = rstMasters[i].getCurrentRow();
      this.writeRows(attrDefs, (row == null)? null : new Row[] { row });
    }
    newln();
    this.flush();
  }

  /**
   * Same layout as the row part of write(RowSetIterator, Row[]), without a banner or master
   * section, and values are read by each definition's own index.
   */
  public void writeRows(AttributeDef[] attrDefs, Row[] rows) throws IOException {
    busy = true;
    try {
      {
          for (int i=0; i<attrDefs.length; i++) {
              if (isAssociationAccessor(attrDefs[i])) continue;
              write(attrDefs[i].getName());
              write("\t");
          }
          newln();
          if (rows == null) {
              writeln("Number of rows: 0");
              return;
          }
          for (int j=0; j<rows.length; j++) {
              for (int i=0; i<attrDefs.length; i++) {
                  // ignore "fake" attributes
                  if (isAssociationAccessor(attrDefs[i])) continue;
                  Object attrValue = rows[j].getAttribute(attrDefs[i].getIndex());
                  if (attrValue == null) 
                      write("NULL");
                  else
                      write(Canonizer.canonizeString(attrValue));
                  write("\t");
              }
              newln();
          }
      }
      writeln("Number of rows: " + rows.length);
    }
    catch (IOException e) {
        System.err.println("IOException occurred in DataWriter.write()");
    }
    finally {
        // Because this clears busy, it also clears it for write(RowSetIterator, Row[]) when that
        // method reaches here through writeMasterRow.
        busy = false;
        this.flush();
    }
  }

  /**
   * Lists each definition's index, name and column name, one per line, under a fixed header, and
   * ends with a blank line even after a write error.
   */
  public void write(AttributeDef def[]) throws IOException {
    busy = true;
    try {
        writeln("Index     Name     ColumName");
      {
            for (int i=0; i<def.length; i++) {
                writeln(def[i].getIndex() + "     " + def[i].getName() + "  " + def[i].getColumnName());
            }
        }
    }
    catch (IOException e) {
        System.err.println("IOException occurred in DataWriter.write()");
    }
    finally {
        busy = false;
        newln();
        this.flush();
    }
  }
  
  public void initializeRowSet(RowSetIterator vo)
  {
    // A range size of -1 asks for a range holding every row, so getAllRowsInRange returns the full
    // row set.
    vo.setRangeSize(-1);
  }

  /* Attributes whose Java type is a row iterator or a row are accessors
   * ("fake" attributes) rather than plain values.
   */
  boolean isAssociationAccessor(AttributeDef attrDef) {    
      // isAssignableFrom also accepts subclasses and implementations, so any iterator or row type
      // counts as an accessor.
      Class retType = attrDef.getJavaType();
      return RowIterator.class.isAssignableFrom(retType) 
                    || Row.class.isAssignableFrom(retType);    
      
  }  
}

/*
 * Stand-in for BC4J's oracle.jbo.server.ViewRowSetImpl (Oracle product, not available here).
 * Plain: the view row cache dump writes the rows the iterator's query read.
 */
package oracle.jbo.server;

import java.io.IOException;
import java.io.Writer;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class ViewRowSetImpl
{
  public static void dumpViewRowCache(RowSetIterator rsi, Writer out)
  {
    AttributeDef[] defs = rsi.getRowSet().getViewObject().getAttributeDefs();
    Row[] rows = rsi.getAllRowsInRange();
    try
    {
      out.write("ViewRowCache of " + rsi.getName() + ": " + rows.length + " rows in range\n");
      for (int i = 0; i < rows.length; i++)
      {
        for (int k = 0; k < defs.length; k++)
        {
          out.write((k > 0 ? "\t" : "") + rows[i].getAttribute(k));
        }
        out.write("\n");
      }
    }
    catch (IOException e)
    {
      throw new JboException("Cannot dump the view row cache", e);
    }
  }
}

/*
 * Stand-in for Oracle JDBC's oracle.sql.CLOB (Oracle product, not available here).
 * Holds the value read from the H2 database behind the OracleDriver stand-in. As in Oracle, the value
 * of a row selected FOR UPDATE can be written through getCharacterOutputStream(): the text written
 * replaces the value from its start, in the row, within the connection's transaction.
 */
package oracle.sql;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CLOB
{
  private String mValue;
  private Connection mConn;   // null unless the row is locked
  private String mUpdateSql;
  private Object mRowId;

  public CLOB(String value, Connection conn, String updateSql, Object rowId)
  {
    mValue = value;
    mConn = conn;
    mUpdateSql = updateSql;
    mRowId = rowId;
  }

  public long length()
  {
    return mValue.length();
  }

  /** Returns up to length characters from position pos (the first is 1). */
  public String getSubString(long pos, int length) throws SQLException
  {
    if (pos < 1 || length < 0)
    {
      throw new SQLException("Invalid argument(s) in call: getSubString(" + pos + ", " + length + ")");
    }
    int start = (int) Math.min(pos - 1, mValue.length());
    return mValue.substring(start, Math.min(start + length, mValue.length()));
  }

  /** Returns a writer whose text, on close, is stored in the locked row from position 1 on. */
  public Writer getCharacterOutputStream() throws SQLException
  {
    if (mConn == null)
    {
      throw new SQLException("ORA-22920: row containing the LOB value is not locked");
    }
    return new StringWriter()
    {
      private boolean mClosed = false;

      public void close() throws IOException
      {
        if (mClosed)
        {
          return;
        }
        mClosed = true;
        String text = toString();
        mValue = text + (mValue.length() > text.length() ? mValue.substring(text.length()) : "");
        try
        {
          PreparedStatement stmt = mConn.prepareStatement(mUpdateSql);
          stmt.setString(1, mValue);
          stmt.setObject(2, mRowId);
          stmt.executeUpdate();
          stmt.close();
        }
        catch (SQLException e)
        {
          throw new IOException(e.getMessage(), e);
        }
      }
    };
  }
}

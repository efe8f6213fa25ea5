/*
 * Runs an interactive console loop that reads one SQL line per prompt from standard input and
 * prints the CLOB columns of the result. main keeps calling doTest until it returns false on EXIT
 * or QUIT. An SQLException is printed and the prompt repeats, while any other exception ends the
 * loop. One connection, held in conn, is opened on the first call and reused for every later
 * prompt. "DESCRIBE <table>" runs select * on that table and prints each column's type code and
 * type name instead of rows, and any other line runs as a query whose non-null CLOB values
 * printLob prints in 1024-character chunks.
 */
package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.jdbc.driver.OracleDriver;
import oracle.sql.CLOB;

/**
 * This is a simple utility to dump a table's LOB contents to the console.
 *
 * FOR BROWSING LOB COLUMNS ONLY
 */
public class LobDisplay
{
    Connection conn;

    public LobDisplay()
    {
    }

    public static void main(String[] argv)
    {
        try
        {
            boolean loop = true;
            LobDisplay ld = new LobDisplay();
            // The SQLException catch sits inside the loop, so a bad query only prints its trace
            // and prompts again, while other exceptions escape to the outer catch.
            while (loop)
            {
                try
                {
                    loop = ld.doTest();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    
    public boolean doTest() throws Exception
    {
        // one connection for all the prompts
        if (conn == null)
        {
            DriverManager.registerDriver(new oracle.jdbc.driver.OracleDriver());
            conn = DriverManager.getConnection("jdbc:oracle:thin:scott/tiger@localhost:1521:ORCL");
        }

        System.out.print("SQL> ");
        System.out.flush();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String sql = reader.readLine();

        // Simple command parser: DESCRIBE <table>, EXIT/QUIT, or a query to run.
        StringTokenizer st = new StringTokenizer(sql);
        boolean isDescribe = false;
        String firsttok;
        try
        {
            firsttok = st.nextToken();
        }
        catch (NoSuchElementException e)
        {
            // A blank or whitespace-only line has no token, so true is returned and main prompts
            // again.
            return true;
        }
        // Keywords are matched case-insensitively by upper-casing the first token.
        if (firsttok.toUpperCase().equals("DESCRIBE"))
        {
            isDescribe = true;
            // The token after DESCRIBE becomes the table name, and any further tokens are ignored.
            sql = "select * from " + st.nextToken();
        }
        else if (firsttok.toUpperCase().equals("EXIT") || firsttok.toUpperCase().equals("QUIT"))
        {
            conn.close();
            return false;
        }

        // Any other line is sent unchanged; executeQuery means it has to be a query that returns
        // rows.
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = stmt.executeQuery();
        ResultSetMetaData rsmd = rs.getMetaData();
        if (isDescribe)
        {
            for (int i = 1; i <= rsmd.getColumnCount(); i++)
            {
                System.out.println(""+i+"-th col:");
                // The type code is a java.sql.Types constant, and column positions start at 1.
                System.out.println("   ColumnType=" + rsmd.getColumnType(i));
                System.out.println("   ColumnTypeName=" + rsmd.getColumnTypeName(i));
            }
            System.out.println("________________________________________\n");
        }
        else
        {
            int rownum = 1;
            while (rs.next())
            {
                printLob(rownum, rs, rsmd, rsmd.getColumnCount());
                rownum++;
            }
        }
        rs.close();
        stmt.close();
        return true;
    }

    public void printLob(int rnum, ResultSet rs, ResultSetMetaData rsmd, int colcount) throws Exception
    {
        for (int colnum = 1; colnum <= colcount; colnum++)
        {
            // Only columns reported as Types.CLOB are printed, and other columns are skipped
            // without output; printData prints every column but is not called from doTest.
            if (rsmd.getColumnType(colnum) != Types.CLOB)
                continue;
            oracle.sql.CLOB clob;
            Object columnValue = rs.getObject(colnum);
            if (columnValue != null)
            {
                System.out.println("row " + rnum + ", col " + colnum + " (" + columnValue.getClass().getName() + ")");
                // The cast relies on the driver returning oracle.sql.CLOB for CLOB columns, and
                // the class name printed above shows what was actually returned.
                clob = ((oracle.sql.CLOB) columnValue);
                int startIndex = 0;
                int step = 1024;
                int counter = 0;
                while (true)
                {
                    // getSubString counts positions from 1, hence startIndex + 1; for a
                    // 2500-character CLOB the reads start at 1, 1025 and 2049, the last returns
                    // 452 characters, and the counter ends at 2500.
                    String strSubString =
                        clob.getSubString(startIndex + 1, step);
                    if ((strSubString == null) || (strSubString.length() == 0))
                        break;
                    System.out.print(strSubString);
                    counter += strSubString.length();
                    // A chunk shorter than step means the end was reached; when the length is an
                    // exact multiple of 1024, one more call returns an empty string and breaks out
                    // above.
                    if (strSubString.length() < step)
                        break;
                    startIndex += strSubString.length();
                }
                System.out.println("<EOLob: " + counter + ">");
                System.out.println("________________________________________\n");
                System.out.flush();
            }
            else
            {
                System.out.println("null");
            }
        }
    }
    
    public void printData(ResultSet rs, int colcount) throws Exception
    {
        int colnum;
        for (colnum = 1; colnum <= colcount; colnum++)
        {
            if (colnum > 1)
                System.out.print(", ");
            // getObject is called up to three times per column: once for the null test, once for
            // the class name and once for the value.
            if (rs.getObject(colnum) != null)
                System.out.print("(" + rs.getObject(colnum).getClass().getName() 
                        + ")" + rs.getObject(colnum));
            else
                System.out.print("null");
        }
        System.out.println("");
        System.out.println("________________________________________\n");
    }
}

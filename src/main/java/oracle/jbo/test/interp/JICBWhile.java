/*
 * Runs a while/endwhile loop in two phases. First, run reads the loop's lines into a buffer,
 * starting with the while line and including any nested loops. Then it replays that buffer through
 * a fresh LineNumberReader on each pass: it re-evaluates the condition on the first line, stops
 * when the condition is false, and otherwise parses the body up to endwhile. Each pass restarts
 * line numbering at the loop's original start line.
 */
package oracle.jbo.test.interp;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import oracle.jbo.expr.JIException;

public class JICBWhile extends JICBCompound {

    /**
     * Loop source, with each line ending in "\r\n".
     */
    private StringBuffer sBuf = new StringBuffer();
    /**
     * Nesting depth. The opening while line brings it to 1, and the endwhile that matches it
     * brings it back to 0.
     */
    private int whileLevel = 0;

    public JICBWhile() {
    }

    public boolean processWhileExpr(  ) {
        return getBooleanExprVal( this );
    }

    public void run() throws IOException {
        // First, collect the operations in the loop in a separate buffer
        int startLineNum = getInStream().getLineNumber();
        // The loop's own while line comes first, through the replay in JICBCompound. For example,
        // "while a", "while b", "endwhile", "endwhile" gives depths 1, 2, 1, 0, and collection
        // stops at 0.
        while ( prompt() ) {
            try {
                if ( collectCommand() == false ) break;
            }
            catch ( JIException e ) {
                // A failing line is printed, and collection goes on.
                e.printStackTrace();
            }
        }
        setPrintPrompt( false );

        // Then loop through them as many times as necessary based on condition
        while ( true ) {
            StringReader strRd = new StringReader( sBuf.toString() );
            setInStream( new LineNumberReader( strRd ) );
            // Console mode is turned off while commands come from the buffer.
            setConsole( false );
            getInStream().setLineNumber( startLineNum );

            if ( ! readLine() ) throw new JIException( "Cannot find 'while' expression--integrity error" );

            if ( ! findNextWord( false ).getTokStr().equals( "while" ) )
                throw new JIException( "Cannot find 'while' expression--integrity error" );

            if ( ! processWhileExpr() ) break;

            while ( readLine() ) {
                try {
                    // A pass ends at endwhile or at the end of the buffer, and the next pass
                    // re-reads from the top.
                    if ( parseCommand() == false ) break;
                }
                catch ( JIException e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean collectCommand() throws IOException {
        String tokStr = findNextWord( false ).getTokStr();

        // Lines with no first word are not buffered.
        if ( tokStr != null ) {
            sBuf.append( getLine() + "\r\n" );

            if ( tokStr.equals( "while" ) )
                whileLevel++;
            else if ( tokStr.equals( "endwhile" ) ) {
                whileLevel--;
                if ( whileLevel == 0 ) return false;
            }
        }

        return true;
    }

    public boolean parseCommand() throws IOException {
        String tokStr = findNextWord( false ).getTokStr();

        if ( tokStr == null || tokStr.length() == 0 ) return true;

        else if ( tokStr.equals( "endwhile" ) )
            return false;

        else {
            rewindWord();
            return super.parseCommand();
        }
    }

}

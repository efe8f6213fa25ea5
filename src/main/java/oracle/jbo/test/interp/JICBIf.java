/*
 * Interprets an if/elseif/else/endif block one line at a time. The first line must be "if", and
 * its condition decides whether the first branch runs. Later lines switch branches, count nested
 * ifs inside a skipped branch, end the block, or go to the inherited command parser when the
 * current branch is executing. parseCommand returns false only at this block's own endif.
 */
package oracle.jbo.test.interp;

import java.io.IOException;

import oracle.jbo.expr.JIException;

public class JICBIf extends JICBCompound {

    private boolean isFirstLine = true;
    private boolean blockExecuting = false;
    /**
     * Becomes true once a branch has run, so no later elseif or else can start.
     */
    private boolean doneWithBlock = false;
    private boolean foundElse = false;
    /**
     * Depth of nested ifs inside a branch that is not executing.
     */
    private int skipLevel = 0;

    public JICBIf() {
    }

    /**
     * The condition has to use up the rest of the line.
     */
    public boolean processIfExpr(  ) {
        boolean v = getBooleanExprVal( this );
        noMoreTokenCheck();
        return v;
    }

    public boolean parseCommand() throws IOException {
        String tokStr = findNextWord( false ).getTokStr();

        if ( isFirstLine ) {
            isFirstLine = false;
            if ( ! tokStr.equals( "if" ) )
                throw new JIException( "'if' expected, but not found--integrity error" );

            if ( processIfExpr() )
                blockExecuting = true;

            return true;
        }

        // Lines with no first word are ignored.
        if ( tokStr == null || tokStr.length() == 0 ) return true;

        // skip an if block nested in a branch that is not executing, up to its own endif
        else if ( skipLevel > 0 || ( ! blockExecuting && tokStr.equals( "if" ) ) ) {
            // Example: a skipped branch holding "if ... endif" goes to skipLevel 1 and back to 0,
            // so the inner endif does not end this block. Nested ifs in an executing branch go to
            // super.parseCommand instead.
            if ( tokStr.equals( "if" ) )
                skipLevel++;
            else if ( tokStr.equals( "endif" ) )
                skipLevel--;
        }

        else if ( tokStr.equals( "elseif" ) || tokStr.equals( "else" ) ) {
            if ( blockExecuting ) {
                blockExecuting = false;
                doneWithBlock = true;
            }

            if ( ! doneWithBlock ) {
                if ( tokStr.equals( "elseif" ) ) {
                    if ( processIfExpr() )
                        blockExecuting = true;
                } else {
                    // Two else lines throw only while no earlier branch has run.
                    if ( foundElse )
                        throw new JIException( "Found multiple else's" );

                    noMoreTokenCheck();

                    foundElse = true;
                    blockExecuting = true;
                }
            }
        }
        else if ( tokStr.equals( "endif" ) ) {
            // endif must stand alone on its line.
            noMoreTokenCheck();
            blockExecuting = false;
            doneWithBlock = true;
            return false;
        }

        else if ( blockExecuting ) {
            // The word is put back so the inherited parser sees the whole command.
            rewindWord();
            return super.parseCommand();
        }

        return true;
    }

}

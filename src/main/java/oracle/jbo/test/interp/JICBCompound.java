/*
 * Runs a nested command block whose first line is the line the outer block had just read. That
 * line is replayed once before normal reading resumes. All field reads and writes go to the outer
 * block, so variables set inside the block stay visible after it ends.
 */
package oracle.jbo.test.interp;

import java.io.IOException;

public class JICBCompound extends JICmdBlock {

    private String firstLine = null;

    public JICBCompound() {
    }

    /**
     * Captures the outer block's current line at attach time. It must be called before prompt or
     * readLine to take effect.
     */
    public void setOuterBlock( JICmdBlock outerBlock ) {
        super.setOuterBlock( outerBlock );
        firstLine = outerBlock.getLine();
    }

    /**
     * No prompt is printed while the captured first line is still pending.
     */
    public boolean prompt() throws IOException {
        if ( firstLine == null ) {
            return super.prompt();
        }
        return readLine();
    }

    /**
     * Hands back the captured line exactly once, then clears it so later calls read normally.
     */
    public boolean readLine() throws IOException {
        if ( firstLine != null ) {
            setLine( firstLine );
            firstLine = null;
            return true;
        }

        return super.readLine();        
    }

    // make all variables contained in this block global
    public Object getFieldVal( Object obj, String fieldName ) {
        return getOuterBlock().getFieldVal( obj, fieldName );
    }

    public void setFieldVal( Object obj, String fieldName, Object val ) {
        getOuterBlock().setFieldVal( obj, fieldName, val );
    }

    public Object getLiteralFieldVal( Object obj, String fieldName ) {
        return getOuterBlock().getLiteralFieldVal( obj, fieldName );
    }

    public void setLiteralFieldVal( Object obj, String fieldName, Object val ) {
        getOuterBlock().setLiteralFieldVal( obj, fieldName, val );
    }
    
}

package oracle.jbo.kava;

import antlr.CommonToken;

/**
 * Extends CommonToken to add the source span of the token.
 */
public class KavaToken extends CommonToken 
{
	/** The start position in the input of this token.
	 *  -1 = undefined
	 */
	protected long         beginPos;
	
	/** The end position in the input of this token.
	 *  -1 = undefined
	 */
	protected long         endPos;
	
	/** The lexer associated with this token */
	static KavaLexer       lexer = null;

	/**
	 * Set the lexer that produced this token
	 */
	public static void setLexer(KavaLexer pLexer)
	{
		// The lexer is shared by all tokens. It must be set before any token is constructed, since
		// every constructor reads positions from it.
		lexer = pLexer;
	}
    
    /**
     * Field initialization.
     */
    private void initFields() 
    {
		beginPos = -1;
		endPos   = -1;
    }
	
	/**
	 * Create the source location of this token from the last reset position and
	 * current position of the lexer.
	 */
	protected void rememberPos()
	{
		// The span runs from the lexer's last reset position to its current position.
		beginPos = lexer.getResetPos();
		endPos   = lexer.getCurPos();	
	}
	

    /** An empty token. */
    public KavaToken() 
	{ 
        initFields();
		// This always overwrites the -1 defaults just set by initFields.
		rememberPos();
	}
    
    /** A token with the given text.
     * @param text the token text
     */
    public KavaToken(String text) 
	{
        super(text);
        initFields();
		rememberPos();	
	}
    
    /** A token with the given type and text.
	 * @param type the lexer token type
	 * @param text the token text
	 */
    public KavaToken(int type, String text) 
	{
        super(type, text);
        initFields();
		rememberPos();	
    }

	/**
	 * @return	The position in src buffer for this token's start.
	 */
	public long getBeginPos()
	{
		return beginPos;
	}	
	
	/**
	 * @return	The position in src buffer for this token's end.
	 */
	public long getEndPos()
	{
		return endPos;
	}		

}

/*
 * The words of the Kava language and of the Java embedded in it: KavaLexer, made by ANTLR 2.7.7 at build time.
 * Its tokens are KavaToken objects that know their place in the source (getResetPos/getCurPos).
 */
header
{
package oracle.jbo.kava;
}

class KavaLexer extends Lexer;
options
{
	k = 4;
	importVocab = KavaVocab;
	exportVocab = Kava;
	testLiterals = false;
	charVocabulary = '\3'..'\uFFFE';
}

{
	private long mResetPos = 0;
	private long mCurPos = 0;

	/** The source offset where the current token starts. */
	public long getResetPos()
	{
		return mResetPos;
	}

	/** The source offset of the next character. */
	public long getCurPos()
	{
		return mCurPos;
	}

	public void resetText()
	{
		super.resetText();
		mResetPos = mCurPos;
	}

	public void consume() throws CharStreamException
	{
		super.consume();
		mCurPos++;
	}

	/** Words after a dot are names (oracle.jbo.domain.Number), not keywords. */
	private boolean mAfterDot = false;

	public int testLiteralsTable(int ttype)
	{
		return mAfterDot ? ttype : super.testLiteralsTable(ttype);
	}

	protected Token makeToken(int t)
	{
		mAfterDot = (t == DOT);
		return super.makeToken(t);
	}
}

QUESTION	:	'?'	;
LPAREN		:	'('	;
RPAREN		:	')'	;
LBRACK		:	'['	;
RBRACK		:	']'	;
LCURLY		:	'{'	;
RCURLY		:	'}'	;
COLON		:	':'	;
COMMA		:	','	;
ASSIGN		:	'='	;
EQUAL		:	"=="	;
LNOT		:	'!'	;
BNOT		:	'~'	;
NOT_EQUAL	:	"!="	;
DIV		:	'/'	;
DIV_ASSIGN	:	"/="	;
PLUS		:	'+'	;
PLUS_ASSIGN	:	"+="	;
INC		:	"++"	;
MINUS		:	'-'	;
MINUS_ASSIGN	:	"-="	;
DEC		:	"--"	;
STAR		:	'*'	;
STAR_ASSIGN	:	"*="	;
MOD		:	'%'	;
MOD_ASSIGN	:	"%="	;
SR		:	">>"	;
SR_ASSIGN	:	">>="	;
BSR		:	">>>"	;
BSR_ASSIGN	:	">>>="	;
GE		:	">="	;
GT		:	">"	;
SL		:	"<<"	;
SL_ASSIGN	:	"<<="	;
LE		:	"<="	;
LT		:	'<'	;
BXOR		:	'^'	;
BXOR_ASSIGN	:	"^="	;
BOR		:	'|'	;
BOR_ASSIGN	:	"|="	;
LOR		:	"||"	;
BAND		:	'&'	;
BAND_ASSIGN	:	"&="	;
LAND		:	"&&"	;
SEMI		:	';'	;

WS
	:	(	' '
		|	'\t'
		|	'\f'
		|	(	options { generateAmbigWarnings = false; }
			:	"\r\n"
			|	'\r'
			|	'\n'
			)
			{ newline(); }
		)
		{ $setType(Token.SKIP); }
	;

SL_COMMENT
	:	"//" ( ~( '\n' | '\r' ) )* ( '\n' | '\r' ( '\n' )? )?
		{ $setType(Token.SKIP); newline(); }
	;

ML_COMMENT
	:	"/*"
		(	options { generateAmbigWarnings = false; }
		:	{ LA(2) != '/' }? '*'
		|	'\r' '\n' { newline(); }
		|	'\r' { newline(); }
		|	'\n' { newline(); }
		|	~( '*' | '\n' | '\r' )
		)*
		"*/"
		{ $setType(Token.SKIP); }
	;

CHAR_LITERAL
	:	'\'' ( ESC | ~( '\'' | '\\' | '\n' | '\r' ) ) '\''
	;

STRING_LITERAL
	:	'"' ( ESC | ~( '"' | '\\' | '\n' | '\r' ) )* '"'
	;

protected
ESC
	:	'\\'
		(	'n' | 'r' | 't' | 'b' | 'f' | '"' | '\'' | '\\'
		|	( 'u' )+ ( DIGIT | 'a'..'f' | 'A'..'F' ) ( DIGIT | 'a'..'f' | 'A'..'F' ) ( DIGIT | 'a'..'f' | 'A'..'F' ) ( DIGIT | 'a'..'f' | 'A'..'F' )
		|	'0'..'7' ( options { warnWhenFollowAmbig = false; } : '0'..'7' ( options { warnWhenFollowAmbig = false; } : '0'..'7' )? )?
		)
	;

protected
DIGIT
	:	'0'..'9'
	;

protected
VOCAB
	:	'\3'..'\377'
	;

IDENT
	options { testLiterals = true; }
	:	( 'a'..'z' | 'A'..'Z' | '_' | '$' ) ( 'a'..'z' | 'A'..'Z' | '_' | '$' | DIGIT )*
	;

/* integers (decimal, octal, hex, with L) and floating point numbers, which are NUM_FLOAT */
NUM_INT
	:	'.' { _ttype = DOT; } ( ( DIGIT )+ ( ( 'e' | 'E' ) ( '+' | '-' )? ( DIGIT )+ )? ( 'f' | 'F' | 'd' | 'D' )? { _ttype = NUM_FLOAT; } )?
	|	'0' ( 'x' | 'X' ) ( DIGIT | 'a'..'f' | 'A'..'F' )+ ( 'l' | 'L' )?
	|	( DIGIT )+
		(	'.' ( DIGIT )* ( ( 'e' | 'E' ) ( '+' | '-' )? ( DIGIT )+ )? ( 'f' | 'F' | 'd' | 'D' )? { _ttype = NUM_FLOAT; }
		|	( 'e' | 'E' ) ( '+' | '-' )? ( DIGIT )+ ( 'f' | 'F' | 'd' | 'D' )? { _ttype = NUM_FLOAT; }
		|	( 'f' | 'F' | 'd' | 'D' ) { _ttype = NUM_FLOAT; }
		|	( 'l' | 'L' )
		)?
	;

/*
 * Represents a type name with an array depth and renders it as the name followed by one [] pair
 * per level, so name int with level 2 prints int[][].
 */
package oracle.jbo.kava;

import java.io.PrintStream;

public class KavaParamType
{
    String paramTypeName;
    int bracketLevel;

    private void initFields()
    {
        // Depth 0 is a plain non-array type, and incBracketLevel adds one dimension per call.
        bracketLevel = 0;
    }

    public KavaParamType()
    {
        super();
        initFields();
    }

    public KavaParamType(String n, int blev)
    {
        initFields();
        setParamTypeName(n);
        setBracketLevel(blev);
    }
    
    public String getParamTypeName()
    {
        return paramTypeName;
    }

    public void setParamTypeName(String s)
    {
        paramTypeName = s;
    }

    public void incBracketLevel()
    {
        bracketLevel++;
    }

    public int getBracketLevel()
    {
        return bracketLevel;
    }

    public void setBracketLevel(int i)
    {
        bracketLevel = i;
    }

    public String formParamTypeString()
    {
        int i;
        String rtn;

        rtn = paramTypeName;

        for (i = 0; i < bracketLevel; i++)
        {
            rtn = rtn.concat("[]");
        }

        return rtn;
    }

    public void debugOutput(PrintStream os, String indentString)
    {
        os.println(indentString + formParamTypeString());
    }

    public KavaParamType makeClone()
    {
        // The clone gets the same name and depth in a new instance, so later changes to either
        // object don't affect the other.
        KavaParamType myClone = new KavaParamType();

        myClone.setParamTypeName( this.getParamTypeName() );
        myClone.setBracketLevel( this.getBracketLevel() );

        return myClone;
    }
}

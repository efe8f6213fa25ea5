/*
 * Pairs a KavaParamType with a parameter name and renders the two as type then name, e.g. String[]
 * args.
 */
package oracle.jbo.kava;

public class KavaParameter
{
    KavaParamType paramType;
    String paramName;

    public KavaParameter()
    {
    }

    public KavaParameter(String pType, int bracketLevel, String pName)
    {
        setParamType(new KavaParamType(pType, bracketLevel));
        setParamName(pName);
    }

    public KavaParamType getParamType()
    {
        return paramType;
    }

    public void setParamType(KavaParamType aParamType)
    {
        paramType = aParamType;
    }

    public String getParamName()
    {
        return paramName;
    }

    public void setParamName(String aString)
    {
        paramName = aString;
    }

    public String formParamString()
    {
        // Requires paramType to be set; the no-argument constructor leaves it null.
        return paramType.formParamTypeString().concat(" ").concat(paramName);
    }
}

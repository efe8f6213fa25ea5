/*
 * Models a Java method declaration as separate parts (modifiers, return type, name, parameters and
 * throws clause) along with raw header and body text. formHeaderString joins those parts into a
 * header such as public static int[] f(String s, int n) throws IOException; the stored header
 * string is only kept as given. makeClone copies the lists, so a clone's lists can be edited
 * without touching the source, but the parameter objects inside them are shared.
 */
package oracle.jbo.kava;

import java.io.PrintStream;
import java.util.ArrayList;

public class KavaMethod implements Cloneable
{
    KavaParamType returnType;
    String methodName;
    String headerString;
    String bodyString;

    /**
     * Raw lists: parameters hold KavaParameter objects, while modifiers and throws hold Strings,
     * and formHeaderString casts the elements to those types.
     */
    ArrayList paramList;
    ArrayList modifierList;
    ArrayList throwList;

    private void initFields()
    {
        paramList = new ArrayList();
        modifierList = new ArrayList();
        throwList = new ArrayList();
    }

    public KavaMethod()
    {
        super();
        initFields();

        paramList = new ArrayList();
    }

    public ArrayList getModifierList()
    {
        return modifierList;
    }

    /**
     * Setters keep the caller's list itself rather than a copy, so later changes to it show up
     * here; formHeaderString skips a null list.
     */
    public void setModifierList(ArrayList aVector)
    {
        modifierList = aVector;
    }

    public ArrayList getThrowList()
    {
        return throwList;
    }

    public void setThrowList(ArrayList aVector)
    {
        throwList = aVector;
    }

    public KavaParamType getReturnType()
    {
        return returnType;
    }

    public void setReturnType(KavaParamType newReturnType)
    {
        returnType = newReturnType;
    }

    public String getMethodName()
    {
        return methodName;
    }

    public void setMethodName(String aString)
    {
        methodName = aString;
    }

    public void addParameter(KavaParameter aParam)
    {
        paramList.add(aParam);
    }

    public ArrayList getParamList()
    {
        return paramList;
    }

    public String getHeaderString()
    {
        return headerString;
    }

    public void setHeaderString(String s)
    {
        headerString = s;
    }

    // this assumes that you've called setBodyString
    //   to set the bodyString to a non-null value
    public String getBodyInsideString()
    {
        int i;
        int j;
        String s;

        // Takes the text strictly between the first '{' and the last '}', so "{ return x; }" gives
        // " return x; ". If either brace is missing, the whole body comes back.
        i = bodyString.indexOf("{");
        j = bodyString.lastIndexOf("}");

        if (i >= 0 && j >= 0)
        {
            s = bodyString.substring(i + 1, j);
        }
        else
        {
            s = bodyString;
        }

        return s;
    }

    public String getBodyString()
    {
        return bodyString;
    }

    public void setBodyString(String s)
    {
        bodyString = s;
    }

    public String formHeaderString()
    {
        int i;
        String rtn;

        KavaParameter kparam;
        String modifierString;

        rtn = new String();

        if (modifierList != null)
        {
            modifierString = new String();

            for (i = 0; i < modifierList.size(); i++)
            {
                // Each modifier is followed by one space, so the modifiers already end with the
                // space before the return type.
                modifierString = modifierString.concat((String)modifierList.get(i)).concat(" ");
            }

            rtn = rtn.concat(modifierString);
        }

        if (returnType != null)
        {
            rtn = rtn.concat(returnType.formParamTypeString()).concat(" ");
        }

        if (methodName != null)
        {
            rtn = rtn.concat(methodName);
        }

        rtn = rtn.concat("(");

        for (i = 0; i < paramList.size(); i++)
        {
            kparam = (KavaParameter) paramList.get(i);

            rtn = rtn.concat(kparam.formParamString());

            // Adds commas only between parameters, never after the last one.
            if (i + 1 < paramList.size())
            {
                rtn = rtn.concat(", ");
            }
        }
        rtn = rtn.concat(")");

        for (i = 0; throwList != null && i < throwList.size(); i++)
        {
            // The first exception name gets " throws " in front of it and the rest get ", "; an
            // empty or null list adds nothing.
            rtn = rtn.concat(i == 0 ? " throws " : ", ").concat((String)throwList.get(i));
        }
        return rtn;
    }

    public void debugOutput(PrintStream os, String indentString)
    {
        os.println(indentString + formHeaderString());

        if (bodyString != null)
        {
            os.println(bodyString);
        }
    }

    public KavaMethod makeClone()
    {
        KavaMethod myClone = new KavaMethod();

        myClone.methodName = methodName;
        myClone.headerString = headerString;
        myClone.bodyString = bodyString;

        // The return type is cloned, but the lists are new ArrayLists holding the same elements,
        // so the clone shares its parameter objects with the original.
        myClone.returnType = (returnType == null) ? null : returnType.makeClone();

        myClone.modifierList = new ArrayList();
        myClone.modifierList.addAll( modifierList );

        myClone.paramList = new ArrayList();
        myClone.paramList.addAll( paramList );

        myClone.throwList = new ArrayList();
        myClone.throwList.addAll( throwList );

        return myClone;
    }

    /**
     * Returns makeClone's copy without calling super.clone.
     */
    public Object clone()
    {
        return makeClone();
    }
}

package oracle.jbo.test.util;

import java.io.FileWriter;

public class IsAssignable
{
  static String outFile = null;
  
  public static void main(String[] argv)
  {
    int i=0;
    String castInto = null;
    String toBeCasted = null;
    // Only leading arguments are checked for -o; each one replaces the previous file name, and
    // positional arguments have to follow them.
    for(; i<argv.length && argv[i].startsWith("-o"); i++)
    {
      outFile = argv[i].substring(2);
    }
    
    castInto = i < argv.length ? argv[i++] : null;
    toBeCasted = i < argv.length ? argv[i++] : null;
    
    if ( castInto == null || toBeCasted == null )
    {
      System.out.println("Usage:  java oracle.jbo.test.util.IsAssignable <cast-into> <to-be-casted>");
      System.exit(1);
    }
    try
    {
      boolean bIsAss = IsAssignable.isAssignable(castInto, toBeCasted);
      System.out.println( "(" + castInto + ") " + toBeCasted + " = " + IsAssignable.isAssignable(castInto, toBeCasted));
      if (bIsAss && outFile != null)
      {
        FileWriter fos = new FileWriter(outFile, true);
        fos.write(toBeCasted + "\n");
        fos.flush();
        fos.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.exit(1);
    }
    System.exit(0);
  }
  
  public static boolean isAssignable(String castInto, String toBeCasted) throws Exception
  {
    Class castIntoC = Class.forName(castInto);
    Class toBeCastedC = Class.forName(toBeCasted);
  
    // For example, ("java.lang.Number", "java.lang.Integer") gives true and the reverse order
    // gives false.
    return castIntoC.isAssignableFrom(toBeCastedC);
  }
  
}

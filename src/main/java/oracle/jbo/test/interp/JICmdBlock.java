package oracle.jbo.test.interp;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jbo.expr.JIException;
import oracle.jbo.expr.JIExprJava;
import oracle.jbo.expr.JIParserNode;
import oracle.jbo.expr.JISyntaxError;
import oracle.jbo.expr.JIToken;
import oracle.jbo.expr.JIValueSupplier;

/**
 * Line-oriented command interpreter that is also the value supplier for the expressions it
 * evaluates. Blocks nest for 'if' and 'while': an inner block reads from its outer block's stream,
 * looks variables up through its outer blocks, and keeps new variables in the outermost block.
 */
public class JICmdBlock extends JIExprJava implements JIValueSupplier
{
  protected FileWriter inputRecordFile;
  protected String inputRecordFileName;

  private boolean mIsConsole;

  protected boolean verbose;
  protected boolean singleStep;
  protected boolean echoInput;
  protected boolean echoOutput;
  protected boolean waitCmd; 

  protected HashMap vars;
  protected String  innerBlockClass;
  protected JICmdBlock innerBlock;
  protected JICmdBlock outerBlock;
  protected JICmdBlock outerMostBlock;
  // stack of JIInStreamInfo instances
  protected ArrayList inStreamLst;
  protected boolean printPrompt;
  protected int lockCount;

  protected int maxArrayElemsToPrint;
  protected long pauseDuration;

  private void initFields()
  {
    inputRecordFile = null;
    inputRecordFileName = null;
    mIsConsole = false;

    verbose = true;
    singleStep = false;
    echoInput = false;
    echoOutput = false;
    waitCmd = false;
    vars = new HashMap();
    // Defaults: the inner-block class is this block's own class, at most 20 array elements are
    // printed, and pauseDuration -1 means no pause.
    innerBlockClass = getClass().getName();
    innerBlock = null;
    outerBlock = null;
    outerMostBlock = null;
    inStreamLst = new ArrayList();
    printPrompt = false;
    lockCount = 0;

    maxArrayElemsToPrint = 20;
    pauseDuration = -1;
  }

  public JICmdBlock()
  {
    super();
    initFields();
  }


  public JICmdBlock(LineNumberReader inStream, boolean isConsole, boolean printPrompt)
  {
    // Fields are initialised before the stream and flags are set.
    this();
    setInStream(inStream);
    setConsole(isConsole);
    setPrintPrompt(printPrompt);
  }

  public final boolean isConsole()
  {
    return mIsConsole;
  }

   public final boolean setConsole(boolean pConsole) 
   {
     return mIsConsole = pConsole;
   }
 

  public synchronized void lock()
  {
    ++lockCount;
  }

  public synchronized void unlock() throws JIException
  {
    // Unbalanced calls raise an error instead of letting the count go negative, which would block
    // prompt() forever.
    if (lockCount == 0)
      throw new JIException("Too many unlock calls");
    --lockCount;
  }

  public static final String STRING_LIST_SEP = ";";

  /**
   * Splits on ';' and trims each part. The result always has at least one element. "" -> [""], "a;
   * b;" -> ["a", "b", ""].
   */
  public static String[] breakIntoStrings(String inputStr)
  {
    String inputStrPart;
    int idx = -1;
    ArrayList strings = new ArrayList();

    for (;;)
    {
      idx = inputStr.indexOf(STRING_LIST_SEP);
      if (idx < 0)
      {
        inputStrPart = inputStr;
      } else
      {
        inputStrPart = inputStr.substring(0, idx);
      }
      strings.add(inputStrPart.trim());
      if (idx < 0)
        break;
      inputStr = inputStr.substring(idx + STRING_LIST_SEP.length());
    }
    String[] retStrings = new String[strings.size()];
    for (int i = 0; i < strings.size(); ++i)
    {
      retStrings[i] = (String)strings.get(i);
    }
    return retStrings;
  }

  /**
   * Executes an unary operation. Not handled by command blocks.
   * 
   * @param operand
   *            the operand.
   * @param operator
   *            <code>int</code> code of the operator character.
   * @return always <code>null</code>.
   */
  public Object unaryOperation(
    Object  operand,
    int     operator)
  {
    return null;
  }

  /**
   * Executes a binary operation. Not handled by command blocks.
   * 
   * @param operand1
   *            the first operand.
   * @param operand2
   *            the second operand.
   * @param operator
   *            <code>int</code> code of the operator.
   * @return always <code>null</code>.
   */
  public Object binaryOperation(
    Object    operand1,
    Object    operand2,
    int       operator)
  {
    return null;
  }

  /**
   * Compares two objects. Not handled by command blocks.
   * 
   * @param operand1
   *            first operand.
   * @param operand2
   *            second operand.
   * @param operator
   *            <code>int</code> code of the operator.
   * @return always <code>null</code>.
   */
  public Boolean compareValues(
    Object   operand1,
    Object   operand2,
    int      operator)
  {
    return null;
  }

  /**
   * Compares whether a given string matches a regular expression.
   * 
   * @param instr
   *            string to be tested.
   * @param regExpStr
   *            regular expression.
   * @return <code>true</code> if instr match the regular expression. <code>
   * false</code> otherwise.
   */
  public boolean isRegExpMatch(
    String  instr,
    String  regExpStr)
  {
    return JIRegExp.isMatch(instr, regExpStr);
  }

  public void print(String str)
  {
    System.out.print(str);
  }

  public void println(String str)
  {
    System.out.println(str);
  }

  public void flush()
  {
    System.out.flush();
  }

  public void printConsole(String str)
  {
    System.out.print(str);
  }

  public void printlnConsole(String str)
  {
    System.out.println(str);
  }

  public void flushConsole()
  {
    System.out.flush();
  }

  public JICmdBlock createInnerBlock(String pInnerBlockClass)
  {
    try
    {
      // Failures are printed and leave innerBlock null. The class must be a JICmdBlock with a
      // no-argument constructor.
      innerBlock = (JICmdBlock)(findClass(pInnerBlockClass).newInstance());
      // The top block has no outermost block of its own, so it passes itself. All blocks in a
      // chain then share the same outermost block.
      innerBlock.setOuterMostBlock(outerMostBlock != null ? outerMostBlock : this);
      innerBlock.setOuterBlock(this);
    } catch (Exception e)
    {
      e.printStackTrace();
      innerBlock = null;
    }

    return innerBlock;
  }

  public JICmdBlock getOuterBlock()
  {
    return outerBlock;
  }

  /**
   * The inner block continues reading the outer block's stream from where the outer block stopped.
   * It also takes over its console and prompt settings. pOuterBlock must not be null.
   */
  public void setOuterBlock(JICmdBlock pOuterBlock)
  {
    outerBlock = pOuterBlock;
    setInStream(outerBlock.getInStream());
    setConsole(outerBlock.isConsole());
    setPrintPrompt(outerBlock.getPrintPrompt());
  }

  public void setOuterMostBlock(JICmdBlock pOuterMostBlock)
  {
    outerMostBlock = pOuterMostBlock;
  }

  /**
   * Gets the field value of an object.
   * 
   * <p>This method returns the value of an object's public field.
   * 
   * @param obj
   *            object instance holding the field.
   * @param fieldName
   *            name of the field inside <code>obj</code> instance.
   * @return field value. Primitive types are translated to JAVA object
   *         wrappers. Object references are returned directly.
   * @exception JISyntaxError
   *                if the field does not exist or is not accessible.
   */
  public Object getFieldVal(Object obj, String fieldName)
  {
    try
    {
      // getField finds only public fields, including inherited ones.
      return obj.getClass().getField(fieldName).get(obj);
    } catch (NoSuchFieldException e)
    {
      throw new JISyntaxError("Field " + fieldName + " not found", e);
    } catch (IllegalAccessException e)
    {
      throw new JISyntaxError("Field " + fieldName + " is not accessible", e);
    }
  }

  /**
   * Sets the field value of an object.
   * 
   * <p>This method sets the value of a Java object's public field.
   * 
   * @param obj
   *            object instance holding the field.
   * @param fieldName
   *            name of the field inside <code>obj</code> instance.
   * @param val
   *            new value of the field. Primitive types must be translated to
   *            JAVA object wrappers. Object references are passed directly.
   * @exception JISyntaxError
   *                if the field does not exist or is not accessible.
   */
  public void setFieldVal(Object obj, String fieldName, Object val)
  {
    try
    {
      obj.getClass().getField(fieldName).set(obj, val);
    } catch (NoSuchFieldException e)
    {
      throw new JISyntaxError("Field " + fieldName + " not found", e);
    } catch (IllegalAccessException e)
    {
      throw new JISyntaxError("Field " + fieldName + " is not accessible", e);
    }
  }

  /**
   * Gets a literal field of java.lang.System, which is read as the system
   * property of that name.
   * 
   * @param obj
   *            object instance holding the literal field.
   * @param fieldName
   *            name of the literal field inside <code>obj</code> instance.
   * @return the value of the literal field.
   */
  public Object getLiteralFieldVal(Object obj, String fieldName)
  {
    // Only System's properties can be read this way. An unset property gives null.
    if (obj == System.class) 
      return System.getProperty(fieldName);
    else
      throw new JISyntaxError("Literal field " + fieldName + " not found");
  }

  /**
   * Sets a literal field of java.lang.System, which is written as the system
   * property of that name.
   * 
   * @param obj
   *            object instance holding the field.
   * @param fieldName
   *            name of the literal field inside <code>obj</code> instance.
   * @param val
   *            new value of the literal field.
   */
  public void setLiteralFieldVal(Object obj, String fieldName, Object val)
  {
    if (obj == System.class)
    {
      try
      {
        // Called through reflection. val must be a String, otherwise invoke fails and the failure
        // is reported as a JIException.
        System.class
            .getMethod(
                "setProperty",
                new Class[] { 
                    String.class, 
                    String.class }).invoke(
                System.class, 
                new Object[] { fieldName, val });
        return;
      } catch (NoSuchMethodException nsme)
      {
        throw new JIException("System.setProperty() requires JDK 1.2.  Method not found"
            + nsme.getMessage());
      } catch (Exception e)
      {
        throw new JIException("Error in System.setProperty(): " + e.getMessage());
      }
    } else
    {
      throw new JISyntaxError("Literal field " + fieldName + " not found");
    }
  }

  public HashMap getVars()
  {
    return vars;
  }

  /**
   * Gets the value of a variable.
   * 
   * <p>The variable is looked up in this block and then in the outer blocks.
   * A variable holding a <code>JINullMarker</code> yields <code>null</code>.
   * 
   * @param name
   *            name of the variable.
   * @return variable value.
   * @exception JISyntaxError
   *                if there is no variable <code>name</code> in this block
   *                and all its outer blocks.
   */
  public Object getVariableVal(String name)
  {
    Object val = null;
    val = vars.get(name);
    // A name missing here is searched in the outer blocks. The innermost definition wins.
    if (val == null && outerBlock != null)
      return outerBlock.getVariableVal(name);
    if (val == null)
      throw new JISyntaxError("Variable '" + name + "' not found");
    if (val instanceof JINullMarker)
      val = null;

    return val;
  }

  /**
   * Sets the value of a variable.
   * 
   * <p>If the variable is not defined in this block and there is an
   * outermost block, the variable is set there. A <code>null</code> value
   * is stored as a <code>JINullMarker</code>.
   * 
   * @param name
   *            name of the variable.
   * @param val
   *            new value of the variable.
   */
  public void setVariableVal(String name, Object val)
  {
    // A variable that does not exist in this block is written to the outermost block, even if an
    // intermediate outer block defines it. Only variables already present here are updated in
    // place.
    if (vars.get(name) == null && outerMostBlock != null)
    {
      outerMostBlock.setVariableVal(name, val);
    } else
    {
      // HashMap.get returns null for a missing key, so a null value is stored as a marker. This
      // keeps the variable defined; getVariableVal turns the marker back into null.
      if (val == null)
        val = new JINullMarker();
      vars.put(name, val);
    }
  }

  /**
   * Removes a variable of this block.
   * 
   * @param name
   *            name of the variable.
   * @see #setVariableVal
   */
  public void removeVariable(String name)
  {
    vars.remove(name);
  }

  /**
   * Gets a string representation of the elements of an array, Vector,
   * ArrayList, HashMap or Hashtable.
   * 
   * @param obj
   *            the collection or array.
   * @param detailed
   *            detailed printing flag.
   * @param level
   *            hierarchy level (i.e., indentation level, starting from 0).
   * @param maxElems
   *            maximum number of elements to print; no limit if <= 0.
   * @return string representation of <code>obj</code>
   * @exception JISyntaxError
   *                if <code>obj</code> is of no supported type.
   */
  public String enumObj(Object obj, boolean detailed, int level, int maxElems)
  {
    int i;
    String str = "";
    // maxElems <= 0 prints everything. When the list is cut, the last printed element still ends
    // with a newline, so "--- more ---" starts on its own line. Example: 25 elements with maxElems
    // 20 print elements 0-19 and then the marker.
    if (obj.getClass().isArray())
    {
      Object[] objs = new Object[Array.getLength(obj)];
      for (i = 0; i < objs.length; i++)
        objs[i] = Array.get(obj, i);
      str += "(" + obj.getClass().getComponentType().getName() + "[" + objs.length
          + "])\n";
      for (i = 0; (maxElems <= 0 || i < maxElems) && i < objs.length; i++)
      {
        str += valToString("" + i + "-th elem", objs[i], detailed, level + 1);
        if (i < objs.length - 1)
          str += "\n";
      }
      if (maxElems > 0 && objs.length > maxElems)
      {
        str += indentString(level + 1) + "--- more ---";
      }

    } else if (obj instanceof Vector)
    {
      Vector vec = (Vector)obj;
      str += "Vector of size " + vec.size() + "\n";
      for (i = 0; (maxElems <= 0 || i < maxElems) && i < vec.size(); i++)
      {
        str += valToString("" + i + "-th elem", vec.elementAt(i), detailed, level + 1);
        if (i < vec.size() - 1)
          str += "\n";
      }
      if (maxElems > 0 && vec.size() > maxElems)
      {
        str += indentString(level + 1) + "--- more ---";
      }

    } else if (obj instanceof ArrayList)
    {
      ArrayList vec = (ArrayList)obj;
      str += "Vector of size " + vec.size() + "\n";
      for (i = 0; (maxElems <= 0 || i < maxElems) && i < vec.size(); i++)
      {
        str += valToString("" + i + "-th elem", vec.get(i), detailed, level + 1);
        if (i < vec.size() - 1)
          str += "\n";
      }
      if (maxElems > 0 && vec.size() > maxElems)
      {
        str += indentString(level + 1) + "--- more ---";
      }
      
    } else if (obj instanceof HashMap)
    {
      HashMap map = (HashMap)obj;
      str += "" + obj.getClass().getName() + "/Hashtable of size " + map.size() + "\n";
      Iterator keys = map.keySet().iterator();
      // Entries are printed in the map's iteration order, which has no defined sequence.
      for (i = 0; (maxElems <= 0 || i < maxElems) && keys.hasNext(); i++)
      {
        Object key = keys.next();
        str += valToString("" + key, map.get(key), detailed, level + 1);
        if (i < map.size() - 1)
          str += "\n";
      }
      if (maxElems > 0 && map.size() > maxElems)
      {
        str += indentString(level + 1) + "--- more ---";
      }
      
    } else if (obj instanceof Hashtable)
    {
      Hashtable ht = (Hashtable)obj;
      str += "" + obj.getClass().getName() + "/Hashtable of size " + ht.size() + "\n";
      Enumeration keys = ht.keys();
      for (i = 0; (maxElems <= 0 || i < maxElems) && keys.hasMoreElements(); i++)
      {
        Object key = keys.nextElement();
        str += valToString("" + key, ht.get(key), detailed, level + 1);
        if (i < ht.size() - 1)
          str += "\n";
      }
      if (maxElems > 0 && ht.size() > maxElems)
      {
        str += indentString(level + 1) + "--- more ---";
      }

    } else
      throw new JISyntaxError("Cannot enumerate object of type: " + obj.getClass().getName());

    return str;
  }

  /**
   * Returns a string containing indentation space of the requested level.
   * 
   * @param level
   *            indentation level (from 0).
   */
  public String indentString(int level)
  {
    String indentStr = "";
    for (int i = 0; i < level; ++i)
      indentStr += "   ";
    return indentStr;
  }

  /**
   * Gets a string representation of an object.
   * 
   * @param name
   *            name of the object instance to be represented.
   * @param obj
   *            object instance to be represented.
   * @param detailed
   *            detailed printing flag.
   * @param level
   *            indentation level for the object printout.
   * @return a string representation of the object <code>obj</code>.
   */
  public String valToString(String name, Object obj, boolean detailed, int level)
  {
    String str;
    String indentStr;

    // Three spaces per level: level 2 -> 6 spaces.
    indentStr = indentString(level);
    if (obj == null)
    {
      str = indentStr + name + " = (null)";
    } else if (obj.getClass().isArray())
    {
      // Only arrays are expanded, and they are cut at maxArrayElemsToPrint. Collections are
      // printed via toString().
      str = indentStr + name + " = " + enumObj(obj, detailed, level, maxArrayElemsToPrint);
    } else
    {
      String objStr;
      if (obj instanceof String)
        objStr = "\"" + (String)obj + "\"";
      else
        objStr = "(" + obj.getClass().getName() + ") " + obj.toString();
      str = indentStr + name + " = " + objStr;
    }
    return str;
  }

  /**
   * Prints a string representation of an object.
   * 
   * @param name
   *            name of the object instance to be represented.
   * @param obj
   *            object instance to be represented.
   * @param detailed
   *            detailed printing flag.
   * @param level
   *            indentation level for the object printout.
   * @see oracle.jbo.test.interp.JICmdBlock#valToString
   */
  public void printVal(String name, Object obj, boolean detailed, int level)
  {
    println(valToString(name, obj, detailed, level));
  }

  /**
   * Prints a string representation of a variable.
   * 
   * @param name
   *            name of the variable.
   * @param detailed
   *            detailed printing flag.
   */
  public void printVar(String name, boolean detailed)
  {
    printVal(name, getVariableVal(name), detailed, 0);
  }

  /**
   * Prints the variables of this block and then of all outer blocks.
   * 
   * @param level
   *            block number shown in the header of this block; outer blocks
   *            are numbered downwards from it.
   */
  protected void printVars(int level)
  {
    println("----- Block " + level + " -----");
    Iterator iter = getVars().keySet().iterator();
    while (iter.hasNext())
    {
      printVar((String)iter.next(), false);
    }
    if (outerBlock != null)
      outerBlock.printVars(--level);
  }

  /**
   * Counts the outer blocks so that the outermost block is printed as Block 0. Example: with two
   * outer blocks this block prints as Block 2, then Block 1, then Block 0. A name defined in
   * several blocks is listed in each.
   */
  public void printVars()
  {
    JICmdBlock block = outerBlock;
    int level = 0;
    while (block != null)
    {
      ++level;
      block = block.getOuterBlock();
    }
    printVars(level);
  }

  /**
   * Each modifier is followed by a space, so a non-empty result ends with one. Modifiers appear in
   * this fixed order.
   */
  public String modifiersToString(int modifiers)
  {
    String modStr = "";

    if ((modifiers & Modifier.PUBLIC) != 0)
      modStr += "public ";
    if ((modifiers & Modifier.PRIVATE) != 0)
      modStr += "private ";
    if ((modifiers & Modifier.PROTECTED) != 0)
      modStr += "protected ";
    if ((modifiers & Modifier.ABSTRACT) != 0)
      modStr += "abstract ";
    if ((modifiers & Modifier.STATIC) != 0)
      modStr += "static ";
    if ((modifiers & Modifier.FINAL) != 0)
      modStr += "final ";
    if ((modifiers & Modifier.TRANSIENT) != 0)
      modStr += "transient ";
    if ((modifiers & Modifier.VOLATILE) != 0)
      modStr += "volatile ";
    if ((modifiers & Modifier.NATIVE) != 0)
      modStr += "native ";
    if ((modifiers & Modifier.SYNCHRONIZED) != 0)
      modStr += "synchronized ";
    if ((modifiers & Modifier.INTERFACE) != 0)
      modStr += "interface ";

    return modStr;
  }

  public void printFields(Class cls, boolean accessBroken)
  {
    Field[] fields = accessBroken ? cls.getDeclaredFields() : cls.getFields();

    for (int i = 0; i < fields.length; ++i)
    {
      String modStr = modifiersToString(fields[i].getModifiers());
      // public fields may be inherited, so show the declaring class
      if (accessBroken == false)
        print("[" + fields[i].getDeclaringClass().getName() + "] ");
      println(modStr + fields[i].getType().getName() + " " + fields[i].getName());
    }
  }

  public void printMethod(Method method, boolean accessBroken)
  {
    String modStr = modifiersToString(method.getModifiers());
    // public methods may be inherited, so show the declaring class
    if (accessBroken == false)
      print("[" + method.getDeclaringClass().getName() + "] ");
    print(modStr + method.getReturnType().getName() + " " + method.getName() + "(");
    Class[] parms = method.getParameterTypes();
    int i;
    for (i = 0; i < parms.length; ++i)
    {
      print(parms[i].getName());
      if (i < parms.length - 1)
        print(", ");
    }
    print(")");
    Class[] excepts = method.getExceptionTypes();

    for (i = 0; i < excepts.length; ++i)
    {
      if (i == 0)
        print(" throws ");
      print(excepts[i].getName());
      if (i < excepts.length - 1)
        print(", ");
    }
    println("");

  }

  public void printMethods(Class cls, boolean accessBroken)
  {

    Method[] methods = accessBroken ? cls.getDeclaredMethods() : cls.getMethods();

    for (int i = 0; i < methods.length; ++i)
    {
      printMethod(methods[i], accessBroken);
    }

  }

  /**
   * Computes and prints the value of an expression.
   * 
   * <p>This method reads an expression from the command line and prints its
   * value.
   * 
   * @param detailed
   *            detailed printing flag.
   */
  public void printExprVal(boolean detailed)
  {
    // The positions before and after evaluation cut the expression's own text out of the line to
    // use as the printed label. Trailing tokens are rejected only after evaluation.
    int startPos = getPos();
    Object fieldVal = getExprVal(this);
    int endPos = getPos();
    String exprStr = getLine().substring(startPos, endPos).trim();
    noMoreTokenCheck();
    printVal("(" + exprStr + ")", fieldVal, detailed, 0);
  }

  public boolean processRun() throws IOException, JIException
  {
    // The expression must evaluate to a String file name, otherwise the cast fails.
    String fname = (String)getExprVal(this);
    FileReader fileReader = new FileReader(fname);

    // like recursive in-stream - similar to entering an inner block
    JIInStreamInfo pInfo = new JIInStreamInfo();
    pInfo.oldInStream = getInStream();
    pInfo.oldIsConsole = isConsole();
    pInfo.oldPrintPrompt = getPrintPrompt();
    inStreamLst.add(pInfo);
    setInStream(new LineNumberReader(fileReader));
    setConsole(false);
    setPrintPrompt(false);
    return true;
  }

  public boolean processVars() throws IOException, JIException
  {
    noMoreTokenCheck();
    printVars();
    return true;
  }

  public boolean processPrintExprVal() throws IOException, JIException
  {
    JIToken tok;
    boolean detailed = false;
    tok = findNextWord(false);
    if (tok == null)
      throw new JIException("Missing expression");

    // A second '?' selects detailed printing. Otherwise the word is put back so it is parsed as
    // the start of the expression.
    if (tok.equals("?"))
      detailed = true;
    else
      rewindWord();
    printExprVal(detailed);
    return true;
  }

  public boolean processSet() throws IOException, JIException
  {
    JIParserNode node = getExpr();
    noMoreTokenCheck();
    // 80: assignment node
    if (node.getNodeType() == 80)
    {
      if (isShowParseTree())
        println(node.toString());
      node.evaluate(this);
    } else
    {
      throw new JIException("Invalid assignment statement");
    }
    return true;
  }

  public boolean processIf() throws IOException, JIException
  {
    createInnerBlock("oracle.jbo.test.interp.JICBIf");
    innerBlock.run();
    return true;
  }

  public boolean processFields() throws IOException, JIException
  {
    boolean accessBroken = false;
    int startPos;
    int endPos;
    Object classObj;
    String exprStr;

    JIToken tok = findNextWord(false);
    // The optional 'declared' lists all fields declared in the class, including non-public ones.
    // Without it, only public fields are listed, inherited ones included.
    if (tok.getTokStr().equals("declared"))
      accessBroken = true;
    else
      rewindWord();

    startPos = getPos();
    classObj = getExprVal(this);
    endPos = getPos();
    exprStr = getLine().substring(startPos, endPos).trim();
    if (!(classObj instanceof Class))
      throw new JISyntaxError("(" + exprStr + ") does not evaluate to a class");

    printFields((Class)classObj, accessBroken);
    return true;
  }

  public boolean processMethods() throws IOException, JIException
  {
    boolean accessBroken = false;
    int startPos;
    int endPos;
    Object classObj;
    String exprStr;

    JIToken tok = findNextWord(false);
    // Same 'declared' rule as processFields, applied to methods.
    if (tok.getTokStr().equals("declared"))
      accessBroken = true;
    else
      rewindWord();

    startPos = getPos();
    classObj = getExprVal(this);
    endPos = getPos();
    exprStr = getLine().substring(startPos, endPos).trim();
    if (!(classObj instanceof Class))
      throw new JISyntaxError("(" + exprStr + ") does not evaluate to a class");

    printMethods((Class)classObj, accessBroken);
    return true;
  }

  public boolean processEnum() throws IOException, JIException
  {
    println(enumObj(getExprVal(this), true, 0, -1));
    return true;
  }

  public boolean processWhile() throws IOException, JIException
  {
    createInnerBlock("oracle.jbo.test.interp.JICBWhile");
    innerBlock.run();
    return true;
  }

  public boolean processPackages() throws IOException, JIException
  {
    JIParserNode node = getExpr();
    noMoreTokenCheck();
    // 3: value node
    if (node.getNodeType() == 3)
    {
      String[] pkgNames = breakIntoStrings((String)node.evaluate(this));
      // automatically add packages for "java.lang"
      String[] pkgs = new String[pkgNames.length + 1];
      // java.lang always takes slot 0. The printed indices count only the listed packages,
      // starting at 0.
      pkgs[0] = "java.lang";
      for (int i = 0; i < pkgNames.length; ++i)
      {
        println(i + ": " + pkgNames[i]);
        pkgs[i + 1] = pkgNames[i];
      }
      setPackages(pkgs);
    } else
    {
      throw new JIException("Invalid packages statement");
    }
    return true;
  }

  /**
   * Parses "<number>[suffix]" into milliseconds. With 's', 'm' or 'h' the number is multiplied by
   * 1000, 60000 or 3600000. Any other non-digit suffix is dropped and the number is taken as
   * milliseconds. Examples: "2m" -> 120000, "500" -> 500, "-1" -> -1. Returns null when the first
   * character is neither '-' nor a digit. Throws NumberFormatException if the rest is not a long.
   * An empty string makes charAt throw.
   */
  public Long getDuration(String luStr)
  {
    long nn;
    char ch;
    ch = luStr.charAt(0);
    if (ch != '-' && !isNumber(ch))
      return null;
    nn = -1;
    ch = luStr.charAt(luStr.length() - 1);
    nn = 1;
    if (!isNumber(ch))
      luStr = luStr.substring(0, luStr.length() - 1);
    if (ch == 's')
      nn = 1000;
    else if (ch == 'm')
      nn = 60L * 1000;
    else if (ch == 'h')
      nn = 60L * 60 * 1000;

    nn *= (new Long(luStr)).longValue();
    return new Long(nn);
  }

  public void processWaitFor()
  {
    String luStr;
    boolean hasTime;
    long nn;
    long startTime;

    JIToken tok = findNextWord(false);
    luStr = tok.getTokStr();
    hasTime = false;
    nn = -1;
    // If the first word is not a duration, it is put back and becomes part of the expression. nn
    // stays -1, which means wait without a time limit.
    Long timeToWait = getDuration(luStr);
    if (timeToWait != null)
    {
      hasTime = true;
      nn = timeToWait.longValue();
    } else
      rewindWord();
    printlnConsole("wait time... " + nn);
    startTime = System.currentTimeMillis();
    getPos();
    for (;;)
    {
      try
      {
        getExprVal(this);
        break;
      } catch (JISyntaxError jse)
      {
        // The expression is retried until it evaluates without a JISyntaxError. After nn
        // milliseconds the last error is rethrown. With nn < 0 it retries forever.
        if (nn < 0 || (System.currentTimeMillis() - startTime) <= nn)
        {
          // re-parse the same line and skip the command word (and the time)
          Thread.yield();
          // Resetting the line also resets the parse position. The command word, and the duration
          // if one was given, must be skipped again before the next try.
          setLine(getLine());
          tok = findNextWord(false);
          if (hasTime)
            tok = findNextWord(false);
        } else
          throw jse;
      }
    }
  }

  public void doPause()
  {
    // -1 disables the pause. Otherwise it busy-waits with yields for pauseDuration milliseconds.
    if (pauseDuration < 0)
      return;
    long startTime = System.currentTimeMillis();
    do
    {
      Thread.yield();
    } while (System.currentTimeMillis() - startTime <= pauseDuration);
  }

  public void processPause()
  {
    JIToken tok = findNextWord(false);
    String timeStr = tok.getTokStr();
    if (timeStr.length() == 0)
      throw new JISyntaxError("Expecting time duration after 'pause'");
    Long timeToWait = getDuration(timeStr);
    // A word that is not a duration leaves the previous pauseDuration unchanged.
    if (timeToWait != null)
      pauseDuration = timeToWait.longValue();
    if (pauseDuration < 0)
    {
      // A negative duration turns pausing off as well as raising the error.
      pauseDuration = -1;
      throw new JISyntaxError("Time duration must be > 0 for 'pause'");
    }
  }

  public void processEcho()
  {
    JIToken tok = findNextWord(false);
    String echoType = tok.getTokStr();
    if (echoType.length() == 0 || echoType.equals("input"))
      echoInput = true;
    else if (echoType.equals("output"))
      echoOutput = true;
    else
      throw new JISyntaxError("Invalid echo command format: It should be "
          + "'echo [input | output]'");
  }

  public void processNoEcho()
  {
    JIToken tok = findNextWord(false);
    String echoType = tok.getTokStr();
    if (echoType.length() == 0 || echoType.equals("input"))
      echoInput = false;
    else if (echoType.equals("output"))
      echoOutput = false;
    else
      throw new JISyntaxError("Invalid noecho command format: It should be "
          + "'noecho [input | output]'");
  }

  /**
   * Returns false only for 'exit' and 'quit', which ends run(). A word that is not a command is
   * put back and the whole line is evaluated as an expression; its value is discarded.
   */
  public boolean parseCommand() throws IOException
  {
    String tokStr;

    JIToken tok = findNextWord(false);
    tokStr = tok.getTokStr();
    // Empty lines and lines starting with '#' do nothing.
    if (tokStr == null || tokStr.length() == 0)
    {
      waitCmd = false;
    } else if (tokStr.equals("?"))
    {
      processPrintExprVal();
    } else if (tokStr.equals("#"))
    {
      waitCmd = false;
    } else if (tokStr.equals("echo"))
    {
      // echo [input | output]
      processEcho();
      waitCmd = false;
    } else if (tokStr.equals("enum"))
    {
      // enum <expression>
      processEnum();
    } else if (tokStr.equals("exit"))
    {
      // exit;
      return false;
    } else if (tokStr.equals("fields"))
    {
      // fields [ declared ] <JAVA expression>
      processFields();

    } else if (tokStr.equals("if"))
    {
      // if <boolean_expression> {
      processIf();

    } else if (tokStr.equals("methods"))
    {
      // methods [ declared ] <JAVA expression>
      processMethods();

    } else if (tokStr.equals("noecho"))
    {
      // noecho [input | output]
      processNoEcho();
      waitCmd = false;
    } else if (tokStr.equals("noparsetree"))
    {
      // noparsetree
      setShowParseTree(false);
      waitCmd = false;
    } else if (tokStr.equals("nostep"))
    {
      // nostep
      singleStep = false;
      waitCmd = false;
    } else if (tokStr.equals("quiet"))
    {
      // quiet
      verbose = false;
      waitCmd = false;
    } else if (tokStr.equals("quit"))
    {
      // quit;
      return false;
    } else if (tokStr.equals("packages"))
    {
      // packages <String>;
      processPackages();

    } else if (tokStr.equals("parsetree"))
    {
      // parsetree
      setShowParseTree(true);
      waitCmd = false;
    } else if (tokStr.equals("pause"))
    {
      // pause <time duration>
      processPause();
      waitCmd = false;
    } else if (tokStr.equals("run"))
    {
      // run <String>;
      processRun();
      waitCmd = false;
    } else if (tokStr.equals("set"))
    {
      // set <JAVA expression>;
      processSet();
    } else if (tokStr.equals("step"))
    {
      // step
      singleStep = true;
      waitCmd = false;
    } else if (tokStr.equals("vars"))
    {
      // vars;
      processVars();
    } else if (tokStr.equals("verbose"))
    {
      // verbose
      verbose = true;
      waitCmd = false;
    } else if (tokStr.equals("waitfor"))
    {
      // waitfor <JAVA expression>;
      processWaitFor();

    } else if (tokStr.equals("while"))
    {
      // while <boolean_expression> {
      processWhile();
    } else
    {
      rewindWord();
      getExprVal(this);
    }
    return true;
  }

  public boolean getPrintPrompt()
  {
    return printPrompt;
  }

  public void setPrintPrompt(boolean printPrompt)
  {
    this.printPrompt = printPrompt;
  }

  /**
   * Returns false only when the current stream and every stream saved by 'run' are exhausted. Each
   * exhausted 'run' stream is closed and the saved stream, console flag and prompt flag are
   * restored. The loop repeats because a restored stream may also be at its end.
   */
  public boolean prompt() throws IOException
  {
    boolean moreLines = false;

    // wait till lock count becomes zero
    while (lockCount != 0)
    {
      Thread.yield();
    }

    if (printPrompt)
    {
      print("# ");
      flush();
    }
    moreLines = readLine();
    while (!moreLines)
    {
      if (inStreamLst.size() > 0)
      {
        JIInStreamInfo pInfo = (JIInStreamInfo)inStreamLst.get(inStreamLst.size() - 1);
        // Going back from a script without a prompt to a stream that shows one: the prompt for the
        // next read on that stream has not been printed yet, so it is printed here.
        if (!printPrompt && pInfo.oldPrintPrompt)
        {
          print("# ");
          flush();
        }
        getInStream().close();
        setInStream(pInfo.oldInStream);
        setConsole(pInfo.oldIsConsole);
        setPrintPrompt(pInfo.oldPrintPrompt);
        inStreamLst.remove(pInfo);
        moreLines = readLine();
      } else
        break;
    }

    return moreLines;
  }

  /**
   * Builds "in" + four characters after the point of Math.random() + ".scr", e.g. 0.73914... ->
   * "in7391.scr". It retries when fewer than four characters follow the point or the file already
   * exists. Values such as 1.5E-5 yield non-digit characters ("5E-5").
   */
  public String getTempFileName()
  {
    String rand;
    int idx;

    String fileName = null;

    for (;;)
    {
      rand = "" + Math.random();
      idx = rand.indexOf('.');
      if (idx >= 0)
        rand = rand.substring(idx + 1);
      if (rand.length() < 4)
        continue;
      rand = rand.substring(0, 4);
      fileName = "in" + rand + ".scr";

      // see if this file exists.
      if (!(new File(fileName)).exists())
        break;
    }
    return fileName;
  }

  /**
   * Only the outermost block owns the record file. Inner blocks delegate to it. The file is
   * created the first time a line is recorded while the outermost block is on the console. Before
   * that, this returns null and nothing is recorded.
   */
  public FileWriter getInputRecordFile() throws IOException
  {
    if (inputRecordFile == null)
    {
      if (outerBlock == null)
      {
        if (isConsole())
        {
          inputRecordFileName = getTempFileName();
          printlnConsole("Recording script to file: " + inputRecordFileName);
          inputRecordFile = new FileWriter(inputRecordFileName);
        }
        return inputRecordFile;
      } else
        return outerBlock.getInputRecordFile();
    }
    return inputRecordFile;
  }

  public void recordInputLine(String line) throws IOException
  {
    String nlStr;
    FileWriter recFile = getInputRecordFile();
    if (recFile != null)
    {
      recFile.write(line, 0, line.length());
      nlStr = "\n";
      recFile.write(nlStr, 0, nlStr.length());
    }
  }

  public void closeInputRecordFile() throws IOException
  {
    if (inputRecordFile != null)
    {
      inputRecordFile.flush();
      inputRecordFile.close();
      inputRecordFile = null;
    }
  }

  public void run() throws IOException
  {
    String line;

    try
    {
      while (prompt() == true)
      {
        line = getLine();
        try
        {
          // Console input is already visible, so only lines read from files are echoed.
          if (echoInput && !isConsole())
          {
            println("# " + line);
          }
          // Commands that only change settings reset waitCmd to false in parseCommand. Pause and
          // single-step therefore follow only commands that do work.
          waitCmd = true;
          if (!parseCommand())
            break;
          if (waitCmd)
          {
            doPause();
            if (singleStep)
            {
              print("-- step ('n' = no single step) --");
              flush();
              // Reads one byte from System.in. Only 'n' turns single-stepping off; any other byte
              // continues.
              if (System.in.read() == 'n')
                singleStep = false;

            }
          }
          // Only lines that finished without a JISyntaxError or JIException are recorded. 'exit'
          // and 'quit' break out before this line and are never recorded.
          recordInputLine(line);
        } catch (JISyntaxError jse)
        {
          println("Error: " + jse.getMessage());
        } catch (JIException jie)
        {
          jie.printStackTrace();
        }
      }
    } finally
    {
      // Runs on every exit path, including an IOException from prompt().
      closeInputRecordFile();
    }
  }
  /**
   * Stream state saved by 'run' and restored by prompt() when the run file ends.
   */
  class JIInStreamInfo
  {
    LineNumberReader oldInStream;
    boolean oldIsConsole;
    boolean oldPrintPrompt;

    private void init()
    {
      oldInStream = null;
    }

    JIInStreamInfo()
    {
      init();
    }
  }
}

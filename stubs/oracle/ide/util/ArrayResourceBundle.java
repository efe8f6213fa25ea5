/*
 * Stand-in for JDeveloper's oracle.ide.util.ArrayResourceBundle (Oracle product, not available
 * here): a resource bundle whose keys are the indexes of the array getContents() returns.
 * The contents are read when asked for, as the bundles create themselves before their array is set.
 */
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.ResourceBundle;

import javax.swing.KeyStroke;

public abstract class ArrayResourceBundle extends ResourceBundle
{
  protected abstract Object[] getContents();

  public String getStringImpl(int id)
  {
    return (String)getContents()[id];
  }

  public char getCharImpl(int id)
  {
    Object o = getContents()[id];
    return o instanceof Character ? ((Character)o).charValue() : o.toString().charAt(0);
  }

  public Integer getIntegerImpl(int id)
  {
    Object o = getContents()[id];
    return o instanceof Integer ? (Integer)o : Integer.valueOf(o.toString());
  }

  public String formatImpl(int id, Object arg)
  {
    return formatImpl(id, new Object[] { arg });
  }

  public String formatImpl(int id, Object arg1, Object arg2)
  {
    return formatImpl(id, new Object[] { arg1, arg2 });
  }

  public String formatImpl(int id, Object arg1, Object arg2, Object arg3)
  {
    return formatImpl(id, new Object[] { arg1, arg2, arg3 });
  }

  public String formatImpl(int id, Object[] args)
  {
    return MessageFormat.format(getStringImpl(id), args);
  }

  public KeyStroke getAcceleratorImpl(int id)
  {
    return KeyStroke.getKeyStroke(getStringImpl(id));
  }

  public char getMnemonicImpl(int id)
  {
    String s = getStringImpl(id);
    return s.length() == 0 ? 0 : s.charAt(0);
  }

  protected Object handleGetObject(String key)
  {
    try
    {
      return getContents()[Integer.parseInt(key)];
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  public Enumeration getKeys()
  {
    Vector keys = new Vector();
    for (int i = 0; i < getContents().length; i++)
    {
      keys.add(String.valueOf(i));
    }
    return keys.elements();
  }
}

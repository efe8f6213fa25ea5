/*
 * Stand-in for oracle.jbo.dt.objects.JboEntityAttr (BC4J design time, Oracle product, not
 * available here): an entity attribute. Its settings are the Kava keywords, with BC4J's
 * defaults: isPersistent true (false for transient), isUpdatable 2 (always), isQueriable and
 * isVisible true, isPrimaryKey false, Scale -127 (none), Precision 0.
 */
package oracle.jbo.dt.objects;

public class JboEntityAttr extends JboDatabaseAttr
{
  public boolean isPersistent()
  {
    return getBoolean("isPersistent", true);
  }

  public byte getUpdateableFlag()
  {
    return (byte)getInt("isUpdatable", 2);
  }

  public boolean isQueriable()
  {
    return getBoolean("isQueriable", true);
  }

  public boolean isVisible()
  {
    return getBoolean("isVisible", true);
  }

  public boolean isPrimaryKey()
  {
    return getBoolean("isPrimaryKey", false);
  }

  public int getScale()
  {
    return getInt("Scale", -127);
  }

  public int getPrecision()
  {
    return getInt("Precision", 0);
  }
}

/*
 * Stand-in for BC4J's oracle.jbo.common.PropertyMetadata (Oracle product, not available here):
 * a BC4J setting, read from the system property of its name, with its default.
 */
package oracle.jbo.common;

public class PropertyMetadata
{
  /** The SQL flavor (SQL builder) of new projects. */
  public static final PropertyMetadata PN_SQLBUILDERIMPL = new PropertyMetadata("jbo.SQLBuilder", "Oracle");

  private final String mName;
  private final String mDefault;

  private PropertyMetadata(String name, String defaultValue)
  {
    mName = name;
    mDefault = defaultValue;
  }

  public String getProperty()
  {
    return System.getProperty(mName, mDefault);
  }
}

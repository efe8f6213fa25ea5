/*
 * Stand-in for BC4J's oracle.jbo.common.UUID (Oracle product, not available here).
 * Plain: a random UUID (java.util.UUID).
 */
package oracle.jbo.common;

public class UUID
{
  private java.util.UUID mUUID;

  private UUID(java.util.UUID uuid)
  {
    mUUID = uuid;
  }

  public static UUID generateUUID()
  {
    return new UUID(java.util.UUID.randomUUID());
  }

  public String toString()
  {
    return mUUID.toString();
  }
}

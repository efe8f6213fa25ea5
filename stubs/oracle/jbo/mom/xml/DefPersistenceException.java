/*
 * Stand-in for BC4J's oracle.jbo.mom.xml.DefPersistenceException (Oracle product, not available here).
 */
package oracle.jbo.mom.xml;

public class DefPersistenceException extends Exception
{
  public DefPersistenceException(String message)
  {
    super(message);
  }
}

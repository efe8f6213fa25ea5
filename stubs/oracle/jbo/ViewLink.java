/*
 * Stand-in for BC4J's oracle.jbo.ViewLink (Oracle product, not available here).
 */
package oracle.jbo;

public interface ViewLink
{
  String getName();

  /** The master view object. */
  ViewObject getSource();

  /** The detail view object. */
  ViewObject getDestination();
}

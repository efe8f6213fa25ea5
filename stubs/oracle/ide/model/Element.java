/*
 * Stand-in for JDeveloper's oracle.ide.model.Element (Oracle product, not available here):
 * anything a Folder can hold.
 */
package oracle.ide.model;

public interface Element
{
}

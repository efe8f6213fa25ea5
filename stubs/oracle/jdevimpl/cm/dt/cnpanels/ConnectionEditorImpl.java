/*
 * Stand-in for JDeveloper's connection editor panels oracle.jdevimpl.cm.dt.cnpanels.ConnectionEditorImpl
 * (Oracle product, not available here): the class is named to the connection editor, whose
 * stand-in shows its own dialog.
 */
package oracle.jdevimpl.cm.dt.cnpanels;

public class ConnectionEditorImpl
{
}

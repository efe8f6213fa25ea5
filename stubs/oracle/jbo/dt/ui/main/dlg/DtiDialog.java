/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtiDialog (Oracle product, not available here):
 * a design-time dialog.
 */
package oracle.jbo.dt.ui.main.dlg;

public interface DtiDialog
{
}

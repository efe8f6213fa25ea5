/*
 * Stand-in for BC4J's oracle.jbo.dt.ui.main.dlg.DtuWelcomePanel (Oracle product, not available
 * here): the first panel of a wizard: a heading, a text and a "skip" check box.
 */
package oracle.jbo.dt.ui.main.dlg;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class DtuWelcomePanel extends DtuWizardPanel
{
  private final JLabel mWelcome = new JLabel();
  private final JTextArea mText = new JTextArea();
  private final JCheckBox mCheckBox = new JCheckBox("Skip this page next time");

  public DtuWelcomePanel(DtuWizard wizard, Object obj, String text)
  {
    super(wizard);
    setLayout(new BorderLayout(10, 10));
    mWelcome.setFont(mWelcome.getFont().deriveFont(Font.BOLD));
    mText.setEditable(false);
    mText.setOpaque(false);
    setMainText2(text);
    add(mWelcome, BorderLayout.NORTH);
    add(mText, BorderLayout.CENTER);
    add(mCheckBox, BorderLayout.SOUTH);
  }

  public void setWelcomeText(String text)
  {
    mWelcome.setText(text);
  }

  public void setMainText2(String text)
  {
    mText.setText(text);
  }

  public JCheckBox getCheckBox()
  {
    return mCheckBox;
  }
}

package oracle.jbo.dt.kava.ui.bced;

import oracle.jbo.dt.kava.ui.BcuMenuManager;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.ui.main.DtuFrame;

/**
 * The menu manager of the Business Component Editor: the menus and wizards of
 * BcuMenuManager. Made once by BceApp, it is the DtuMenuManager instance that the
 * frame, its panel and toolbar use.
 */
public class BceMenuManager extends BcuMenuManager
{
  public BceMenuManager(DtuFrame frame, JboApplication jbo)
  {
    super(frame, jbo);
  }
}

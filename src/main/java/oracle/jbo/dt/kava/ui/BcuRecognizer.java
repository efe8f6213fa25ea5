/*
 * Supplies the recognizer callbacks with UI behaviour: message and error boxes go through DtuUtil
 * with no parent window, and creating a business-object model registers DtuUtil's UI listener on
 * the application.
 */
package oracle.jbo.dt.kava.ui;

import java.sql.Connection;

import oracle.jbo.dt.kava.BckRecognizer;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.ui.main.DtuUtil;

public class BcuRecognizer extends BckRecognizer
{

  public void beep()
  {
  }

  public int messageBox(String title, String message, int type, int options)
  {
    return DtuUtil.messageBox(null,message,type,options);
  }

  public void errorMessageBox(String title, Throwable t)
  {
    DtuUtil.errorMessageDialog(null,title,t);
  }

  public void createBOM(JboApplication app)
  {
    DtuUtil.addJboAppUIListener(app);
  }

  public  Connection getConnection(JboApplication app, String driver, String host, String sid, boolean bUseOracle)
  {
    return null;
  }

  public Connection getConnection(JboApplication app, String bcServer)
  {
    return null;  
  }
}

/*
 * Static helpers that obtain a database connection for the design-time tools. They prompt for
 * credentials when needed and run the login on a KPKLoginThread behind a wait dialog. The
 * descriptor overload returns a ConnectionWrapper; the other two return a java.sql.Connection from
 * a raw connect string or from a named connection. When no connect string is given,
 * getNewConnection opens a modal dialog holding a KPKConnectPanel and, on confirmation, saves the
 * application and takes the connection from it. A null result means the prompt was cancelled or no
 * connection was obtained.
 */
package oracle.jbo.dt.kava.ui.pkg;

import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboConnection;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.main.DtuPasswordDialog;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtuDialog;
import oracle.jbo.dt.ui.main.dlg.DtuWizardPanelDialog;
import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionWrapper;

public class KPKLoginPanel {
  public KPKLoginPanel() {
  }
  
  
  /**
   * Asks the IDE singleton for the descriptor's connect string, which is used both for the login
   * and in the wait message.
   */
  protected static String getDescriptorURL(ConnectionDescriptor cd) { 
    return ((BckIde)BckIde.getInstance()).getConnectionDescriptorConnectString(cd);
  }

  public static ConnectionWrapper testConnection(java.awt.Component coPanel, 
                                                 ConnectionDescriptor cd) { 
    boolean bPrompted = !cd.isDeployPassword();
    String userName = cd.getUsername();
    String password = cd.getPassword();

    // A password not deployed with the descriptor must be typed in. Cancelling the prompt returns
    // null before any login is tried.
    if (bPrompted) { 
      DtuPasswordDialog dlg 
             = DtuUtil.promptForPassword(coPanel, cd.getUsername(), cd.getPassword());
      if (dlg == null) { 
        return null; 
      }
      userName = dlg.getUserName();
      password = dlg.getPassword();
    }

    // Passing the connection name sends the thread down its named route, which fills the wrapper
    // this method returns.
    KPKLoginThread dlgThread 
                  = new KPKLoginThread(coPanel, cd.getConnectionName(),
                                           getDescriptorURL(cd), 
                                           userName, password, cd.getConnectionType());
    String msg = Res.format(Res.CONNECTIONWAIT, new Object[] {getDescriptorURL(cd)});
    dlgThread.runWithWaitDialog(coPanel, Res.getString(Res.CONNECTIONTESTWAIT), 
                                msg, true, true);
    return dlgThread.getConnectionWrapper();
  }


  /**
   * bPrompted decides whether to ask for credentials. A null or empty connect string skips the
   * login: with an application, the connect dialog opens; without one, the result is null.
   */
  public static java.sql.Connection testConnection(java.awt.Component coPanel, 
                                                   JboApplication theApp,
                                                   String connectString, 
                                                   String userName, 
                                                   String password, 
                                                   String connectType,
                                                   boolean bPrompted) { 
    java.sql.Connection conn = null;

    if (connectString != null && connectString.length() > 0) {
      if (bPrompted) { 
        DtuPasswordDialog dlg 
               = DtuUtil.promptForPassword(coPanel, userName, password);
        if (dlg == null) {
           return null;
        }
        password = dlg.getPassword();
        userName = dlg.getUserName();
      }

      // With neither a name nor a descriptor, the thread logs in only when connectType is "JDBC";
      // any other type gives null.
      KPKLoginThread dlgThread 
                    = new KPKLoginThread(coPanel, connectString, 
                                             userName, password, connectType);
      String msg = Res.format(Res.CONNECTIONWAIT, new Object[] {connectString});
      dlgThread.runWithWaitDialog(coPanel, Res.getString(Res.CONNECTIONTESTWAIT), 
                                  msg, true, true);
      conn = dlgThread.getConnection();
    }
    else if (theApp != null) {
      conn = getNewConnection(coPanel, theApp, null);
    }
    return conn;
  }

  
  /**
   * Treats s as a connection name. If a descriptor exists under that name, it logs in with it;
   * otherwise it retries with the application's stored connection details.
   */
  public static java.sql.Connection testConnection(java.awt.Component coPanel,
                                                   JboApplication theApp,
                                                   String s,
                                                   String msg) {
    try {
      String connectString = s;
      String userName = null;
      String password = null;
      boolean bPrompted = false;

      if (connectString != null && connectString.length() > 0) {
        ConnectionDescriptor cd = JboConnection.getConnectionDescriptor(connectString);
        if (cd != null) {
            userName = cd.getUsername();
            password = cd.getPassword();
            bPrompted = !cd.isDeployPassword();

            // Also prompts when the descriptor lacks a user name or password, not only when the
            // password is not deployed.
            if (bPrompted || password == null || userName == null) {
              DtuPasswordDialog dlg 
                     = DtuUtil.promptForPassword(coPanel, userName, password);
              if (dlg == null) {
                return null;
              }
              userName = dlg.getUserName();
              password = dlg.getPassword();
            }
            // connectString is passed as the connection name, so the thread looks the descriptor
            // up again by that name.
            KPKLoginThread dlgThread 
                      = new KPKLoginThread(coPanel, connectString, 
                                           getDescriptorURL(cd), 
                                           userName, password, cd.getConnectionType());
            Object[] args = {connectString};
            dlgThread.runWithWaitDialog(coPanel, Res.getString(Res.CONNECTIONTESTWAIT), 
                                        Res.format(Res.CONNECTIONWAIT, args),
                                        true, true);
            return dlgThread.getConnection();
        }
        else {
          // No descriptor exists under that name, so the application's own connection is used,
          // with the type forced to JDBC.
          JboConnection appConn = theApp.getConnection();
          return testConnection(coPanel, theApp,
                                          appConn.getConnectName(), appConn.getUserName(),
                                          appConn.getPassword(),
                                          "JDBC", appConn.isPrompted());
        }
      }

      // Reached only with a null or empty connect string; an application lets the user pick a
      // connection in the dialog.
      if (theApp != null) {
        String connErrorMessage = null;
        if (connectString != null && connectString.length() > 0) {
          Object[] args = {connectString};
          connErrorMessage = Res.format(Res.RECONNECTERROR, args);
        }
        return getNewConnection(coPanel, theApp, connErrorMessage);
      }
    }
    catch(Exception e1) {
      // Any exception, including one from the fallback to the application's connection, is shown
      // as a failure and yields null.
      DtuUtil.errorMessageDialog(SysIde.getIdeFrame(), Res.getString(Res.UNABLE_TO_CONNECT_), e1);
      return null;
    }

    // With no connect string and no application, a generic failure message is shown.
    DtuUtil.errorMessageDialog(SysIde.getIdeFrame(),
                               Res.getString(Res.UNABLE_TO_CONNECT_), null);
    return null;
  }

  /**
   * Shows a standalone KPKConnectPanel seeded with the application's connection. The title carries
   * the given failure text, or the default prompt when that text is null.
   */
  public static java.sql.Connection getNewConnection(java.awt.Component coPanel, 
                                                     JboApplication theApp,
                                                     String loginFailMessage) { 
    DtuWizardPanelDialog dlg = new DtuWizardPanelDialog(SysIde.getIdeFrame(), 
                                                     null, null, true, false);
    KPKConnectPanel p = new KPKConnectPanel(dlg);
    p.setConnection(theApp.getConnection());

    if (loginFailMessage == null) {
       loginFailMessage = Res.getString(Res.PLEASECONNECT);
    }
    dlg.setWizardPanel(p);
    dlg.setTitle(loginFailMessage);

    java.sql.Connection conn = null;
    boolean r;
    // A sub-dialog is used when another DtuDialog is already visible; otherwise a top-level dialog
    // is shown.
    if (DtuDialog.getActiveDialog() != null &&
       DtuDialog.getActiveDialog().isVisible()) {
      r = dlg.showSubDialog();
    }
    else {
      r = dlg.showDialog();
    }
    
    // On confirmation the application is saved before its connection is asked for a live
    // java.sql.Connection. A cancelled dialog returns null.
    if (r) {
      DtuUtil.saveObject(coPanel, theApp, false, false, false);
      conn = theApp.getConnection().getConnection();
    }
    return conn;
  }

}

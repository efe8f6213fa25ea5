/*
 * Performs one database login while a wait dialog is shown, leaving the outcome in conn and
 * connectionWrapper for the caller to read afterwards. The constructor used decides the route
 * taken by run. A connection name goes through the connection manager by name, a descriptor goes
 * through it directly, and neither means a direct driver login, made only for the JDBC type.
 * Failures are shown in an error dialog rather than thrown, and the finally block removes the wait
 * dialog on every exit path.
 */
package oracle.jbo.dt.kava.ui.pkg;

import java.awt.Component;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jbo.dt.objects.JboConnection;
import oracle.jbo.dt.ui.main.dlg.DtuLongOpThread;
import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionManager;
import oracle.jdeveloper.cm.ConnectionWrapper;
import oracle.jdeveloper.cm.JdbcConnectionWrapper;

  class KPKLoginThread extends DtuLongOpThread {
 
    protected ConnectionDescriptor cd;
    protected Component coPanel;
    protected String connectName;
    /**
     * connectText is the URL handed to DriverManager; loginText and passwordText are the user name
     * and password.
     */
    protected String connectText;
    protected String loginText;
    protected String passwordText;
    /**
     * Set either by getJdbcConnection or from a JDBC wrapper. run clears it first, so a thread
     * that is run again does not report an earlier result.
     */
    protected java.sql.Connection conn;
    protected String connectType;
    protected ConnectionWrapper connectionWrapper;
  
    private void initFields() {
      cd = null;
      connectName = null;
      conn = null;
      connectType = "JDBC";
      connectionWrapper = null;
    }
  
    /**
     * No name and no descriptor: run takes the direct driver route, but only for the "JDBC" type.
     */
    public KPKLoginThread(Component coPanel, 
                        String connectText, String loginText, 
                        String passwordText, String connectType) { 
       initFields();
       this.coPanel = coPanel;
       this.connectText = connectText;
       this.loginText = loginText;
       this.passwordText = passwordText;
       this.connectType = connectType;
    }
  
    public KPKLoginThread(Component coPanel, String connectName,
                        String connectText, String loginText, 
                        String passwordText, String connectType) { 
       initFields();
       this.coPanel = coPanel;
       this.connectName = connectName;
       this.connectText = connectText;
       this.loginText = loginText;
       this.passwordText = passwordText;
       this.connectType = connectType;
    }
  
   /**
    * Takes the URL and credentials from the descriptor, so run uses the descriptor route.
    */
   public KPKLoginThread(Component coPanel, ConnectionDescriptor cd) { 
       initFields();
       this.coPanel = coPanel;
       this.cd = cd;
       this.connectText = KPKLoginPanel.getDescriptorURL(cd);
       this.loginText = cd.getUsername();
       this.passwordText = cd.getPassword();
       this.connectType = cd.getConnectionType();
    }
  
    public void run() {
      Exception excp = null;
      conn = null;
      connectionWrapper = null;
      try {
        ConnectionManager cm = JboConnection.getConnectionManager();
        if (connectName != null) {
          ConnectionDescriptor c = JboConnection.getConnectionDescriptor(connectName);
          // A stored type that differs from the requested one bypasses the manager and logs in
          // directly with the given URL and credentials; for example, a request for JDBC against a
          // stored ORACLE_JSERVER descriptor.
          if (!c.getConnectionType().equals(connectType)) {
            conn = getJdbcConnection(connectText, loginText, passwordText);
            return;
          }
          connectionWrapper = cm.getConnection(connectName);
        }
        else if (cd != null) {
          connectionWrapper = cm.getConnection(cd);
        }
        else if (connectType.equals("JDBC")) {
          conn = getJdbcConnection(connectText, loginText, passwordText);
          return;
        }
  
        // JDBC Connections get extra treatment.  We need to check the password, then
        // get the connection.
        if (connectionWrapper != null && connectionWrapper instanceof JdbcConnectionWrapper) {
          ConnectionDescriptor desc = connectionWrapper.getDescriptor();
          // A non-empty password that differs from the stored one starts a fresh driver login with
          // the typed credentials. An empty or matching password reuses the wrapper's connection.
          if (passwordText != null && passwordText.length() > 0 &&
              !passwordText.equals(desc.getPassword())) {
            conn = getJdbcConnection(connectText, loginText, passwordText);
          }
          else {
            conn = ((JdbcConnectionWrapper)connectionWrapper).getJdbcConnection();
          }
        }
      }
      catch (SQLException sqlexcp){
        excp = sqlexcp;
        errorMessageDialog(coPanel, Res.getString(Res.CONNECTERRORXX), excp);
      }
      catch (ClassNotFoundException e) {
        excp = e;
        errorMessageDialog(coPanel, Res.getString(Res.JDBCDRIVERERRORXX), excp);
      }
      catch(Exception e) {
        excp = e;
        errorMessageDialog(coPanel, Res.getString(Res.CONNECTERRORXX), excp);
      }
      finally {
        // Runs on every path, including the early returns. The generic failure message appears
        // only when nothing was obtained, no exception was already reported, and the inherited
        // bApply flag is set.
        removeWaitDialog();
        if (connectionWrapper == null && conn == null && excp == null 
           && bApply) {
          errorMessageDialog(coPanel, 
                             Res.getString(Res.UNABLE_TO_CONNECT_), 
                             null);
        }
      }
    }
  
    protected java.sql.Connection getJdbcConnection(String connectText, String userName,
                                                         String password) 
                             throws Exception {
      // Loading the driver class registers it with DriverManager; this route uses the Oracle
      // driver whatever connectType was given.
      Class.forName("oracle.jdbc.driver.OracleDriver");
      // Also stores the result in the field, so callers reading getConnection see it even though
      // run ignores the return value.
      conn = DriverManager.getConnection(connectText, userName, password);
      return conn;
    }
  
    public java.sql.Connection getConnection() {
      return conn;
    }
  
    public ConnectionWrapper getConnectionWrapper() {
      return connectionWrapper;
    }
  
    protected void errorMessageDialog(Component coPanel, String msg, Exception e) {
      super.errorMessageDialog(coPanel, msg, e); 
    }
  }

/*
 * Hosts one test form panel in a JFrame and forwards the log, initialisation and run steps to it
 * when it is a GuavaForm. The panel comes from a class name by reflection, from a form definition
 * built against an application module, or from an existing form binding. Callers set the test
 * case, then call jbInit to lay out and size the frame, then call runForm.
 */
package oracle.jbo.guava;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

import oracle.jbo.ApplicationModule;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.binding.JUFormDef;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class GuavaFrame extends JFrame {
  public GuavaLog   mTestCase = null;
  public JPanel     mForm = null;
  public BorderLayout mBorderLayout = new BorderLayout();

  public GuavaFrame() throws Exception
  {
    super();
  }

  public GuavaFrame( String className ) throws Exception {
    // The class needs a public no-argument constructor; a GuavaForm created this way then gets a
    // fresh binding of its own.
    mForm = (JPanel)Class.forName( className ).newInstance();   
    if( mForm instanceof GuavaForm )
      ((GuavaForm)mForm).createFormBinding();    
  }

  public GuavaFrame(JUFormDef fdef, ApplicationModule am) throws Exception {
    JUFormBinding form = (JUFormBinding)fdef.createBindingContainer(am);
    mForm = (JPanel)form.getPanel();
    if( mForm instanceof GuavaForm )
      ((GuavaForm)mForm).setFormBinding( (JUPanelBinding)form );
  }

  public GuavaFrame(JUFormBinding form) {
    mForm = (JPanel)form.getPanel();
    if( mForm instanceof GuavaForm )
      ((GuavaForm)mForm).setFormBinding( (JUPanelBinding)form );
  }

  public void setTestCase( GuavaLog tc ) {
    mTestCase = tc;
    if( mForm instanceof GuavaForm )
       ((GuavaForm)mForm).setTestCase( tc );
  }
  
  public void setForm(GuavaForm f) { mForm = f; }
 
  public void jbInit() throws Exception {
    getContentPane().setLayout(mBorderLayout);
    getContentPane().add(mForm, BorderLayout.CENTER);
    
    if( mForm instanceof GuavaForm )
      ((GuavaForm)mForm).jbInit();
        
    int w = mForm.getWidth();
    int h = mForm.getHeight();
    
    // A panel that has not been laid out reports zero size, so 500 is used for any non-positive
    // dimension.
    if( w <= 0 ) w = 500;
    if( h <= 0 ) h = 500;
    
    setSize( new Dimension(w, h) ); 
  }

  public void runForm() throws Exception {
    if( mTestCase instanceof GuavaCliBase ) {
      GuavaCliBase tc = (GuavaCliBase)mTestCase;
      // When the test case asks to skip running, the binding's executeIfNeeded still runs, so data
      // is loaded without running the form.
      if( tc.mSkipRunForm ) {
        if( mForm instanceof GuavaForm ) {
          GuavaForm gform = (GuavaForm)mForm;
          gform.getFormBinding().executeIfNeeded();
        }
        return;
      }
    }
    if( mForm instanceof GuavaForm ) 
      ((GuavaForm)mForm).runForm();
  }
  
}

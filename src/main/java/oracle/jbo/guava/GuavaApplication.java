/*
 * Adapts JUApplication for test runs by casting the constructor's user data to GuavaCliBase and
 * keeping it, so pause() forwards to that test; running a form does nothing.
 */
package oracle.jbo.guava;

import java.util.Hashtable;

import oracle.jbo.uicli.binding.JUApplication;
import oracle.jbo.uicli.binding.JUFormBinding;

public class GuavaApplication extends JUApplication
{
    
    public GuavaApplication(Hashtable env, String name, Object userData)
    {
        super(env,name,userData);
        mTestCase = (GuavaCliBase) getUserData();
    }
    
    public void runFormForApp(JUFormBinding jubind) throws Exception
    {
    }
    
    public void pause() {
        mTestCase.pause();
    }
    
    public GuavaCliBase mTestCase;
    
}

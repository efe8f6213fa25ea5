package oracle.jbo.kava;

import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.ApplicationPoolImpl;

/**
 An AM pool implementation designed for use in a kava test
 environment.
*/
public class KavaAMPool extends ApplicationPoolImpl
{
    public KavaCliBase cli;

    private void initFields()
    {
        cli = null;
    }
    public KavaAMPool(KavaCliBase cli)
    {
        super();
        initFields();
        this.cli = cli;
    }

    /**
     * Implemented by ApplicationPoolImpl subclass to create real AM.
     */
    public synchronized ApplicationModule createNewInstance()
        throws Exception
    {
        // Connect the session held by cli (KavaCliBase) and return it
        String amImplClass = this.getApplicationModuleClass();                                
        // Each new instance is whatever cli.session holds after this connect, so every instance
        // from this pool comes from the one cli.
        cli.connectToJBOSession(amImplClass);
        return cli.session;
    }
}

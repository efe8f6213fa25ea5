/*
 * Keeps one SessionContext per thread in a ThreadLocal: setCurrentSession stores the calling
 * thread's context and getCurrentSession returns it.
 */
package oracle.jbo.kava;

import oracle.jbo.SessionContext;
import oracle.jbo.SessionContextManager;

public class KavaSessionContextManager implements SessionContextManager
{
    private ThreadLocal contexts;

    private void initFields( )
    {
        contexts = new SessionContexts();
    }

    public SessionContext getCurrentSession()
    {
        return ((SessionContext)contexts.get());
    }

    public void setCurrentSession(SessionContext context)
    {
        contexts.set(context);
    }

    public KavaSessionContextManager()
    {
        initFields();
    }

    static class SessionContexts extends ThreadLocal
    {
        protected Object initialValue()
        {
            // A thread that reads before setting gets its own fresh anonymous context whose
            // getType returns 4.
            return new SessionContext()
            {
                public int getType()
                {
                    return 4;
                }
            };
        }
    }


}

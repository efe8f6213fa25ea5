package oracle.jbo.kava.clients;

import oracle.jbo.kava.ClientManager;
import oracle.jbo.kava.KavaClientThread;

/**
 * A multi-threaded test client: two client threads run with the same arguments, each writing its
 * rows to its own file, which the manager's output file collects.
 */
public class DeptClients extends ClientManager
{
    public static void main(String[] args)
    {
        // Both threads get the same args array, and both are added before procArgv runs.
        DeptClients manager = new DeptClients();
        manager.addThread("Client1", new KavaClientThread(args));
        manager.addThread("Client2", new KavaClientThread(args));
        manager.procArgv(args);
    }
}

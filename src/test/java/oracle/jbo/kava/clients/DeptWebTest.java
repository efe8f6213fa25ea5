package oracle.jbo.kava.clients;

import oracle.jbo.kava.WebTestBase;

/**
 * A web test client: requests the pages of its script, the class path resource
 * oracle/jbo/kava/clients/DeptWebTest.xml.
 */
public class DeptWebTest extends WebTestBase
{
    public static void main(String[] args)
    {
        // All behavior is inherited; the script resource decides which pages are requested.
        new DeptWebTest().procArgv(args);
    }
}

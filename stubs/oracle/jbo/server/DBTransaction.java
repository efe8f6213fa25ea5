/*
 * Stand-in for BC4J's oracle.jbo.server.DBTransaction (Oracle product, not available here).
 */
package oracle.jbo.server;

import oracle.jbo.Transaction;

/**
 * Empty in this stub; BC4J's DBTransaction declares members such as createPreparedStatement.
 */
public interface DBTransaction extends Transaction
{
}

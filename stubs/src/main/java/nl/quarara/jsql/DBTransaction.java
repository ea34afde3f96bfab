// Stand-in for the maker's nl.quarara.jsql.DBTransaction (not available): a database transaction of the
// current thread (see DBPersistenceManager.getNewTransaction).
package nl.quarara.jsql;

public interface DBTransaction
{
	void begin() throws Exception;

	void commit() throws Exception;

	void rollback() throws Exception;
}

// Stand-in for the maker's nl.quarara.jsql.DBTransactionListener (not available): an object that took part
// in an AtomicDBTransaction and hears how it ended.
package nl.quarara.jsql;

public interface DBTransactionListener
{
	void commit() throws Exception;

	/** Restores the state of the start of the transaction; with includeBOFields also the field values. */
	void rollback(boolean includeBOFields) throws Exception;
}

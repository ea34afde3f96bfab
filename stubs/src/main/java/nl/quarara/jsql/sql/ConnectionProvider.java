// Stand-in for the maker's nl.quarara.jsql.sql.ConnectionProvider (not available): hands out connections to
// an application's database, with its SQL dialect (DBMapping), names (ORMapping) and table prefix. The two
// providers are DBConnectionPool and, inside a transaction, nl.quarara.jsql.AtomicDBTransaction.
package nl.quarara.jsql.sql;

public interface ConnectionProvider
{
	DBConnection getConnection() throws Exception;

	/** Gives back a connection got from getConnection. */
	void returnConnection(DBConnection connection);

	DBMapping getDBMapping();

	ORMapping getORMapping();

	/** Put before every table name: the schema and a dot, or nothing. */
	String getPrefix();
}

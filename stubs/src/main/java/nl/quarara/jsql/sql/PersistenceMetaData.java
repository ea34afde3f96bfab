// Stand-in for the maker's nl.quarara.jsql.sql.PersistenceMetaData (not available): where a kind of business
// object is stored.
package nl.quarara.jsql.sql;

public interface PersistenceMetaData
{
	/** Column of a business object field (e.g. "UserId"), as the provider's OR mapping names it. */
	String getFieldName(String name, ConnectionProvider provider);

	/** Table name, without the provider's prefix. */
	String getTableName(ConnectionProvider provider);

	boolean isPersistable(Object object);
}

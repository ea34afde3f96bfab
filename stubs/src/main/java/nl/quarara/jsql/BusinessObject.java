// Stand-in for the maker's nl.quarara.jsql.BusinessObject (not available): what every persistent object of
// the generated layer (emap.db.*) offers.
package nl.quarara.jsql;

import nl.quarara.jsql.sql.PersistenceMetaData;

public interface BusinessObject
{
	/** Removes the row of this object. */
	void delete() throws Exception;

	/** To be called before a field changes: keeps the stored values for the optimistic update. */
	void preSet() throws Exception;

	/** Stores a new object now, unless its storage is deferred to the transaction. */
	void assureStorage() throws Exception;

	Object getPrimaryKey() throws Exception;

	/** Reloads the fields from the row, after saving pending changes. */
	void refreshData() throws Exception;

	PersistenceMetaData getPersistenceMetaData();

	int getDBId();

	DBData getDBData();
}

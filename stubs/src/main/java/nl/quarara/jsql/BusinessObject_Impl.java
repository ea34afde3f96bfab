// Stand-in for the maker's nl.quarara.jsql.BusinessObject_Impl (not available): the ORM's side of a
// generated *_Impl class.
package nl.quarara.jsql;

import java.sql.ResultSet;

public interface BusinessObject_Impl extends BusinessObject
{
	/** Inserts a new object or updates a changed one. */
	void save() throws Exception;

	boolean isDeleted();

	/** Fills the fields from the current row. */
	void loadData(ResultSet rs) throws Exception;

	Object addCachedRelationObject(String relation, Object object);

	void clearCachedRelation(String relation);
}

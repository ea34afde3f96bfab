// Stand-in for the maker's nl.quarara.jsql.Query (not available): a query on business objects, handed to
// the getCollection/getFirstObject/... methods of the generated managers (see impl.QueryImplementation).
package nl.quarara.jsql;

public interface Query
{
	/** 0 means no limit. */
	int getMaxObjects();

	void setMaxObjects(int maxObjects);
}

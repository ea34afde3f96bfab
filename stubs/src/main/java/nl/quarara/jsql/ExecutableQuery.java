// Stand-in for the maker's nl.quarara.jsql.ExecutableQuery (not available): a query that knows the kind of
// business object it reads and can run itself.
package nl.quarara.jsql;

public interface ExecutableQuery extends Query, nl.quarara.vegas.ExecutableQuery
{
	/** A hint that the results may be served from the cache; the results come from the cache where it holds them anyway. */
	void setCacheable(boolean cacheable);
}

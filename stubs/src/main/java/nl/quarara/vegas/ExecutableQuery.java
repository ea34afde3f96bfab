// Stand-in for the maker's nl.quarara.vegas.ExecutableQuery (not available): a query that knows its
// manager and can run itself (see nl.quarara.jsql.impl.QueryImplementation).
package nl.quarara.vegas;

import java.util.Collection;
import java.util.Map;

public interface ExecutableQuery
{
	/** Filter in the object query language: Java field names, e.g. "userId = 'x'"; may hold ?name parameters. */
	void setFilter(String filter);

	/** Comma separated Java field names, each optionally followed by ASC or DESC. */
	void setOrdering(String ordering);

	/** Values of the ?name parameters of the filter, by name. */
	void setParameters(Map parameters);

	void setMaxObjects(int maxObjects);

	Collection getCollection() throws Exception;
}

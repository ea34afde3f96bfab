// Stand-in for the maker's nl.quarara.jsql.QueryFactory (not available): makes the queries of the object
// query language (see impl.QueryImplementation and FreeQuery).
package nl.quarara.jsql;

import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.BusinessObjectManager;

public class QueryFactory
{
	public static Query create()
	{
		return new QueryImplementation(null, null);
	}

	public static Query create(String filter)
	{
		return new QueryImplementation(filter, null);
	}

	/** ordering: Java field names separated by commas, e.g. "mappingId,levelId,fieldId". */
	public static Query create(String filter, String ordering)
	{
		return new QueryImplementation(filter, ordering);
	}

	public static ExecutableQuery create(Class boClass)
	{
		return new QueryImplementation(boClass, null, null);
	}

	public static ExecutableQuery create(Class boClass, String filter, String ordering)
	{
		return new QueryImplementation(boClass, filter, ordering);
	}

	public static ExecutableQuery create(BusinessObjectManager manager)
	{
		return new QueryImplementation(manager, null, null, 0);
	}

	public static Query create(BusinessObjectManager manager, String filter, String ordering, int maxObjects)
	{
		return new QueryImplementation(manager, filter, ordering, maxObjects);
	}

	/** A whole statement in the object query language on the table of the given business object interface. */
	public static FreeQuery createFreeQuery(Class boClass, String statement)
	{
		return new FreeQuery(boClass, statement);
	}
}

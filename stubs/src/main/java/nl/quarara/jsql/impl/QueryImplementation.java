// Stand-in for the maker's nl.quarara.jsql.impl.QueryImplementation (not available): a query on one kind of
// business object: a filter and an ordering in the object query language (see sql.QueryTranslator), an
// optional relation filter set by an owner for its related objects, parameters and a maximum number of
// objects. The generated managers run it through execute.
package nl.quarara.jsql.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.sql.BusinessObjectManager;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.jsql.sql.QueryTranslator;

public class QueryImplementation implements ExecutableQuery
{
	private Class boClass;

	private BusinessObjectManager manager;

	private String filter;

	private String ordering;

	private String relationFilter;

	private final Map parameters = new HashMap();

	private int maxObjects;

	public QueryImplementation(String filter, String ordering)
	{
		this.filter = filter;
		this.ordering = ordering;
	}

	/** A query that can run itself on the manager of the given business object interface (its *ManagerFactory). */
	public QueryImplementation(Class boClass, String filter, String ordering)
	{
		this(filter, ordering);
		this.boClass = boClass;
	}

	public QueryImplementation(BusinessObjectManager manager, String filter, String ordering, int maxObjects)
	{
		this(filter, ordering);
		this.manager = manager;
		this.maxObjects = maxObjects;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	public void setOrdering(String ordering)
	{
		this.ordering = ordering;
	}

	/** A filter that is added to the query's own, e.g. "actionId = ?actionId" for the mappings of an action. */
	public void setRelationFilter(String relationFilter)
	{
		this.relationFilter = relationFilter;
	}

	public void setParameter(String name, Object value)
	{
		parameters.put(name, value);
	}

	public void setParameters(Map parameters)
	{
		if (parameters != null)
			this.parameters.putAll(parameters);
	}

	public int getMaxObjects()
	{
		return maxObjects;
	}

	public void setMaxObjects(int maxObjects)
	{
		this.maxObjects = maxObjects;
	}

	/** The objects come from the cache where it holds them, whether or not the query is cacheable. */
	public void setCacheable(boolean cacheable)
	{
	}

	public Collection getCollection() throws Exception
	{
		if (manager == null)
		{
			if (boClass == null)
				throw new IllegalStateException("The query does not know its kind of business object");
			manager = getManager(boClass);
		}
		return (Collection) execute(manager, BusinessObjectManager.COLLECTION);
	}

	/** The manager of a business object interface, e.g. nl.quarara.emap.db.User: UserManagerFactory.getInstance(). */
	public static BusinessObjectManager getManager(Class boClass) throws Exception
	{
		return (BusinessObjectManager) Class.forName(boClass.getName() + "ManagerFactory").getMethod("getInstance").invoke(null);
	}

	/** Runs the query on the manager's table; shape is one of BusinessObjectManager's result shapes. */
	public Object execute(BusinessObjectManager manager, short shape) throws Exception
	{
		PersistenceMetaData pmd = manager.getPersistenceMetaData();
		ConnectionProvider provider = manager.getConnectionProvider();
		List<Object> values = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(provider.getPrefix()).append(pmd.getTableName(provider));
		String where = null;
		for (String condition : new String[] {relationFilter, filter})
		{
			if (condition != null && condition.trim().length() > 0)
			{
				condition = "(" + QueryTranslator.translate(condition, pmd, provider, parameters, values) + ")";
				where = (where == null) ? condition : where + " AND " + condition;
			}
		}
		if (where != null)
			sql.append(" WHERE ").append(where);
		if (ordering != null && ordering.trim().length() > 0)
			sql.append(" ORDER BY ").append(QueryTranslator.translate(ordering, pmd, provider, parameters, values));

		DBConnection dbc = provider.getConnection();
		try
		{
			PreparedStatement ps = dbc.getConnection().prepareStatement(provider.getDBMapping().convertSQLStatement(sql.toString()));
			try
			{
				ps.setMaxRows(Math.max(maxObjects, 0));
				for (int i = 0; i < values.size(); i++)
					ps.setObject(i + 1, values.get(i));
				ResultSet rs = ps.executeQuery();
				return manager.read(rs, shape);
			}
			finally
			{
				ps.close();
			}
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}
}

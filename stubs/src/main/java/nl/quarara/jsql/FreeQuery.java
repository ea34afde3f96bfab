// Stand-in for the maker's nl.quarara.jsql.FreeQuery (not available): a whole statement in the object query
// language (e.g. "SELECT MAX( id ) FROM ActionData"), translated to SQL on the table of one kind of
// business object (see sql.QueryTranslator).
package nl.quarara.jsql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.BusinessObjectManager;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.QueryTranslator;

public class FreeQuery
{
	private final Class boClass;

	private final String statement;

	FreeQuery(Class boClass, String statement)
	{
		this.boClass = boClass;
		this.statement = statement;
	}

	/** The rows of the statement, each as its column values. */
	public Object[][] getResultArray() throws Exception
	{
		return (Object[][]) run(translate(), false);
	}

	/**
	 * The business objects of the rows the statement selects. An object needs all its columns, so the
	 * statement's select list is read as "*".
	 */
	public Collection getCollection() throws Exception
	{
		String sql = translate();
		int from = sql.toUpperCase().indexOf(" FROM ");
		if (!sql.trim().toUpperCase().startsWith("SELECT") || from < 0)
			throw new IllegalArgumentException("Not a SELECT ... FROM statement: " + statement);
		return (Collection) run("SELECT *" + sql.substring(from), true);
	}

	private String translate() throws Exception
	{
		BusinessObjectManager manager = QueryImplementation.getManager(boClass);
		return QueryTranslator.translateObjectQuery(statement, manager.getPersistenceMetaData(), manager.getConnectionProvider());
	}

	/** Runs the SQL; gives the rows as business objects or as arrays of values. */
	private Object run(String sql, boolean objects) throws Exception
	{
		BusinessObjectManager manager = QueryImplementation.getManager(boClass);
		ConnectionProvider provider = manager.getConnectionProvider();
		DBConnection dbc = provider.getConnection();
		try
		{
			PreparedStatement ps = dbc.getConnection().prepareStatement(provider.getDBMapping().convertSQLStatement(sql));
			try
			{
				ResultSet rs = ps.executeQuery();
				if (objects)
					return manager.read(rs, BusinessObjectManager.COLLECTION);
				int columns = rs.getMetaData().getColumnCount();
				List<Object[]> rows = new ArrayList<Object[]>();
				while (rs.next())
				{
					Object[] row = new Object[columns];
					for (int i = 0; i < columns; i++)
						row[i] = rs.getObject(i + 1);
					rows.add(row);
				}
				return rows.toArray(new Object[rows.size()][]);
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

// Stand-in for the maker's nl.quarara.jsql.sql.DBManager (not available): sets up an application's database
// when its connection pool is first made (see DBConnectionPool.getPool). Unless the subclass skips the
// conversion for the stored data version, it creates the missing tables of its metadata (setting
// <app>_auto_create_tables) with their constraints and indexes, adds missing columns to existing tables
// (<app>_auto_add_columns), and then stores the new data version.
package nl.quarara.jsql.sql;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.quarara.jsql.DBConfigProperties;

public abstract class DBManager
{
	private static final String DATA_VERSION = "DATAVERSION";

	private DBConnectionPool pool;

	public abstract PersistenceMetaData[] getPersistenceMetaDataArray();

	/** True when the database needs no conversion; may throw to refuse the database. */
	protected abstract boolean skipConversion(DBConnectionPool pool) throws Exception;

	/** The data version stored after a conversion. */
	protected abstract String getNewDataBaseVersion();

	protected abstract void postConvert(DBConnectionPool pool) throws Exception;

	/** Called last, also when the set-up failed. */
	protected abstract void finalize(DBConnectionPool pool) throws Exception;

	public void initialize(DBConnectionPool pool) throws Exception
	{
		this.pool = pool;
		try
		{
			if (!skipConversion(pool))
			{
				convert();
				postConvert(pool);
				setCurrentDataBaseVersion(getNewDataBaseVersion());
			}
		}
		finally
		{
			finalize(pool);
		}
	}

	/** The stored data version; null for a database without one. */
	protected String getCurrentDataBaseVersion() throws Exception
	{
		DBObjectIDGenerator ids = DBObjectIDGenerator.getInstance();
		DBConnection dbc = pool.getConnection();
		try
		{
			if (!tableExists(dbc, ids.getTableName(pool)))
				return null;
			PreparedStatement ps = dbc.getConnection().prepareStatement("SELECT " + ids.getFieldName("Value", pool) + " FROM " + pool.getPrefix()
					+ ids.getTableName(pool) + " WHERE " + ids.getFieldName("Name", pool) + " = ?");
			try
			{
				ps.setString(1, DATA_VERSION);
				ResultSet rs = ps.executeQuery();
				return rs.next() ? rs.getString(1) : null;
			}
			finally
			{
				ps.close();
			}
		}
		finally
		{
			pool.returnConnection(dbc);
		}
	}

	private void setCurrentDataBaseVersion(String version) throws Exception
	{
		DBObjectIDGenerator ids = DBObjectIDGenerator.getInstance();
		String table = pool.getPrefix() + ids.getTableName(pool);
		DBConnection dbc = pool.getConnection();
		try
		{
			PreparedStatement ps = dbc.getConnection().prepareStatement("UPDATE " + table + " SET " + ids.getFieldName("Value", pool) + " = ? WHERE "
					+ ids.getFieldName("Name", pool) + " = ?");
			try
			{
				ps.setString(1, version);
				ps.setString(2, DATA_VERSION);
				if (ps.executeUpdate() > 0)
					return;
			}
			finally
			{
				ps.close();
			}
			ps = dbc.getConnection().prepareStatement("INSERT INTO " + table + " (" + ids.getFieldName("Name", pool) + ", " + ids.getFieldName("Value", pool)
					+ ") VALUES (?, ?)");
			try
			{
				ps.setString(1, DATA_VERSION);
				ps.setString(2, version);
				ps.executeUpdate();
			}
			finally
			{
				ps.close();
			}
		}
		finally
		{
			pool.returnConnection(dbc);
		}
	}

	private void convert() throws Exception
	{
		DBConfigProperties config = DBConfigProperties.getInstance();
		boolean createTables = config.getAutoCreateTables(pool.getApplication());
		boolean addColumns = config.getAutoAddColumns(pool.getApplication());
		String prefix = pool.getPrefix();
		DBConnection dbc = pool.getConnection();
		try
		{
			DBObjectIDGenerator ids = DBObjectIDGenerator.getInstance();
			if (!tableExists(dbc, ids.getTableName(pool)))
				dbc.executeUpdate(ids.getTableDefinition(pool));

			List<ExtendedPersistenceMetaData> created = new ArrayList<ExtendedPersistenceMetaData>();
			for (PersistenceMetaData metaData : getPersistenceMetaDataArray())
			{
				if (!(metaData instanceof ExtendedPersistenceMetaData) || !((ExtendedPersistenceMetaData) metaData).definesTable())
					continue;
				ExtendedPersistenceMetaData pmd = (ExtendedPersistenceMetaData) metaData;
				String table = pmd.getTableName(pool);
				if (!tableExists(dbc, table))
				{
					if (createTables)
					{
						dbc.executeUpdate(pmd.getTableDefinition(pool));
						created.add(pmd);
					}
				}
				else if (addColumns)
				{
					Set<String> columns = getColumnNames(dbc, table);
					for (String[] column : pmd.getColumnDefinitions(pool))
					{
						if (!columns.contains(column[0].toUpperCase()))
							dbc.executeUpdate("ALTER TABLE " + prefix + table + " ADD COLUMN " + column[0] + " " + column[1] + " DEFAULT " + column[2] + column[3]);
					}
				}
			}
			// primary keys first: the foreign keys refer to them
			for (boolean primaryKeys : new boolean[] {true, false})
			{
				for (ExtendedPersistenceMetaData pmd : created)
				{
					for (Object constraint : pmd.getConstraintDefinitions(pool).values())
					{
						if (((String) constraint).contains(" PRIMARY KEY") == primaryKeys)
							dbc.executeUpdate("ALTER TABLE " + prefix + pmd.getTableName(pool) + " ADD" + constraint);
					}
				}
			}
			for (ExtendedPersistenceMetaData pmd : created)
			{
				for (Object index : pmd.getIndexDefinitions(pool).values())
					dbc.executeUpdate((String) index);
			}
		}
		finally
		{
			pool.returnConnection(dbc);
		}
	}

	private String getSchema()
	{
		String prefix = pool.getPrefix();
		return prefix.length() == 0 ? null : prefix.substring(0, prefix.length() - 1).toUpperCase();
	}

	private boolean tableExists(DBConnection dbc, String table) throws Exception
	{
		DatabaseMetaData metaData = dbc.getConnection().getMetaData();
		ResultSet rs = metaData.getTables(null, getSchema(), table.toUpperCase(), null);
		try
		{
			return rs.next();
		}
		finally
		{
			rs.close();
		}
	}

	private Set<String> getColumnNames(DBConnection dbc, String table) throws Exception
	{
		Set<String> names = new HashSet<String>();
		ResultSet rs = dbc.getConnection().getMetaData().getColumns(null, getSchema(), table.toUpperCase(), null);
		try
		{
			while (rs.next())
				names.add(rs.getString("COLUMN_NAME").toUpperCase());
		}
		finally
		{
			rs.close();
		}
		return names;
	}
}

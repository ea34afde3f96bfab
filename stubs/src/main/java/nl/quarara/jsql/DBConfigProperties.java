// Stand-in for the maker's nl.quarara.jsql.DBConfigProperties (not available): the database settings of each
// application, read from jsql_config.properties on the class path. Every key starts with the application
// name and '_', e.g. emap_db_url.
package nl.quarara.jsql;

import java.io.InputStream;
import java.util.Properties;

public class DBConfigProperties
{
	public static final String FILENAME = "jsql_config.properties";

	private static DBConfigProperties instance;

	private final Properties properties = new Properties();

	private DBConfigProperties() throws Exception
	{
		InputStream in = DBConfigProperties.class.getClassLoader().getResourceAsStream(FILENAME);
		if (in != null)
		{
			try
			{
				properties.load(in);
			}
			finally
			{
				in.close();
			}
		}
	}

	public static synchronized DBConfigProperties getInstance()
	{
		if (instance == null)
		{
			try
			{
				instance = new DBConfigProperties();
			}
			catch (Exception e)
			{
				throw new IllegalStateException(FILENAME + ": " + e.getMessage(), e);
			}
		}
		return instance;
	}

	private String get(String application, String key)
	{
		String value = properties.getProperty(application + "_" + key);
		return value == null ? null : value.trim();
	}

	public String getURL(String application)
	{
		return get(application, "db_url");
	}

	public String getJDBCDriver(String application)
	{
		return get(application, "db_driver");
	}

	/** The schema (library) that holds the tables; empty for the user's default schema. */
	public String getSchema(String application)
	{
		return get(application, "db_schema");
	}

	public String getUser(String application)
	{
		return get(application, "db_user");
	}

	public String getPassword(String application)
	{
		return get(application, "db_password");
	}

	/** Class name of the application's sql.DBManager, run when its database is first opened. */
	public String getDBManager(String application)
	{
		return get(application, "db_manager");
	}

	public boolean getAutoCreateTables(String application)
	{
		return "true".equalsIgnoreCase(get(application, "auto_create_tables"));
	}

	public boolean getAutoAddColumns(String application)
	{
		return "true".equalsIgnoreCase(get(application, "auto_add_columns"));
	}

	public boolean getAutoModifyColumns(String application)
	{
		return "true".equalsIgnoreCase(get(application, "auto_modify_columns"));
	}

	public boolean getAutoDropColumns(String application)
	{
		return "true".equalsIgnoreCase(get(application, "auto_drop_columns"));
	}

	/**
	 * Changes a setting for the running program (key without the application prefix, e.g. "db_url"); the
	 * file is not rewritten. A database opened later uses the new value (see sql.DBConnectionPool.disconnectAllPools).
	 */
	public synchronized void setProperty(String application, String key, String value) throws Exception
	{
		properties.setProperty(application + "_" + key, value);
	}
}

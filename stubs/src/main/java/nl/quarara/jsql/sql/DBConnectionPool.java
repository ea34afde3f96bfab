// Stand-in for the maker's nl.quarara.jsql.sql.DBConnectionPool (not available): the connections to one
// application's database, made with the settings of jsql_config.properties (see nl.quarara.jsql.DBConfigProperties).
// The first time a pool is made, the application's DBManager (setting db_manager) sets the database up.
package nl.quarara.jsql.sql;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.DBPersistenceManager;

public class DBConnectionPool implements ConnectionProvider
{
	private static final Map<String, DBConnectionPool> pools = new HashMap<String, DBConnectionPool>();

	private final String application;

	private final String driver;

	private final String url;

	private final String user;

	private final String password;

	private final String prefix;

	private final DBMapping dbMapping = new DBMapping();

	private final ORMapping orMapping = new ORMapping();

	private final LinkedList<DBConnection> free = new LinkedList<DBConnection>();

	private DBConnectionPool(String application, DBConfigProperties config)
	{
		this.application = application;
		driver = config.getJDBCDriver(application);
		url = config.getURL(application);
		user = config.getUser(application);
		password = config.getPassword(application);
		String schema = config.getSchema(application);
		prefix = (schema == null || schema.length() == 0) ? "" : schema + ".";
	}

	/**
	 * The pool of the application; made on first use, after its DBManager has set the database up. If the
	 * DBManager refuses (e.g. the data are newer than the program), the exception is thrown and no pool is
	 * kept, so every use tries again.
	 */
	public static synchronized DBConnectionPool getPool(String application) throws Exception
	{
		DBConnectionPool pool = pools.get(application);
		if (pool == null)
		{
			DBConfigProperties config = DBConfigProperties.getInstance();
			if (config.getURL(application) == null)
				throw new IllegalStateException("No " + application + "_db_url in " + DBConfigProperties.FILENAME);
			pool = new DBConnectionPool(application, config);
			String manager = config.getDBManager(application);
			if (manager != null && manager.length() > 0)
				((DBManager) Class.forName(manager).getDeclaredConstructor().newInstance()).initialize(pool);
			pools.put(application, pool);
		}
		return pool;
	}

	/** Closes the connections of every pool and forgets the pools, so the settings are read again on next use. */
	public static synchronized void disconnectAllPools()
	{
		for (DBConnectionPool pool : pools.values())
			pool.disconnectAll();
		pools.clear();
		DBPersistenceManager.clearCache();
	}

	public String getApplication()
	{
		return application;
	}

	public synchronized DBConnection getConnection() throws Exception
	{
		while (!free.isEmpty())
		{
			DBConnection connection = free.removeFirst();
			if (connection.isConnected())
				return connection;
			connection.disconnect();
		}
		DBConnection connection = new DBConnection(driver, url, user, password, dbMapping);
		connection.connect();
		return connection;
	}

	public synchronized void returnConnection(DBConnection connection)
	{
		if (connection != null && connection.isConnected() && !free.contains(connection))
			free.addLast(connection);
	}

	/** Closes the connections not in use. */
	public synchronized void disconnectAll()
	{
		for (DBConnection connection : free)
			connection.disconnect();
		free.clear();
	}

	public DBMapping getDBMapping()
	{
		return dbMapping;
	}

	public ORMapping getORMapping()
	{
		return orMapping;
	}

	public String getPrefix()
	{
		return prefix;
	}
}

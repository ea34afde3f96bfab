// Stand-in for the maker's nl.quarara.jsql.DBPersistenceManager (not available): the entry point of the ORM.
// It hands out the connection provider of a database (the pool, or the thread's transaction while one is
// active), the transactions of the current thread and the cache of objects in use.
package nl.quarara.jsql;

import java.sql.Connection;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnectionPool;

public class DBPersistenceManager
{
	private static final Cache cache = new Cache();

	private static final ThreadLocal<AtomicDBTransaction> transaction = new ThreadLocal<AtomicDBTransaction>();

	public static ConnectionProvider getConnectionProvider(DBData dbd) throws Exception
	{
		return getConnectionProvider(dbd.getApplication());
	}

	/** Within an active transaction of this thread on the application's database, the transaction. */
	public static ConnectionProvider getConnectionProvider(String application) throws Exception
	{
		DBConnectionPool pool = DBConnectionPool.getPool(application);
		AtomicDBTransaction current = transaction.get();
		if (current != null && current.isActive() && current.use(pool))
			return current;
		return pool;
	}

	/** The active transaction of this thread, or null. */
	public static DBTransaction getCurrentTransaction()
	{
		AtomicDBTransaction current = transaction.get();
		return (current != null && current.isActive()) ? current : null;
	}

	/** A new transaction of this thread; it takes effect at begin() and ends at commit() or rollback(). */
	public static DBTransaction getNewTransaction()
	{
		AtomicDBTransaction current = new AtomicDBTransaction();
		transaction.set(current);
		return current;
	}

	static void endTransaction(AtomicDBTransaction ended)
	{
		if (transaction.get() == ended)
			transaction.remove();
	}

	public static Cache getCache()
	{
		return cache;
	}

	/** Keeps the object in the cache and returns it. */
	public static Object cache(Object object)
	{
		cache.put(object);
		return object;
	}

	public static void removeFromCache(Object object)
	{
		cache.remove(object);
	}

	/** Forgets every cached object (the databases were closed and may be other ones when opened again). */
	public static void clearCache()
	{
		cache.clear();
	}

	/** No connection life cycle listeners are registered in this program. */
	public static void invokeConnectionLifeCycleListenersPostConnected(Connection connection)
	{
	}

	/** No connection life cycle listeners are registered in this program. */
	public static void invokeConnectionLifeCycleListenersPreDisconnected(Connection connection)
	{
	}
}

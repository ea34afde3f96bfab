// Stand-in for the maker's nl.quarara.jsql.AtomicDBTransaction (not available): a transaction of the current
// thread on one database. While it is active it is the connection provider of that database for this
// thread: all reads and writes go over its one connection, which commits or rolls back at the end; the
// objects that took part hear the outcome (DBTransactionListener).
package nl.quarara.jsql;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.ORMapping;

public class AtomicDBTransaction implements DBTransaction, ConnectionProvider
{
	private boolean active;

	private DBConnectionPool pool;

	private DBConnection connection;

	private final List<DBTransactionListener> listeners = new ArrayList<DBTransactionListener>();

	private final List<BusinessObject_Impl> deferred = new ArrayList<BusinessObject_Impl>();

	AtomicDBTransaction()
	{
	}

	/** Binds the transaction to the pool's database on first use; false for another database. */
	boolean use(DBConnectionPool databasePool)
	{
		if (pool == null)
			pool = databasePool;
		return pool == databasePool;
	}

	public void begin() throws Exception
	{
		active = true;
	}

	public boolean isActive()
	{
		return active;
	}

	public DBConnection getConnection() throws Exception
	{
		if (connection == null)
		{
			connection = pool.getConnection();
			connection.getConnection().setAutoCommit(false);
		}
		return connection;
	}

	/** The connection stays with the transaction until it ends. */
	public void returnConnection(DBConnection dbc)
	{
	}

	public DBConnection getConnectionForUpdate(BusinessObject_Impl object) throws Exception
	{
		return getConnection();
	}

	public void addListener(DBTransactionListener listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** The object is saved at commit. */
	public void setDeferedForUpdate(BusinessObject_Impl object)
	{
		if (!deferred.contains(object))
			deferred.add(object);
	}

	public void commit() throws Exception
	{
		try
		{
			for (BusinessObject_Impl object : deferred)
				object.save();
			if (connection != null)
				connection.getConnection().commit();
		}
		catch (Exception e)
		{
			rollback();
			throw e;
		}
		try
		{
			for (DBTransactionListener listener : listeners)
				listener.commit();
		}
		finally
		{
			end();
		}
	}

	public void rollback() throws Exception
	{
		if (!active)
			return;
		try
		{
			if (connection != null)
				connection.getConnection().rollback();
			for (DBTransactionListener listener : listeners)
				listener.rollback(true);
		}
		finally
		{
			end();
		}
	}

	private void end() throws Exception
	{
		active = false;
		listeners.clear();
		deferred.clear();
		DBPersistenceManager.endTransaction(this);
		if (connection != null)
		{
			DBConnection dbc = connection;
			connection = null;
			dbc.getConnection().setAutoCommit(true);
			pool.returnConnection(dbc);
		}
	}

	public DBMapping getDBMapping()
	{
		return pool.getDBMapping();
	}

	public ORMapping getORMapping()
	{
		return pool.getORMapping();
	}

	public String getPrefix()
	{
		return pool.getPrefix();
	}
}

package nl.quarara.jsql.sql;

import com.ibm.as400.access.AS400JDBCConnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;

/**
 * Wraps one JDBC connection together with a shared plain Statement and a cache of prepared
 * statements, limited in size and keyed by caller-chosen strings. Every SQL text passes through
 * the mapping's convertSQLStatement before it is executed or prepared.
 */
public class DBConnection
{
	// Members
	protected String urlText = new String();

	protected String driver = new String();

	protected String user = new String();

	protected String password = new String();

	protected Connection con = null;

	protected boolean connected = false;

	private HashMap preparedStatementMap = new HashMap();

	private ArrayList preparedStatementList = new ArrayList();

	private DBMapping mapping;

	private Statement stmt;

	private long pooledAt;

	/**
	 * Construct a new Connection.
	 * It does not open the database connection automatically
	 * you need to call the connect() method manually.
	 * 
	 * @param	_driver		fully qualified classname of the driver
	 * @param	_url		the database url which reffers to the database.
	 * @param	_user		the user to make the connection with
	 * @param	_password	the password belonging to _user
	 */
	public DBConnection(String _driver, String _url, String _user, String _password, DBMapping _mapping)
	{
		this.urlText = _url;
		this.driver = _driver;
		this.user = _user;
		this.password = _password;
		this.mapping = _mapping;
	}

	public boolean connect()
	{
		if (connect_DB())
		{
			Log.info("Connected to Database: " + urlText);
			return true;
		}
		else
		{
			Log.error("Failed to connect to Database: " + urlText + ".\n" + "See previous messages!");
			return false;
		}
	}

	/**
	 * A failure here throws a RuntimeException instead of returning false, so connect() only
	 * returns false if this method ever returns false.
	 */
	public boolean connect_DB()
	{
		loadDriver(driver);
		Log.info("Connecting to " + urlText + " ... ");
		try
		{
			// Only a connection to the AS/400 has a server job to ask for.
			con = DriverManager.getConnection(urlText, user, password);
			if (con instanceof AS400JDBCConnection)
				((AS400JDBCConnection) con).getServerJobIdentifier();

			DBPersistenceManager.invokeConnectionLifeCycleListenersPostConnected(con);
			Log.info("Succesful connected to " + con.getMetaData().getDatabaseProductName() + " "
					+ con.getMetaData().getDatabaseProductVersion());
			connected = true;
			return true;
		}
		catch (Exception e)
		{
			Log.info("Cann not connect to " + urlText);
			Log.error(e.getMessage());
			e.printStackTrace();
			connected = false;
			throw new RuntimeException(e.getMessage());
		}
	}

	public void disconnect()
	{
		try
		{
			if ((con != null) && (!con.isClosed()))
			{
				DBPersistenceManager.invokeConnectionLifeCycleListenersPreDisconnected(con);
				con.close();
			}
		}
		catch (Exception e)
		{
			if (Log.debug())
			{
				Log.error(e);
			}
		}
		finally
		{
			reset();
			preparedStatementMap.clear();
			preparedStatementList.clear();
			con = null;
		}
		connected = false;
	}

	public ResultSet executeQuery(String query) throws SQLException
	{
		return executeQuery(query, false);
	}

	/**
	 * Closes and drops the shared Statement, so the next execute creates a fresh one.
	 */
	public void reset()
	{
		if (stmt != null)
		{
			try
			{
				stmt.close();
			}
			catch (Exception e)
			{
			}
			stmt = null;
		}
	}
	
	public ResultSet executeQuery(String sql, boolean silent) throws SQLException
	{
		ResultSet rs = null;
		boolean debug = Log.debug() && !silent;

		String query = mapping.convertSQLStatement(sql);

		if (debug)
		{
			Log.debug("Executing query " + query);
		}
		try
		{
			if (stmt == null)
			{
				stmt = con.createStatement();
			}
			// The Statement is kept open when a ResultSet is returned, because closing it would
			// also close that ResultSet. The next query on this connection reuses the same
			// Statement and so closes the earlier ResultSet.
			if (stmt.execute(query))
			{
				rs = stmt.getResultSet();
				if (rs != null)
				{
					if (debug)
					{
						Log.debug("SQL Executed resultset available");
					}
				}
				else
				{
					reset();
					if (debug)
					{
						Log.debug("SQL Executed no resultset available");
					}
				}
			}
			else
			{
				reset();
				if (debug)
				{
					Log.debug("SQL Executed no resultset available");
				}
			}
		}
		catch (SQLException e)
		{
			if (debug)
			{
				Log.warn("SQLState: " + e.getSQLState());
			}
			if (!silent)
			{
				Log.error("Exception '" + e.getMessage() + "' thrown while executing statement '" + query + "'.");
			}
			throw e;
		}

		if (debug)
		{
			Log.debug("Return resultset = " + rs);
		}
		return rs;
	}

	public int executeUpdate(String update) throws SQLException
	{
		return executeUpdate(update, false);
	}

	public int executeUpdate(String sql, boolean silent) throws SQLException
	{
		int rst = 0;
		boolean debug = !silent && Log.debug();
			
		String update = mapping.convertSQLStatement(sql);
		if (debug)
		{
			Log.debug("Executing update " + update);
		}

		try
		{
			if (stmt == null)
			{
				stmt = con.createStatement();
			}

			rst = stmt.executeUpdate(update);
			if (debug)
			{
				Log.debug(rst + " rows updated");
			}
		}
		catch (SQLException e)
		{
			if (debug)
			{
				Log.warn("SQLState " + e.getSQLState());
				Log.error(e.getMessage());
				e.printStackTrace();
			}
			if (!silent)
			{
				Log.error("Exception '" + e.getMessage() + "' thrown while executing statement '" + update + "'.");
			}
			throw e;
		}
		finally
		{
			// Runs on success and on failure, so an update never leaves the shared Statement open.
			reset();
		}
		return rst;
	}

	public String getUrl()
	{
		return urlText;
	}

	public Connection getConnection()
	{
		return con;
	}

	/**
	 * If you want to know if the jdbc connection is ok 
	 * then use isConnected() 
	 * @return the status of this dbConnection 
	 */
	public boolean isConnected()
	{
		try
		{
			// The flag alone is not enough: it is only cleared by disconnect() or a failed
			// connect(), so the driver's isClosed() is checked as well.
			return (connected && (con != null) && !(con.isClosed()));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public void loadDriver(String driver)
	{
		try
		{
			Log.info("Loading driver: " + driver + "...");
			Class
					.forName(driver.trim()).newInstance();
			Log.info("success!");
		}
		catch (Exception e)
		{
			Log.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/*
	 ******************************************************
	 * code voor het gebruik van gepreparreerde statements*
	 ******************************************************
	 */

	/**
	 * haal het opgevraagde prepared statement uit
	 * de statementMap. Is het statement niet aanwezig geef dan null terug
	 * @param _key
	 * @return PreparedStatement
	 */
	public PreparedStatement getPreparedStatement(String _key)
	{
		// A cached statement whose clearParameters() fails is returned as null, but it stays in
		// the map. A caller that gets null has to deal with it, because the two-argument overload
		// finds the key and never prepares it again.
		PreparedStatement ps = (PreparedStatement) preparedStatementMap.get(_key);
		if (ps != null)
		{
			try
			{
				ps.clearParameters();
			}
			catch (Exception e)
			{
				ps = null;
			}
		}
		return ps;
	}

	/**
	 * put het nieuwe statement in de statement map.
	 * @param _key
	 * @param _statement
	 */
	public void addPreparedStatement(String _key, PreparedStatement _statement)
	{
		// At most 254 statements are cached. Eviction is first-in-first-out by insertion order,
		// and reuse does not refresh a statement's position.
		if (preparedStatementMap.size() >= 254)
		{
			// haal de eerste (oudste) uit de list en uit de map
			removePreparedStatement();
		}
		// Putting an existing key again replaces the map entry but adds the key to the list a
		// second time.
		preparedStatementMap.put(_key, _statement);
		preparedStatementList.add(_key);
	}

	/**
	 * verwijder het "langst in voorraad" zijnde and the fixed list en map
	 */
	private void removePreparedStatement()
	{
		// get the first element
		Object key = preparedStatementList.get(0);
		PreparedStatement statement = (PreparedStatement) preparedStatementMap.get(key);

		try
		{
			statement.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// remove the statement from the managed datastructures
		preparedStatementMap.remove(key);
		preparedStatementList.remove(0);
	}

	/**
	 * Pas een gepreparreerde statement toe.
	 * Is dit statement al eerder gemaakt gebruik dan dat. 
	 * @param _key, sluitel om het statement op te slaan
	 * @param _sqlText, tekst om het statement mee aan te maken
	 */
	public PreparedStatement getPreparedStatement(String _key, String _sqlText) throws Exception
	{
		return getPreparedStatement(_key, _sqlText, 0);
	}

	/**
	 * Pas een gepreparreerde statement toe.
	 * Is dit statement al eerder gemaakt gebruik dan dat. 
	 * @param _key, sluitel om het statement op te slaan
	 * @param _sqlText, tekst om het statement mee aan te maken
	 * @param _maxRows, aantal records dat maximaal teruggegeven mag worden.
	 */
	public PreparedStatement getPreparedStatement(String _key, String _sqlText, int _maxRows) throws Exception
	{
		// A cache hit ignores both _sqlText and _maxRows, so one key must always stand for the
		// same SQL and row limit.
		if (preparedStatementMap.containsKey(_key))
		{
			return getPreparedStatement(_key);
		}
		else
		{
			_sqlText = mapping.convertSQLStatement(_sqlText);

			PreparedStatement statement = createPreparedStatement(_sqlText, _maxRows);
			addPreparedStatement(_key, statement);
			return statement;
		}
	}

	/**
	 * creeer de preparedstatement en retourneer
	 *  
	 * @param _sqlText
	 * @param _maxRows
	 * @return PreparedStatement
	 */
	public PreparedStatement createPreparedStatement(String _sqlText, int _maxRows) throws Exception
	{
		PreparedStatement stmt = con.prepareStatement(_sqlText);
		// A value of 0 means no limit, which is the default used by the two-argument overload.
		stmt.setMaxRows(_maxRows);
		return stmt;
	}

	/**
	 * This is only a fallback: the close skips the lifecycle listeners that disconnect() calls,
	 * and any exception from close propagates.
	 */
	protected void finalize() throws Throwable
	{
		if (con != null)
		{
			con.close();
			con = null;
		}
		super.finalize();
	}

	/**
	 * Holds a time stamp set by the package-level pool code; this class never reads it itself.
	 */
	void setPooledAt(long time)
	{
		pooledAt = time;
	}

	long getPooledAt()
	{
		return pooledAt;
	}
}

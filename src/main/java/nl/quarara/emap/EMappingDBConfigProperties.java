/*
 * Gives static access to the database settings stored under the application key "emap", passing
 * that key to the shared DBConfigProperties instance on every read and write. Getters return the
 * library's values as they come. The setters store db_url, db_schema, db_user and db_password
 * entries under the same key. getSystem derives the host from the URL that getURL returns at call
 * time.
 */
package nl.quarara.emap;

import javax.servlet.ServletException;

import nl.quarara.jsql.DBConfigProperties;

public class EMappingDBConfigProperties
{
	/**
	 * The key under which every setting in this class is read and written; changing it points all
	 * of them at a different group of entries.
	 */
	private static String application = "emap";

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getAutoCreateTables(java.lang.String)
	 */
	public static boolean getAutoCreateTables()
	{
		// Each getter calls DBConfigProperties.getInstance() again rather than keeping a
		// reference, so it reads from whichever instance that call returns.
		return DBConfigProperties.getInstance().getAutoCreateTables(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getAutoAddColumns(java.lang.String)
	 */
	public static boolean getAutoAddColumns()
	{
		return DBConfigProperties.getInstance().getAutoAddColumns(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getAutoModifyColumns(java.lang.String)
	 */
	public static boolean getAutoModifyColumns()
	{
		return DBConfigProperties.getInstance().getAutoModifyColumns(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getAutoDropColumns(java.lang.String)
	 */
	public static boolean getAutoDropColumns()
	{
		return DBConfigProperties.getInstance().getAutoDropColumns(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getDBManager(java.lang.String)
	 */
	public static String getDBManager()
	{
		return DBConfigProperties.getInstance().getDBManager(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getJDBCDriver(java.lang.String)
	 */
	public static String getJDBCDriver()
	{
		return DBConfigProperties.getInstance().getJDBCDriver(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getURL(java.lang.String)
	 */
	public static String getURL()
	{
		return DBConfigProperties.getInstance().getURL(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getSchema(java.lang.String)
	 */
	public static String getSchema()
	{
		return DBConfigProperties.getInstance().getSchema(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getUser(java.lang.String)
	 */
	public static String getUser()
	{
		return DBConfigProperties.getInstance().getUser(application);
	}

	/**
	 * @see nl.quarara.jsql.DBConfigProperties#getPassword(java.lang.String)
	 */
	public static String getPassword()
	{
		return DBConfigProperties.getInstance().getPassword(application);
	}

	/**
	 * Getting the system from the configured database URL.
	 * @return Returns the as400 System
	 */
	public static String getSystem() throws ServletException
	{
		// Requires a non-null URL. The system is the text after "as400:" up to the next semicolon
		// or the end, so "jdbc:as400:SYS1;prompt=false" yields "SYS1", and a URL without "as400:"
		// yields null.
		String url = getURL();
		int start = url.indexOf("as400:");
		if (start > -1)
		{
			int end = url.indexOf(";", start);
			if (end == -1)
				end = url.length();
			return url.substring(start + 6, end);
		}
		else
			return null;
	}

	public static void setURL(String url) throws Exception
	{
		// The property names passed to setProperty are the short db_ forms, and the application
		// key is given separately.
		DBConfigProperties.getInstance().setProperty(application, "db_url", url);
	}

	public static void setSchema(String schema) throws Exception
	{
		DBConfigProperties.getInstance().setProperty(application, "db_schema", schema);
	}

	public static void setUser(String user) throws Exception
	{
		DBConfigProperties.getInstance().setProperty(application, "db_user", user);
	}

	public static void setPassword(String password) throws Exception
	{
		DBConfigProperties.getInstance().setProperty(application, "db_password", password);
	}
}

// Stand-in for the maker's nl.quarara.jsql.DBData (not available): identifies the database of an
// application (its settings in jsql_config.properties carry the application name as prefix).
package nl.quarara.jsql;

import java.util.HashMap;
import java.util.Map;

public class DBData
{
	private static final Map<String, DBData> defaults = new HashMap<String, DBData>();

	private final String application;

	private final int dbId;

	private DBData(String application, int dbId)
	{
		this.application = application;
		this.dbId = dbId;
	}

	/** The one DBData of the given application. */
	public static synchronized DBData getDefaultDBData(String application)
	{
		DBData dbd = defaults.get(application);
		if (dbd == null)
		{
			dbd = new DBData(application, defaults.size() + 1);
			defaults.put(application, dbd);
		}
		return dbd;
	}

	public String getApplication()
	{
		return application;
	}

	public int getDBId()
	{
		return dbId;
	}
}

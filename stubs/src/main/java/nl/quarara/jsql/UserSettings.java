// Stand-in for the maker's nl.quarara.jsql.UserSettings (not available): the settings a user's screens keep
// (the ESP framework's setting store), per application and user, held while the program runs.
package nl.quarara.jsql;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UserSettings extends Properties
{
	private static final Map<String, UserSettings> settings = new HashMap<String, UserSettings>();

	private final String key;

	public UserSettings(String application, String user)
	{
		key = application + "/" + user;
		synchronized (settings)
		{
			UserSettings kept = settings.get(key);
			if (kept != null)
				putAll(kept);
			settings.put(key, this);
		}
	}

	/** The password is not needed to keep settings. */
	public UserSettings(String application, String user, String password)
	{
		this(application, user);
	}

	/** Drops the user's settings; with all, also those kept for the user's other sessions. */
	public void remove(boolean all)
	{
		clear();
		if (all)
		{
			synchronized (settings)
			{
				settings.remove(key);
			}
		}
	}
}

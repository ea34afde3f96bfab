// Stand-in for the maker's nl.quarara.esp.servlet.ESPSessionContext (ESP UI framework): the session of the request
// being served (a thread-local set by ESPServlet), its configuration and its user settings store.
package nl.quarara.esp.servlet;

import nl.quarara.esp.dataobject.DataObject;

public class ESPSessionContext
{
	private static final ThreadLocal<DataObject> CURRENT = new ThreadLocal<DataObject>();
	private static volatile Configuration configuration = new Configuration("emap");

	/** The application's configuration (its name is the servlet's init parameter applicationName). */
	public static class Configuration
	{
		private final String applicationName;

		Configuration(String applicationName)
		{
			this.applicationName = applicationName;
		}

		public String getApplicationName()
		{
			return applicationName;
		}
	}

	public static Configuration getConfiguration()
	{
		return configuration;
	}

	static void setConfiguration(Configuration c)
	{
		configuration = c;
	}

	/** Keeps the user's settings store (a jsql UserSettings) in the current session. */
	public static void setSettingStore(Object settingStore)
	{
		DataObject dataObject = CURRENT.get();
		if (dataObject != null)
		{	dataObject.setSessionAttribute("nl.quarara.esp.settingStore", settingStore);
		}
	}

	public static DataObject getDataObject()
	{
		return CURRENT.get();
	}

	static void setDataObject(DataObject dataObject)
	{
		if (dataObject == null) CURRENT.remove(); else CURRENT.set(dataObject);
	}
}

// Stand-in for the maker's nl.quarara.esp.session.ActiveUsers (ESP UI framework): the users logged on in this
// application, one entry per session.
package nl.quarara.esp.session;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.dataobject.DataObject;

public class ActiveUsers
{
	private static final Map<String, SessionInfo> USERS = new LinkedHashMap<String, SessionInfo>();

	public static synchronized void addUser(String userId, String description, DataObject dataObject)
	{
		USERS.put(dataObject.getSessionId(), new SessionInfo(dataObject.getSessionId(), userId, description));
	}

	public static synchronized void removeUser(DataObject dataObject)
	{
		USERS.remove(dataObject.getSessionId());
	}

	/** Every logged-on session. */
	public static synchronized List<SessionInfo> getSessions(DataObject dataObject)
	{
		return new ArrayList<SessionInfo>(USERS.values());
	}
}

// Stand-in for the maker's nl.quarara.esp.session.SessionInfo (ESP UI framework): one logged-on session.
package nl.quarara.esp.session;

import java.io.Serializable;
import java.util.Date;

public class SessionInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final String sessionId;
	private final String userId;
	private final String description;
	private final Date since = new Date();

	SessionInfo(String sessionId, String userId, String description)
	{
		this.sessionId = sessionId;
		this.userId = userId;
		this.description = description;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getDescription()
	{
		return description;
	}

	public Date getSince()
	{
		return since;
	}
}

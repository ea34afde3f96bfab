// Stand-in for the maker's nl.quarara.esp.dataobject.DataObject (ESP UI framework): the screen of one session.
// Adapters add UI objects to it; it holds the session's attributes, messages, the executed action and (through
// ESPState) the session's adapters and processes. One instance lives in each HTTP session.
package nl.quarara.esp.dataobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import nl.quarara.esp.language.TranslationHelperImpl;
import nl.quarara.esp.servlet.ESPState;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;

public class DataObject implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final Locale DEFAULT_LOCALE = new Locale("nl", "NL");

	private transient HttpSession session;
	/** Put before each session attribute's key, so that each servlet keeps its own attributes in a shared session. */
	private String scope = "";
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final String id = UUID.randomUUID().toString();
	private final List<UIObject> uiObjects = new ArrayList<UIObject>();
	private final List<Message> messages = new ArrayList<Message>();
	private final ESPState state = new ESPState();
	private final Screen screen = new Screen();
	private Action executedAction;
	private String applicationIdentifyingString = "";
	private Locale locale = DEFAULT_LOCALE;

	public void setSession(HttpSession session, String scope)
	{
		this.session = session;
		this.scope = scope;
	}

	/** The id of the session this screen belongs to. */
	public String getSessionId()
	{
		return session != null ? session.getId() : id;
	}

	public Object getSessionAttribute(String key)
	{
		return session != null ? session.getAttribute(scope + key) : attributes.get(key);
	}

	public void setSessionAttribute(String key, Object value)
	{
		if (session != null)
		{	session.setAttribute(scope + key, value);
		}
		else
		{	attributes.put(key, value);
		}
	}

	/** Adds an object to the screen: messages go to the message list, a redirect is run after the current action. */
	public void addUIObject(UIObject object)
	{
		if (object instanceof Message)
		{	messages.add((Message) object);
		}
		else if (object instanceof RedirectAction)
		{	state.redirects.add((RedirectAction) object);
		}
		else if (object != null && !uiObjects.contains(object))
		{	uiObjects.add(object);
		}
	}

	public List<UIObject> getUIObjects()
	{
		return uiObjects;
	}

	public void removeUIObject(UIObject object)
	{
		uiObjects.remove(object);
	}

	/** Removes the screen's objects; with windows also the open windows. Messages stay. */
	public void clearScreen(boolean windows)
	{
		for (Iterator<UIObject> it = uiObjects.iterator(); it.hasNext();)
		{	UIObject o = it.next();
			if (windows || !(o instanceof Window)) it.remove();
		}
	}

	public List<Message> getMessages()
	{
		return messages;
	}

	public void removeMessages()
	{
		messages.clear();
	}

	public Action getExecutedActionObject()
	{
		return executedAction;
	}

	public void setExecutedActionObject(Action action)
	{
		this.executedAction = action;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	public String getApplicationIdentifyingString()
	{
		return applicationIdentifyingString;
	}

	public void setApplicationIdentifyingString(String s)
	{
		this.applicationIdentifyingString = s;
	}

	public String translate(String key, Locale locale)
	{
		return TranslationHelperImpl.getInstance().translate(key);
	}

	/** Ends every process and adapter of the session (not the login adapter). */
	public void killAllProcesses()
	{
		state.killAll();
	}

	public Screen getScreen()
	{
		return screen;
	}

	public ESPState getESPState()
	{
		return state;
	}
}

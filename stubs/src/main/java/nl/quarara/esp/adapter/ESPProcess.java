// Stand-in for the maker's nl.quarara.esp.adapter.ESPProcess (ESP UI framework): a group of screens
// (ProcessAwareAdapters) with shared attributes, kept in the session while it is open.
package nl.quarara.esp.adapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.language.TranslationHelperImpl;

public abstract class ESPProcess implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** Separates the process page from the adapter page in a process-qualified adapter name. */
	public static final String SEPARATOR = "|";

	protected DataObject dataObject;
	private final List<ProcessAwareAdapter> adapters = new ArrayList<ProcessAwareAdapter>();
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final int processId;

	public ESPProcess(DataObject dataObject)
	{
		this.dataObject = dataObject;
		this.processId = dataObject.getESPState().nextProcessId();
	}

	public static String getProcessAdapterName(String processPage, String adapterPage)
	{
		return processPage + SEPARATOR + adapterPage;
	}

	public String getProcessAdapterName(String adapterPage)
	{
		return getProcessAdapterName(getProcessPageName(), adapterPage);
	}

	public abstract String getProcessPageName();

	public void addAdapter(ProcessAwareAdapter adapter)
	{
		adapters.add(adapter);
	}

	/** The adapter of the given page (class name), or the first one added for null. */
	public ProcessAwareAdapter getAdapter(String page)
	{
		for (ProcessAwareAdapter adapter : adapters)
		{	if (page == null || adapter.getPageName().equals(page))
			{	return adapter;
			}
		}
		return null;
	}

	/** The adapter of a page name, qualified by this process or not. */
	public ProcessAwareAdapter getAdapterByName(String name)
	{
		int i = name == null ? -1 : name.indexOf(SEPARATOR);
		return getAdapter(i < 0 ? name : name.substring(i + 1));
	}

	public String getDefaultAction()
	{
		return "show";
	}

	public String getDescription()
	{
		return getShortDescription();
	}

	public String getShortDescription()
	{
		return getClass().getSimpleName();
	}

	public String getProcessIconUrl()
	{
		return null;
	}

	public int getProcessId()
	{
		return processId;
	}

	public Object getAttribute(String key)
	{
		return attributes.get(key);
	}

	public String getAttributeAsString(String key)
	{
		Object value = attributes.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public void setAttribute(String key, Object value)
	{
		attributes.put(key, value);
	}

	public void removeAttribute(String key)
	{
		attributes.remove(key);
	}

	/** The session keeps one process of a class anyway. */
	public void setSingleton(boolean singleton)
	{
	}

	public String translate(String key)
	{
		return TranslationHelperImpl.getInstance().translate(key);
	}

	/** Ends this process: it and its adapters leave the session. */
	public void destroyAdapter(DataObject dataObject)
	{
		dataObject.getESPState().removeProcess(this);
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.Action (ESP UI framework): a button. When pressed, the front
// controller calls execute; when that returns false (the default) it then calls the named method of the named
// adapter (a class name, a process-qualified name or an adapter object).
package nl.quarara.esp.uiobjects;

import java.util.HashMap;
import java.util.Map;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Html;

public class Action extends UIObject
{
	private static final long serialVersionUID = 1L;
	private String adapterName;
	private Adapter adapterObject;
	private String method;
	private String icon;
	private boolean isDefault;
	private boolean validationEnabled;
	private boolean downloadAction;
	private int timeToExecute;
	private final Map<String, Object> objects = new HashMap<String, Object>();

	public Action()
	{
	}

	public Action(String label)
	{
		setLabel(label);
	}

	public Action(String adapter, String method)
	{
		this("", adapter, method);
	}

	public Action(String label, Class<?> adapter)
	{
		this(label);
		this.adapterName = adapter.getName();
	}

	public Action(String label, Class<?> adapter, String method)
	{
		this(label, adapter);
		this.method = method;
	}

	public Action(String label, String adapter, String method)
	{
		this(label);
		this.adapterName = adapter;
		this.method = method;
	}

	public Action(String label, Adapter adapter, String method)
	{
		this(label);
		this.adapterObject = adapter;
		this.method = method;
	}

	/** Runs the action's own work; false lets the front controller call the adapter's method next. */
	public boolean execute(DataObject dataObject) throws Exception
	{
		return false;
	}

	public Action setAdapter(String adapter)
	{
		this.adapterName = adapter;
		this.adapterObject = null;
		return this;
	}

	public Action setAdapter(Adapter adapter)
	{
		this.adapterObject = adapter;
		if (adapter != null) this.adapterName = null;
		return this;
	}

	/** The name of the target adapter (an adapter object is named by its class, in its process if it has one). */
	public String getAdapterName()
	{
		if (adapterObject instanceof ProcessAwareAdapter)
		{	ProcessAwareAdapter a = (ProcessAwareAdapter) adapterObject;
			return a.getProcessAdapterPageName(a.getPageName());
		}
		return adapterObject != null ? adapterObject.getClass().getName() : adapterName;
	}

	public Adapter getAdapterObject()
	{
		return adapterObject;
	}

	public Action setMethod(String method)
	{
		this.method = method;
		return this;
	}

	public String getMethod()
	{
		return method;
	}

	public Action setIcon(String icon)
	{
		this.icon = icon;
		return this;
	}

	public String getIcon()
	{
		return icon;
	}

	public Action setDefault(boolean isDefault)
	{
		this.isDefault = isDefault;
		return this;
	}

	public boolean isDefault()
	{
		return isDefault;
	}

	public Action setValidationEnabled(boolean validationEnabled)
	{
		this.validationEnabled = validationEnabled;
		return this;
	}

	public boolean isValidationEnabled()
	{
		return validationEnabled;
	}

	public Action setIsDownloadAction(boolean downloadAction)
	{
		this.downloadAction = downloadAction;
		return this;
	}

	public boolean isDownloadAction()
	{
		return downloadAction;
	}

	/** A plain page keeps no focus between requests. */
	public void setResetFocus(boolean resetFocus)
	{
	}

	public void setTimeToExecute(int milliseconds)
	{
		this.timeToExecute = milliseconds;
	}

	public int getTimeToExecute()
	{
		return timeToExecute;
	}

	public void putObject(String key, Object object)
	{
		objects.put(key, object);
	}

	public Object getObject(String key)
	{
		return objects.get(key);
	}

	@Override
	public void render(Html html)
	{
		html.button(this, getLabel(), null, -1);
		html.raw(" ");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.RedirectAction (ESP UI framework): added to the DataObject, it
// makes the front controller run the named adapter method after the current one.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.adapter.Adapter;

public class RedirectAction extends Action
{
	private static final long serialVersionUID = 1L;
	private int processId;

	public RedirectAction(String adapter, String method)
	{
		super("", adapter, method);
	}

	public RedirectAction(String adapter, String method, int processId)
	{
		this(adapter, method);
		this.processId = processId;
	}

	public RedirectAction(Adapter adapter, String method)
	{
		super("", adapter, method);
	}

	public int getProcessId()
	{
		return processId;
	}
}

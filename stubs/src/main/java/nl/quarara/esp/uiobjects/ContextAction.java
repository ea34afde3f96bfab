// Stand-in for the maker's nl.quarara.esp.uiobjects.ContextAction (ESP UI framework): an action of a table row
// (context menu item); the row it was pressed on is its contexted object.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.adapter.Adapter;

public class ContextAction extends Action
{
	private static final long serialVersionUID = 1L;
	private UIObject contextedUIObject;

	public ContextAction(String name)
	{
		super(name);
	}

	public ContextAction(String name, Adapter adapter, String method)
	{
		super(name, adapter, method);
	}

	@Override
	public String getName()
	{
		return getLabel();
	}

	/** The adapter name this action goes to. */
	public String getPageid()
	{
		return getAdapterName();
	}

	/** A row button always targets its own row. */
	public ContextAction setContextTarget(int contextTarget)
	{
		return this;
	}

	public UIObject getContextedUIObject()
	{
		return contextedUIObject;
	}

	public void setContextedUIObject(UIObject row)
	{
		this.contextedUIObject = row;
	}

	@Override
	public ContextAction setIcon(String icon)
	{
		super.setIcon(icon);
		return this;
	}

	@Override
	public ContextAction setAdapter(String adapter)
	{
		super.setAdapter(adapter);
		return this;
	}

	@Override
	public ContextAction setMethod(String method)
	{
		super.setMethod(method);
		return this;
	}

	@Override
	public ContextAction setIsDownloadAction(boolean downloadAction)
	{
		super.setIsDownloadAction(downloadAction);
		return this;
	}

	/** A copy for one table, keeping label, target, method and the overridden execute (the same object). */
	public static ContextAction of(final Action action)
	{
		if (action instanceof ContextAction) return (ContextAction) action;
		ContextAction c = new ContextAction(action.getLabel())
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(nl.quarara.esp.dataobject.DataObject dataObject) throws Exception
			{
				return action.execute(dataObject);
			}
		};
		if (action.getAdapterObject() != null) c.setAdapter(action.getAdapterObject()); else c.setAdapter(action.getAdapterName());
		c.setMethod(action.getMethod());
		c.setIcon(action.getIcon());
		c.setIsDownloadAction(action.isDownloadAction());
		c.setValidationEnabled(action.isValidationEnabled());
		c.setHidden(action.isHidden());
		return c;
	}
}

// Part of the stand-in for the maker's ESP UI framework: what one HTTP session keeps besides its screen - the
// login adapter, the open adapters and processes, the menu bar, and the inputs and buttons of the last page.
package nl.quarara.esp.servlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.MenuBar;
import nl.quarara.esp.uiobjects.RedirectAction;

public class ESPState implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** A button written to the last page: the action and, for a row button, its table and row. */
	public static class ActionTarget implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public final Action action;
		public final CommonTable table;
		public final int row;

		public ActionTarget(Action action, CommonTable table, int row)
		{
			this.action = action;
			this.table = table;
			this.row = row;
		}
	}

	public Adapter loginAdapter;
	public boolean loggedOn;
	public MenuBar menuBar;
	public final Map<String, Adapter> adapters = new LinkedHashMap<String, Adapter>();
	public final Map<String, ESPProcess> processes = new LinkedHashMap<String, ESPProcess>();
	public final List<InputComponent> renderedInputs = new ArrayList<InputComponent>();
	public final Map<String, ActionTarget> renderedActions = new HashMap<String, ActionTarget>();
	public final List<CommonTable> renderedTables = new ArrayList<CommonTable>();
	public final List<RedirectAction> redirects = new ArrayList<RedirectAction>();
	public ActionTarget executed;
	public Adapter currentAdapter;
	public String currentMethod;
	public BinaryObject download;
	private int processSequence;

	public int nextProcessId()
	{
		return ++processSequence;
	}

	public void killAll()
	{
		adapters.clear();
		processes.clear();
	}

	public void removeAdapter(Adapter adapter)
	{
		adapters.values().remove(adapter);
		if (currentAdapter == adapter) currentAdapter = null;
	}

	public void removeProcess(ESPProcess process)
	{
		processes.values().remove(process);
	}
}

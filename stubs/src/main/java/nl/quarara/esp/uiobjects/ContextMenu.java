// Stand-in for the maker's nl.quarara.esp.uiobjects.ContextMenu (ESP UI framework): the actions of a table row,
// shown as buttons on the row.
package nl.quarara.esp.uiobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContextMenu implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final List<UIObject> items = new ArrayList<UIObject>();

	public void addContextMenuItem(UIObject action)
	{
		items.add(action);
	}

	public List<UIObject> getItems()
	{
		return items;
	}
}

// Stand-in for the maker's nl.quarara.esp.helpers.TableHelper (ESP UI framework): row menus and selections of
// tables.
package nl.quarara.esp.helpers;

import java.util.List;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPState;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TableRowMethod;

public class TableHelper
{
	/** Header actions go under the table; row actions become each row's buttons. */
	public static void createMenu(CommonTable table, Action[] headerActions, Action[] rowActions)
	{
		createMenu(table, headerActions, rowActions, null);
	}

	public static void createMenu(CommonTable table, Action[] headerActions, Action[] rowActions, TableRowMethod tableRowMethod)
	{
		table.setHeaderActions(headerActions);
		if (rowActions != null)
		{	ContextMenu menu = new ContextMenu();
			for (Action a : rowActions)
			{	menu.addContextMenuItem(ContextAction.of(a));
			}
			table.setContextMenu(menu);
		}
		table.setTableRowMethod(tableRowMethod);
	}

	/** The object of the row whose button was pressed, else the first selected object on the page. */
	public static Object getSelectedItem(DataObject dataObject)
	{
		Object clicked = CommonTable.getClickedTableRowObject(dataObject);
		if (clicked != null) return clicked;
		for (CommonTable table : dataObject.getESPState().renderedTables)
		{	List selected = table.getSelectedObjects();
			if (!selected.isEmpty()) return selected.get(0);
		}
		return null;
	}

	public static Object[] getSelectedItems(CommonTable table, DataObject dataObject)
	{
		return getSelectedItems(table, dataObject, false);
	}

	/** The selected objects; a row button on an unselected row means that row only. With atLeastOne an empty
	 * selection gives one null. */
	public static Object[] getSelectedItems(CommonTable table, DataObject dataObject, boolean atLeastOne)
	{
		List selected = table.getSelectedObjects();
		ESPState.ActionTarget t = dataObject.getESPState().executed;
		if (t != null && t.table == table)
		{	Object clicked = table.getRowObject(t.row);
			if (clicked != null && !selected.contains(clicked)) return new Object[] {clicked};
		}
		if (selected.isEmpty() && atLeastOne) return new Object[1];
		return selected.toArray();
	}

	public static void selectAllRows(CommonTable table, DataObject dataObject, boolean selected)
	{
		for (Object row : table.getRows())
		{	TableRow r = (TableRow) row;
			if (r.isSelectable()) r.setSelected(selected);
		}
	}

	public static void setHeaderTooltips(CommonTable table, String[] tooltips)
	{
		table.setHeaderTooltips(tooltips);
	}
}

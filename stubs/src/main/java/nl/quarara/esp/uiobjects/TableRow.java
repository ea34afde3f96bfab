// Stand-in for the maker's nl.quarara.esp.uiobjects.TableRow (ESP UI framework): a row of a table; its cells are
// UI objects or plain values, it may carry its own context menu and be selected.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;

import nl.quarara.esp.servlet.Html;

public class TableRow extends CommonRow
{
	private static final long serialVersionUID = 1L;
	private final ArrayList<Object> cells = new ArrayList<Object>();
	private ContextMenu contextMenu;
	private boolean selectable = true;
	private boolean selected;

	public TableRow()
	{
	}

	TableRow(Object object)
	{
		this.espObject = object;
	}

	public void add(UIObject cell)
	{
		cells.add(cell);
		addChild(cell);
	}

	void addValue(Object value)
	{
		cells.add(value);
		if (value instanceof UIObject) addChild((UIObject) value);
	}

	/** The cells of the row, in column order. */
	public ArrayList getRowData()
	{
		return cells;
	}

	public ContextMenu getContextMenu()
	{
		return contextMenu;
	}

	public void setContextMenu(ContextMenu contextMenu)
	{
		this.contextMenu = contextMenu;
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/** Writes the cells (td elements). */
	public void renderCells(Html html) throws Exception
	{
		for (Object cell : cells)
		{	html.raw("<td>");
			if (cell instanceof UIObject) html.cell((UIObject) cell); else html.text(Html.format(cell));
			html.raw("</td>");
		}
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.raw("<tr>");
		renderCells(html);
		html.raw("</tr>\n");
	}
}

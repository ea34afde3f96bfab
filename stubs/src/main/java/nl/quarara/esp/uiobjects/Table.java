// Stand-in for the maker's nl.quarara.esp.uiobjects.Table (ESP UI framework): a table whose rows the program
// builds itself.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.servlet.Html;

public class Table extends Container
{
	private static final long serialVersionUID = 1L;
	private TableHeader tableHeader;
	private final List<TableRow> rows = new ArrayList<TableRow>();

	public void add(TableRow row)
	{
		rows.add(row);
		addChild(row);
	}

	public List getRows()
	{
		return rows;
	}

	public void setTableHeader(TableHeader tableHeader)
	{
		this.tableHeader = tableHeader;
	}

	/** Sizes are left to the browser. */
	public void setHeight(int height)
	{
	}

	public void setWidth(int width)
	{
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("table", this, "table");
		if (tableHeader != null) html.render(tableHeader);
		for (TableRow row : rows)
		{	if (!row.isHidden()) row.render(html);
		}
		html.raw("</table>\n");
	}
}

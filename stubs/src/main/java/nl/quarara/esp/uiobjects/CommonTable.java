// Stand-in for the maker's nl.quarara.esp.uiobjects.CommonTable (ESP UI framework): the base of CollectionTable and
// ODBTable. reload asks the subclass for its objects; the table keeps them in memory and pages, sorts and searches
// them there. Each row can be selected (check box) and has the table's row actions as buttons.
package nl.quarara.esp.uiobjects;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPState;
import nl.quarara.esp.servlet.Html;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.TableRowModifier;
import nl.quarara.esp.util.Transformer;

public abstract class CommonTable extends Table
{
	private static final long serialVersionUID = 1L;

	/** The search bar of a table: a search field and its buttons. */
	public static class SearchPanel extends Panel
	{
		private static final long serialVersionUID = 1L;
		private final Field searchField = new Field("search");

		SearchPanel(final CommonTable table, String[] columns)
		{
			setCSSClass("searchpanel");
			addUIObject(searchField);
			addUIObject(new Action("search")
			{
				private static final long serialVersionUID = 1L;

				@Override
				public boolean execute(DataObject dataObject) throws Exception
				{
					table.search(searchField.getValue(), columns);
					return true;
				}
			});
		}

		public void addAction(Action action)
		{
			addUIObject(action);
		}

		String getSearchText()
		{
			return searchField.getValue();
		}
	}

	/** The position of a table's page. */
	public static class Cursor
	{
		private final int page;

		Cursor(int page)
		{
			this.page = page;
		}

		public BigInteger getCurrentPageNumber()
		{
			return BigInteger.valueOf(page);
		}
	}

	protected String[] columnNames = new String[0];
	protected String[] columnLabels;
	protected short[] columnSizes;
	protected Transformer[] transformers;
	protected ObjectDataReader reader;
	protected int pageSize;
	private int page;
	private String searchText = "";
	private String[] searchColumns;
	private String sortColumn;
	private boolean ascending = true;
	private Object[] pointer;
	private boolean selectable = true;
	private boolean multipleSelect;
	private boolean sortable;
	private ContextMenu contextMenu;
	private Action rowAction;
	private TableRowMethod tableRowMethod;
	private Action[] headerActions;
	private final List<TableRowModifier> modifiers = new ArrayList<TableRowModifier>();
	private List<Object> loaded = new ArrayList<Object>();
	private List<TableRow> rows = new ArrayList<TableRow>();
	private final List<Integer> renderedRows = new ArrayList<Integer>();

	protected CommonTable(ObjectDataReader reader, int pageSize)
	{
		this.reader = reader;
		this.pageSize = pageSize <= 0 ? 10 : pageSize;
	}

	/** The objects the table lists. */
	protected abstract Collection<?> load() throws Exception;

	public void reload() throws Exception
	{
		Collection<?> c = load();
		loaded = c == null ? new ArrayList<Object>() : new ArrayList<Object>(c);
		rebuild();
	}

	public void reloadPage() throws Exception
	{
		int p = page;
		reload();
		setPage(p);
	}

	public void reloadPage(int page) throws Exception
	{
		reload();
		setPage(page);
	}

	/** Builds the rows from the loaded objects: search, sort, cells, row menus. */
	protected void rebuild() throws Exception
	{
		List<Object> list = new ArrayList<Object>();
		for (Object o : loaded)
		{	if (matches(o)) list.add(o);
		}
		if (sortColumn != null)
		{	final String column = sortColumn;
			Collections.sort(list, new Comparator<Object>()
			{
				@Override
				public int compare(Object a, Object b)
				{
					Object x = sortValue(a, column), y = sortValue(b, column);
					int r = x == null ? (y == null ? 0 : -1) : y == null ? 1
						: (x instanceof Comparable && x.getClass().isInstance(y)) ? ((Comparable) x).compareTo(y)
						: String.valueOf(x).compareTo(String.valueOf(y));
					return ascending ? r : -r;
				}
			});
		}
		List<TableRow> newRows = new ArrayList<TableRow>();
		ContextAction[] actions = getContextActions();
		for (Object o : list)
		{	TableRow row = new TableRow(o);
			for (int i = 0; i < columnNames.length; i++)
			{	Object value = reader.getValue(o, columnNames[i]);
				if (!(value instanceof UIObject) && transformers != null && i < transformers.length && transformers[i] != null)
				{	value = transformers[i].transform(value);
				}
				row.addValue(value);
			}
			for (TableRowModifier m : modifiers)
			{	m.modify(row);
			}
			if (tableRowMethod != null)
			{	tableRowMethod.postprocesCreatedRow(row, actions);
			}
			newRows.add(row);
		}
		rows = newRows;
		setPage(page);
		if (pointer != null)
		{	findPointer();
			pointer = null;
		}
	}

	private Object sortValue(Object o, String column)
	{
		try
		{	Object v = reader.getValue(o, column);
			return v instanceof InputComponent ? ((InputComponent) v).getValue() : v;
		}
		catch (Exception e)
		{	return null;
		}
	}

	private boolean matches(Object o) throws Exception
	{
		if (searchText == null || searchText.trim().length() == 0) return true;
		String s = searchText.trim().toLowerCase();
		String[] columns = searchColumns != null ? searchColumns : columnNames;
		for (String column : columns)
		{	Object v = sortValue(o, column);
			if (v != null && Html.format(v).toLowerCase().contains(s)) return true;
		}
		return false;
	}

	void search(String text, String[] columns) throws Exception
	{
		searchText = text;
		searchColumns = columns;
		page = 0;
		rebuild();
	}

	public ContextAction[] getContextActions()
	{
		List<ContextAction> list = new ArrayList<ContextAction>();
		if (contextMenu != null)
		{	for (UIObject item : contextMenu.getItems())
			{	if (item instanceof ContextAction) list.add((ContextAction) item);
			}
		}
		return list.toArray(new ContextAction[0]);
	}

	private void setPage(int p)
	{
		int pages = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
		page = Math.max(0, Math.min(p, pages - 1));
	}

	public List getRows()
	{
		return rows;
	}

	public List getSelectedObjects()
	{
		List<Object> list = new ArrayList<Object>();
		for (TableRow row : rows)
		{	if (row.isSelected()) list.add(row.getObject());
		}
		return list;
	}

	public void undoSelections()
	{
		for (TableRow row : rows)
		{	row.setSelected(false);
		}
	}

	public void unSelect(Object object)
	{
		for (TableRow row : rows)
		{	if (row.getObject() == object || (row.getObject() != null && row.getObject().equals(object))) row.setSelected(false);
		}
	}

	/** Shows the page holding the first object whose field has the value (now and after the next reload),
	 * and selects it if asked. */
	public void setPointer(String field, Object value, boolean select) throws Exception
	{
		pointer = new Object[] {field, value, select};
		findPointer();
	}

	private void findPointer() throws Exception
	{
		for (int i = 0; i < rows.size(); i++)
		{	Object v = reader.getValue(rows.get(i).getObject(), (String) pointer[0]);
			if (v != null && String.valueOf(v).trim().equals(String.valueOf(pointer[1]).trim()))
			{	setPage(i / pageSize);
				if ((Boolean) pointer[2]) rows.get(i).setSelected(true);
				return;
			}
		}
	}

	public void setFirstPage()
	{
		page = 0;
	}

	public void setLastPage()
	{
		setPage(Integer.MAX_VALUE);
	}

	public Cursor getCollectionCursor()
	{
		return new Cursor(page);
	}

	public void orderByColumn(String column)
	{
		this.sortColumn = column;
	}

	public void setColumnNames(String[] names)
	{
		this.columnNames = names;
	}

	public void setColumnLabels(String[] labels)
	{
		this.columnLabels = labels;
	}

	public void setColumnSizes(short[] sizes)
	{
		this.columnSizes = sizes;
	}

	/** Cells show their values as text whatever their type. */
	public void setColumnTypes(String[] types)
	{
	}

	public void setDisplayTransformers(Transformer[] transformers)
	{
		this.transformers = transformers;
	}

	/** The search field searches all columns; no input per column. */
	public void setInputComponents(Map inputComponents)
	{
	}

	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	public void setMultipleSelect(boolean multipleSelect)
	{
		this.multipleSelect = multipleSelect;
	}

	public void setMultipleSelectable()
	{
		this.multipleSelect = true;
	}

	public void setSortable(boolean sortable)
	{
		this.sortable = sortable;
	}

	/** Row buttons always act on their own row. */
	public void setIgnoreContext(boolean ignoreContext)
	{
	}

	public ContextMenu getContextMenu()
	{
		return contextMenu;
	}

	public void setContextMenu(ContextMenu contextMenu)
	{
		this.contextMenu = contextMenu;
	}

	public void setRowAction(Action rowAction)
	{
		this.rowAction = rowAction;
	}

	public void setTableRowMethod(TableRowMethod tableRowMethod)
	{
		this.tableRowMethod = tableRowMethod;
	}

	public void setHeaderActions(Action[] headerActions)
	{
		this.headerActions = headerActions;
	}

	/** No tooltips on a plain page. */
	public void setHeaderTooltips(String[] tooltips)
	{
	}

	public void addTableRowModifier(TableRowModifier modifier)
	{
		modifiers.add(modifier);
	}

	public SearchPanel createSearch() throws Exception
	{
		return createSearch(columnNames, columnLabels);
	}

	public SearchPanel createSearch(String[] names, String[] labels) throws Exception
	{
		return new SearchPanel(this, names);
	}

	public SearchPanel createSearchWithFilterPanel(String[] names, boolean filterPanel) throws Exception
	{
		return new SearchPanel(this, names);
	}

	public SearchPanel createSearchWithFilterPanel(String[] names, String[] labels, String[] filterNames, String[] filterLabels,
		boolean filterPanel) throws Exception
	{
		return new SearchPanel(this, names);
	}

	/** A button that clears the search and lists every object again, read anew. */
	public Action createFilterAction(String[] names, String[] labels) throws Exception
	{
		return new Action("show_all")
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				searchText = "";
				page = 0;
				reload();
				return true;
			}
		};
	}

	public Action createFilterAction(String[] names, String[] labels, int columns) throws Exception
	{
		return createFilterAction(names, labels);
	}

	/** The object of the row whose button was pressed. */
	public static Object getClickedTableRowObject(DataObject dataObject)
	{
		ESPState.ActionTarget t = dataObject.getESPState().executed;
		return t == null || t.table == null ? null : t.table.getRowObject(t.row);
	}

	public Object getRowObject(int index)
	{
		return index >= 0 && index < rows.size() ? rows.get(index).getObject() : null;
	}

	public TableRow getRow(int index)
	{
		return index >= 0 && index < rows.size() ? rows.get(index) : null;
	}

	/** Takes the posted selection of the rows written last time. */
	public void postSelection(Set<String> selected)
	{
		if (!selectable) return;
		for (Integer i : renderedRows)
		{	if (i < rows.size() && rows.get(i).isSelectable())
			{	rows.get(i).setSelected(selected.contains(String.valueOf(i)));
			}
		}
	}

	@Override
	public void render(Html html) throws Exception
	{
		renderedRows.clear();
		html.open("div", this, "commontable");
		html.raw("<table class=\"table\"><tr>");
		if (selectable) html.raw("<th></th>");
		if (rowAction != null) html.raw("<th></th>");
		for (int i = 0; i < columnNames.length; i++)
		{	final String column = columnNames[i];
			String caption = columnLabels != null && i < columnLabels.length ? columnLabels[i] : column;
			html.raw(columnSizes != null && i < columnSizes.length ? "<th style=\"width:" + columnSizes[i] + "px\">" : "<th>");
			if (sortable)
			{	html.button(new Action(caption)
				{
					private static final long serialVersionUID = 1L;

					@Override
					public boolean execute(DataObject dataObject) throws Exception
					{
						ascending = column.equals(sortColumn) ? !ascending : true;
						sortColumn = column;
						rebuild();
						return true;
					}
				}, caption, null, -1);
			}
			else
			{	html.text(caption);
			}
			html.raw("</th>");
		}
		html.raw("<th></th></tr>\n");
		int from = page * pageSize;
		for (int i = from; i < Math.min(rows.size(), from + pageSize); i++)
		{	TableRow row = rows.get(i);
			if (row.isHidden()) continue;
			renderedRows.add(i);
			html.raw(row.isSelected() ? "<tr class=\"selected\">" : "<tr>");
			if (selectable)
			{	html.raw("<td>");
				if (row.isSelectable())
				{	html.raw("<input type=\"checkbox\" name=\"sel_" + getId() + "\" value=\"" + i + "\"" + (row.isSelected() ? " checked" : "") + ">");
				}
				html.raw("</td>");
			}
			if (rowAction != null)
			{	html.raw("<td>");
				html.button(rowAction, rowAction.getLabel(), this, i);
				html.raw("</td>");
			}
			row.renderCells(html);
			html.raw("<td class=\"rowactions\">");
			ContextMenu menu = row.getContextMenu() != null ? row.getContextMenu() : contextMenu;
			if (menu != null)
			{	for (UIObject item : menu.getItems())
				{	if (item instanceof Action && !item.isHidden())
					{	html.button((Action) item, item.getLabel(), this, i);
					}
					else if (!(item instanceof Action))
					{	html.raw(" | ");
					}
				}
			}
			html.raw("</td></tr>\n");
		}
		html.raw("</table>");
		html.table(this);
		int pages = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
		html.raw("<div class=\"tablefooter\">");
		if (pages > 1)
		{	pageButton(html, "<<", 0);
			pageButton(html, "<", page - 1);
			html.raw(" " + (page + 1) + " / " + pages + " ");
			pageButton(html, ">", page + 1);
			pageButton(html, ">>", pages - 1);
		}
		html.raw(" (" + rows.size() + ") ");
		if (headerActions != null)
		{	for (Action a : headerActions)
			{	if (a != null && !a.isHidden()) html.button(a, a.getLabel(), null, -1);
			}
		}
		html.raw("</div></div>\n");
	}

	private void pageButton(Html html, String caption, final int target)
	{
		html.button(new Action(caption)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject)
			{
				setPage(target);
				return true;
			}
		}, caption, null, -1);
	}

	/** A reader over the getters of the given class. */
	protected static ObjectDataReader readerOf(Class type)
	{
		return new CommonObjectDataReader(type);
	}
}

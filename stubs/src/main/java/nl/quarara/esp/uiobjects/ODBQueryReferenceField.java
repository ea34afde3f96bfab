// Stand-in for the maker's nl.quarara.esp.uiobjects.ODBQueryReferenceField (ESP UI framework): a field whose value
// refers to an object of a query; it shows the object's description and a button to pick one from a table.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Html;
import nl.quarara.esp.util.MethodInvoker;

public class ODBQueryReferenceField extends Field
{
	private static final long serialVersionUID = 1L;
	private final ODBQuery query;
	private final Class type;
	private String description = "";
	private String descriptionField;
	private String valueField;
	private String[] tableFields;
	private String[] tableHeaderLabels;
	private short[] tableHeaderSizes;
	private String[] tableKeys;
	private String[] searchFields;
	private String[] searchFieldLabels;

	public ODBQueryReferenceField(String label, String fieldType, ODBQuery query, Class type)
	{
		super(label, fieldType);
		this.query = query;
		this.type = type;
	}

	public void setDescription(String description)
	{
		this.description = description == null ? "" : description;
	}

	public void setDescriptionField(String descriptionField)
	{
		this.descriptionField = descriptionField;
	}

	/** The description is shown whole. */
	public void setDescriptionLength(int descriptionLength)
	{
	}

	public void setValueField(String valueField)
	{
		this.valueField = valueField;
	}

	public void setTableFields(String[] tableFields)
	{
		this.tableFields = tableFields;
	}

	public void setTableHeaderLabels(String[] labels)
	{
		this.tableHeaderLabels = labels;
	}

	public void setTableHeaderSizes(short[] sizes)
	{
		this.tableHeaderSizes = sizes;
	}

	public void setTableKeys(String[] keys)
	{
		this.tableKeys = keys;
	}

	public void setSearchFields(String[] searchFields)
	{
		this.searchFields = searchFields;
	}

	public void setSearchFieldLabels(String[] labels)
	{
		this.searchFieldLabels = labels;
	}

	@Override
	protected void renderExtra(Html html) throws Exception
	{
		if (!html.isReadonly(this))
		{	html.button(new Action("...")
			{
				private static final long serialVersionUID = 1L;

				@Override
				public boolean execute(DataObject dataObject) throws Exception
				{
					dataObject.addUIObject(lookupWindow());
					return true;
				}
			}, "...", null, -1);
		}
		html.raw(" <span class=\"description\">").text(description).raw("</span>");
	}

	/** A window listing the query's objects; a row's button takes its value. */
	private Window lookupWindow() throws Exception
	{
		final Window window = new Window();
		window.setLabel(getLabel());
		ODBTable table = new ODBTable(type, query, tableKeys, 10);
		table.setColumnNames(tableFields);
		table.setColumnLabels(tableHeaderLabels);
		table.setColumnSizes(tableHeaderSizes);
		table.setSelectable(false);
		table.setSortable(true);
		table.setRowAction(new Action("select")
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				Object o = CommonTable.getClickedTableRowObject(dataObject);
				if (o != null)
				{	Object v = MethodInvoker.invokeGetter(o, valueField);
					setValue(v == null ? null : String.valueOf(v).trim());
					if (descriptionField != null)
					{	Object d = MethodInvoker.invokeGetter(o, descriptionField);
						setDescription(d == null ? "" : String.valueOf(d));
					}
				}
				window.closeWindow(dataObject);
				return true;
			}
		});
		table.reload();
		window.add(table.createSearch(searchFields, searchFieldLabels));
		window.add(table);
		FloatBar bar = new FloatBar();
		bar.addAction(new CloseWindowAction(window));
		window.add(bar);
		return window;
	}
}

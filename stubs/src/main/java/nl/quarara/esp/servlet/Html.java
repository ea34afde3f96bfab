// Part of the stand-in for the maker's ESP UI framework: the HTML writer the UI objects render into. It records
// which inputs and buttons were written, so the front controller can map the next post back onto them.
package nl.quarara.esp.servlet;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.Container;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.UIObject;

public class Html
{
	private final StringBuilder sb = new StringBuilder();
	private final DataObject dataObject;
	private int readonlyDepth;
	private int inCell;
	private boolean multipart;

	public Html(DataObject dataObject)
	{
		this.dataObject = dataObject;
	}

	public DataObject getDataObject()
	{
		return dataObject;
	}

	public Html raw(String s)
	{
		sb.append(s);
		return this;
	}

	public Html text(Object o)
	{
		sb.append(escape(o == null ? "" : String.valueOf(o)));
		return this;
	}

	public static String escape(String s)
	{
		StringBuilder b = new StringBuilder(s.length());
		for (char c : s.toCharArray())
		{	switch (c)
			{	case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '&': b.append("&amp;"); break;
				case '"': b.append("&quot;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}

	/** Opens an element for an object, with its id and CSS classes. */
	public Html open(String tag, UIObject object, String cssClass)
	{
		sb.append('<').append(tag).append(" id=\"").append(object.getId()).append('"');
		String c = (cssClass == null ? "" : cssClass) + (object.getCSSClass() == null ? "" : " " + object.getCSSClass());
		if (c.trim().length() > 0)
		{	sb.append(" class=\"").append(escape(c.trim())).append('"');
		}
		sb.append('>');
		return this;
	}

	/** Renders an object unless it is hidden; a read-only container makes its contents read-only. */
	public void render(UIObject object) throws Exception
	{
		if (object == null || object.isHidden()) return;
		boolean ro = object instanceof Container && object.isReadonly();
		if (ro) readonlyDepth++;
		try
		{	object.render(this);
		}
		finally
		{	if (ro) readonlyDepth--;
		}
	}

	public boolean isReadonly(UIObject object)
	{
		return readonlyDepth > 0 || object.isReadonly();
	}

	/** Records an input written to the page; its posted value is copied back into it. */
	public void input(InputComponent input)
	{
		if (!isReadonly(input))
		{	dataObject.getESPState().renderedInputs.add(input);
		}
	}

	/** Writes a submit button for an action, optionally bound to a row of a table. */
	public Html button(Action action, String caption, CommonTable table, int row)
	{
		String key = action.getId() + (table != null ? "@" + row : "");
		dataObject.getESPState().renderedActions.put(key, new ESPState.ActionTarget(action, table, row));
		sb.append("<button type=\"submit\" name=\"action\" value=\"").append(key).append('"');
		if (action.isDownloadAction()) sb.append(" formtarget=\"_blank\"");
		if (action.isDefault()) sb.append(" class=\"default\"");
		sb.append('>').append(escape(caption == null ? "" : caption)).append("</button>");
		return this;
	}

	/** Renders an object inside a table cell (inputs without their labels). */
	public void cell(UIObject object) throws Exception
	{
		inCell++;
		try
		{	render(object);
		}
		finally
		{	inCell--;
		}
	}

	public boolean isInCell()
	{
		return inCell > 0;
	}

	/** The text of a plain cell value. */
	public static String format(Object value)
	{
		if (value == null) return "";
		if (value instanceof java.util.Date) return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((java.util.Date) value);
		return String.valueOf(value);
	}

	/** Records a table written to the page; its posted row selection is taken back. */
	public void table(CommonTable table)
	{
		dataObject.getESPState().renderedTables.add(table);
	}

	/** A hidden action that runs by itself after its time (a poll). */
	public void timer(Action action)
	{
		String key = action.getId();
		dataObject.getESPState().renderedActions.put(key, new ESPState.ActionTarget(action, null, -1));
		sb.append("<input type=\"hidden\" id=\"t").append(key).append("\" value=\"").append(key).append("\">")
			.append("<script>setTimeout(function(){var f=document.forms[0];var i=document.createElement('input');")
			.append("i.type='hidden';i.name='action';i.value='").append(key).append("';f.appendChild(i);f.submit();},")
			.append(action.getTimeToExecute()).append(");</script>");
	}

	public void setMultipart()
	{
		multipart = true;
	}

	public boolean isMultipart()
	{
		return multipart;
	}

	@Override
	public String toString()
	{
		return sb.toString();
	}
}

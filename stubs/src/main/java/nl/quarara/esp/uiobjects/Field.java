// Stand-in for the maker's nl.quarara.esp.uiobjects.Field (ESP UI framework): a labelled text input of a type
// (text, upper, password, number).
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Field extends InputComponent
{
	private static final long serialVersionUID = 1L;
	private String type = "text";
	private int length = 20;
	private int maxLength;
	private String color;
	private boolean focus;

	public Field()
	{
	}

	public Field(String label)
	{
		setLabel(label);
	}

	public Field(String label, String type)
	{
		this(label);
		setType(type);
	}

	public Field(String label, String type, String name)
	{
		this(label, type);
		setName(name);
	}

	public Field(String label, String type, String name, String value)
	{
		this(label, type, name);
		setValueAsString(value);
	}

	public Field(String label, String type, String name, String value, int length)
	{
		this(label, type, name, value);
		this.length = length;
	}

	public Field setValue(String value)
	{
		setValueAsString(value);
		return this;
	}

	/** Empties the field. */
	public Field setValue()
	{
		setValueAsString("");
		return this;
	}

	@Override
	public void setValueAsString(String value)
	{
		super.setValueAsString("upper".equals(type) && value != null ? value.toUpperCase() : value);
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type == null ? "text" : type;
	}

	public Field setLength(int length)
	{
		this.length = length;
		return this;
	}

	public Field setLengthAsString(String length)
	{
		return setLength(Integer.parseInt(length.trim()));
	}

	public Field setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
		return this;
	}

	/** Labels have one width on a plain page. */
	public Field setLabelWidth(int labelWidth)
	{
		return this;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	/** No effect on a plain page. */
	public void setNoWrap(boolean noWrap)
	{
	}

	public void requestFocus(boolean focus)
	{
		this.focus = focus;
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.raw("<span class=\"field\">");
		renderLabel(html);
		html.raw("<input type=\"").raw("password".equals(type) ? "password" : "text").raw("\"")
			.raw(attributes(html)).raw(" size=\"").raw(String.valueOf(Math.max(1, length))).raw("\"");
		if (maxLength > 0) html.raw(" maxlength=\"").raw(String.valueOf(maxLength)).raw("\"");
		if (focus) html.raw(" autofocus");
		if (color != null) html.raw(" style=\"color:").text(color).raw("\"");
		html.raw(" value=\"").text(getValue()).raw("\">");
		renderExtra(html);
		html.raw("</span>\n");
		html.input(this);
	}

	/** Written after the input (a subclass's description or lookup). */
	protected void renderExtra(Html html) throws Exception
	{
	}
}

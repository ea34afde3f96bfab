// Stand-in for the maker's nl.quarara.esp.uiobjects.CheckBox (ESP UI framework): a labelled check box; its value
// is "true" or "false".
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class CheckBox extends InputComponent
{
	private static final long serialVersionUID = 1L;

	public CheckBox()
	{
		setValue(false);
	}

	public CheckBox(String label)
	{
		this();
		setLabel(label);
	}

	public CheckBox(String label, boolean value)
	{
		this(label);
		setValue(value);
	}

	public CheckBox setValue(boolean value)
	{
		setValueAsString(String.valueOf(value));
		return this;
	}

	@Override
	public void setValueAsString(String value)
	{
		super.setValueAsString(String.valueOf("true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value)));
	}

	public boolean getValueAsBoolean()
	{
		return "true".equals(getValue());
	}

	public boolean isChecked()
	{
		return getValueAsBoolean();
	}

	/** An unchecked box is not posted: a box that was on the page and is missing from the post is off. */
	@Override
	public boolean post(String posted)
	{
		return super.post(posted == null ? "false" : posted);
	}

	@Override
	public void render(Html html)
	{
		html.raw("<span class=\"field\">");
		renderLabel(html);
		html.raw("<input type=\"checkbox\"").raw(attributes(html)).raw(" value=\"true\"")
			.raw(getValueAsBoolean() ? " checked>" : ">").raw("</span>\n");
		html.input(this);
	}
}

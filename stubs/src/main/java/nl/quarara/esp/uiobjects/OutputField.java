// Stand-in for the maker's nl.quarara.esp.uiobjects.OutputField (ESP UI framework): a field shown as text only.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class OutputField extends Field
{
	private static final long serialVersionUID = 1L;

	public OutputField(String label)
	{
		super(label);
		setReadonly(true);
	}

	public OutputField(String label, String type, String value, int length)
	{
		super(label, type);
		setValue(value);
		setLength(length);
		setReadonly(true);
	}

	@Override
	public void render(Html html)
	{
		html.raw("<span class=\"field output\" id=\"").raw(getId()).raw("\">");
		if (getLabel() != null && getLabel().length() > 0)
		{	html.raw("<label>").text(getLabel()).raw("</label>");
		}
		html.raw("<span class=\"value\">").text(getValue()).raw("</span></span>\n");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.TableHeaderField (ESP UI framework): a column heading.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class TableHeaderField extends UIObject
{
	private static final long serialVersionUID = 1L;
	private final int width;

	public TableHeaderField(String label, int width)
	{
		setLabel(label);
		this.width = width;
	}

	@Override
	public void render(Html html)
	{
		html.raw("<th style=\"width:" + width + "px\">").text(getLabel()).raw("</th>");
	}
}

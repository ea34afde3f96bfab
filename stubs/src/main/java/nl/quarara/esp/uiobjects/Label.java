// Stand-in for the maker's nl.quarara.esp.uiobjects.Label (ESP UI framework): a line of text.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Label extends UIObject
{
	private static final long serialVersionUID = 1L;

	public Label(String label)
	{
		setLabel(label);
	}

	@Override
	public void render(Html html)
	{
		html.open("div", this, "label").text(getLabel()).raw("</div>\n");
	}
}

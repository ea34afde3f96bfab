// Stand-in for the maker's nl.quarara.esp.uiobjects.Header (ESP UI framework): the title of a screen.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Header extends UIObject
{
	private static final long serialVersionUID = 1L;

	public Header(String label, String cssClass)
	{
		setLabel(label);
		setCSSClass(cssClass);
	}

	public Header(String label, String cssClass, String helpId)
	{
		this(label, cssClass);
		setHelpId(helpId);
	}

	@Override
	public void render(Html html)
	{
		html.open("h2", this, "header").text(getLabel()).raw("</h2>\n");
	}
}

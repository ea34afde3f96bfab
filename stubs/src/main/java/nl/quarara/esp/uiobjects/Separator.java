// Stand-in for the maker's nl.quarara.esp.uiobjects.Separator (ESP UI framework): a line between menu items.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Separator extends UIObject
{
	private static final long serialVersionUID = 1L;

	@Override
	public void render(Html html)
	{
		html.raw("<hr>");
	}
}

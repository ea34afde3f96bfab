// Stand-in for the maker's nl.quarara.esp.uiobjects.HeaderPanel (ESP UI framework): the panel at the top of a
// screen (key fields).
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class HeaderPanel extends Panel
{
	private static final long serialVersionUID = 1L;

	@Override
	public void render(Html html) throws Exception
	{
		renderBox(html, "div", "headerpanel");
	}
}

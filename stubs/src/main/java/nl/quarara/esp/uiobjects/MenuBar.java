// Stand-in for the maker's nl.quarara.esp.uiobjects.MenuBar (ESP UI framework): the application's menu, shown on
// every page after login.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class MenuBar extends Container
{
	private static final long serialVersionUID = 1L;

	public void addAction(Action action)
	{
		addChild(action);
	}

	public void addMenu(Menu menu)
	{
		addChild(menu);
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("nav", this, "menubar");
		renderChildren(html);
		html.raw("</nav>\n");
	}
}

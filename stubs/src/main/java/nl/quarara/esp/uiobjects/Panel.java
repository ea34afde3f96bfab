// Stand-in for the maker's nl.quarara.esp.uiobjects.Panel (ESP UI framework): a box of UI objects.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Panel extends Container
{
	private static final long serialVersionUID = 1L;

	public void addUIObject(UIObject object)
	{
		addChild(object);
	}

	@Override
	public void render(Html html) throws Exception
	{
		renderBox(html, "div", "panel");
	}
}

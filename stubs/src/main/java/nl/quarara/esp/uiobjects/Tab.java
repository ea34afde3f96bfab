// Stand-in for the maker's nl.quarara.esp.uiobjects.Tab (ESP UI framework): one tab of a TabbedPanel.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Tab extends Container
{
	private static final long serialVersionUID = 1L;

	public Tab(String label)
	{
		setLabel(label);
	}

	public void add(UIObject object)
	{
		addChild(object);
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "tab");
		renderChildren(html);
		html.raw("</div>\n");
	}
}

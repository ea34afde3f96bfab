// Stand-in for the maker's nl.quarara.esp.uiobjects.Menu (ESP UI framework): a drop-down menu of the menu bar.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Menu extends Container
{
	private static final long serialVersionUID = 1L;

	public Menu(String label, String type)
	{
		setLabel(label);
	}

	public void addMenuItem(Action action)
	{
		addChild(action);
	}

	/** Icons are not shown. */
	public void setIcon(String icon)
	{
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("details", this, "menu").raw("<summary>").text(getLabel()).raw("</summary>");
		renderChildren(html);
		html.raw("</details>\n");
	}
}

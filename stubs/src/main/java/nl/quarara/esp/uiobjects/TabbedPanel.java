// Stand-in for the maker's nl.quarara.esp.uiobjects.TabbedPanel (ESP UI framework): tabs, one shown at a time,
// chosen with the tab buttons.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Html;

public class TabbedPanel extends Container
{
	private static final long serialVersionUID = 1L;
	private int activeTab;

	public void add(Tab tab)
	{
		addChild(tab);
	}

	public void setActiveTab(int index)
	{
		this.activeTab = index;
	}

	/** Sizes are left to the browser. */
	public void setWidth(int width)
	{
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "tabbedpanel");
		html.raw("<div class=\"tabs\">");
		for (int i = 0; i < espChildren.size(); i++)
		{	final int index = i;
			Action select = new Action(espChildren.get(i).getLabel())
			{
				private static final long serialVersionUID = 1L;

				@Override
				public boolean execute(DataObject dataObject)
				{
					setActiveTab(index);
					return true;
				}
			};
			if (i == activeTab) html.raw("<b>");
			html.button(select, select.getLabel(), null, -1);
			if (i == activeTab) html.raw("</b>");
		}
		html.raw("</div>");
		if (activeTab >= 0 && activeTab < espChildren.size())
		{	html.render(espChildren.get(activeTab));
		}
		html.raw("</div>\n");
	}
}

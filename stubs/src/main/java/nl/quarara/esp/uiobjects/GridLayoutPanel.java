// Stand-in for the maker's nl.quarara.esp.uiobjects.GridLayoutPanel (ESP UI framework): a panel whose objects
// are placed in the rows and columns of its ESPGridLayout.
package nl.quarara.esp.uiobjects;

import java.util.List;

import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.servlet.Html;

public class GridLayoutPanel extends Panel
{
	private static final long serialVersionUID = 1L;
	private final ESPGridLayout gridLayout = new ESPGridLayout(this);

	public ESPGridLayout getGridLayout()
	{
		return gridLayout;
	}

	/** Called by the grid layout for each object it places. */
	public void place(UIObject object)
	{
		addChild(object);
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "panel grid");
		html.raw("<table>");
		for (List<UIObject> row : gridLayout.getRows())
		{	html.raw("<tr>");
			for (UIObject cell : row)
			{	html.raw("<td>");
				html.render(cell);
				html.raw("</td>");
			}
			html.raw("</tr>");
		}
		html.raw("</table></div>\n");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.TableHeader (ESP UI framework): the heading row of a Table.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class TableHeader extends Container
{
	private static final long serialVersionUID = 1L;

	public void add(TableHeaderField field)
	{
		addChild(field);
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.raw("<tr>");
		renderChildren(html);
		html.raw("</tr>\n");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.LinkAction (ESP UI framework): a link to a URL.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class LinkAction extends Action
{
	private static final long serialVersionUID = 1L;
	private final String url;

	public LinkAction(String label, String url)
	{
		super(label);
		this.url = url;
	}

	@Override
	public void render(Html html)
	{
		html.raw("<a target=\"_blank\" href=\"").text(url).raw("\">").text(getLabel()).raw("</a> ");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.Image (ESP UI framework): an icon; shown as its text.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Image extends UIObject
{
	private static final long serialVersionUID = 1L;
	private final String icon;

	public Image(String text, String icon)
	{
		setLabel(text);
		this.icon = icon;
	}

	/** The icon is shown as its text. */
	public Image setHeight(String height)
	{
		return this;
	}

	public Image setAlignment(String alignment)
	{
		return this;
	}

	@Override
	public void render(Html html)
	{
		html.open("span", this, "image").raw("<span title=\"").text(icon).raw("\">").text(getLabel()).raw("</span></span>");
	}

	@Override
	public String toString()
	{
		return getLabel();
	}
}

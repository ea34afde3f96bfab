// Stand-in for the maker's nl.quarara.esp.uiobjects.TextArea (ESP UI framework): a multi-line text input.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class TextArea extends InputComponent
{
	private static final long serialVersionUID = 1L;
	private int height = 5;
	private int length = 60;
	private boolean focus;

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public void requestFocus(boolean focus)
	{
		this.focus = focus;
	}

	@Override
	public void render(Html html)
	{
		html.raw("<span class=\"field\">");
		renderLabel(html);
		html.raw("<textarea").raw(attributes(html)).raw(" rows=\"" + height + "\" cols=\"" + length + "\"")
			.raw(focus ? " autofocus>" : ">").text(getValue()).raw("</textarea></span>\n");
		html.input(this);
	}
}

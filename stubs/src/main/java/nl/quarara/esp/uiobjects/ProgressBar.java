// Stand-in for the maker's nl.quarara.esp.uiobjects.ProgressBar (ESP UI framework): a percentage bar.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class ProgressBar extends UIObject
{
	private static final long serialVersionUID = 1L;
	private final int width;
	private int progress;

	public ProgressBar(int width, boolean showText, boolean border)
	{
		this.width = width;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	@Override
	public void render(Html html)
	{
		html.open("div", this, "progressbar").raw("<progress max=\"100\" value=\"" + progress + "\" style=\"width:" + width
			+ "px\"></progress> " + progress + "%</div>\n");
	}
}

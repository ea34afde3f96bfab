// Stand-in for the maker's nl.quarara.esp.uiobjects.FloatBar (ESP UI framework): a bar of buttons.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;

import nl.quarara.esp.servlet.Html;

public class FloatBar extends Container
{
	private static final long serialVersionUID = 1L;
	private final String alignment;
	private boolean enabled = true;

	public FloatBar()
	{
		this("left");
	}

	public FloatBar(String alignment)
	{
		this.alignment = alignment;
	}

	public void addAction(Action action)
	{
		addChild(action);
	}

	public void removeAction(Action action)
	{
		espChildren.remove(action);
	}

	/** Removes the actions with this label. */
	public void removeAction(String label)
	{
		espChildren.removeIf(o -> o instanceof Action && label != null && label.equals(o.getLabel()));
	}

	public void enableActions(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "floatbar " + alignment);
		for (UIObject child : new ArrayList<UIObject>(espChildren))
		{	if (child instanceof Action && child.isHidden() && ((Action) child).getTimeToExecute() > 0)
			{	html.timer((Action) child);
			}
			else if (enabled || !(child instanceof Action))
			{	html.render(child);
			}
		}
		html.raw("</div>\n");
	}
}

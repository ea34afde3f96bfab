// Part of the stand-in for the maker's ESP UI framework (nl.quarara.esp.uiobjects): the common base of the
// objects that hold other objects (panels, field groups, windows, tabs, bars).
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.servlet.Html;

public abstract class Container extends UIObject
{
	private static final long serialVersionUID = 1L;
	protected final List<UIObject> espChildren = new ArrayList<UIObject>();
	private boolean forceBorder;

	protected void addChild(UIObject object)
	{
		if (object != null)
		{	espChildren.add(object);
		}
	}

	public void setForceBorder(boolean forceBorder)
	{
		this.forceBorder = forceBorder;
	}

	public void forceBorder(boolean forceBorder)
	{
		this.forceBorder = forceBorder;
	}

	public void removeUIObject(UIObject object, boolean deep)
	{
		espChildren.remove(object);
		if (deep)
		{	for (UIObject child : espChildren)
			{	if (child instanceof Container) ((Container) child).removeUIObject(object, true);
			}
		}
	}

	public void replaceUIObject(UIObject oldObject, UIObject newObject)
	{
		int i = espChildren.indexOf(oldObject);
		if (i >= 0) espChildren.set(i, newObject); else addChild(newObject);
	}

	public void removeAllUIObjects()
	{
		espChildren.clear();
	}

	public void removeAllChildUIObjects()
	{
		espChildren.clear();
	}

	public boolean containsUIObject(UIObject object, boolean deep)
	{
		for (UIObject child : espChildren)
		{	if (child == object) return true;
			if (deep && child instanceof Container && ((Container) child).containsUIObject(object, true)) return true;
		}
		return false;
	}

	/** The first object of the type with the name, inside this one (deep: also inside its containers). */
	public UIObject getUIOBjectByName(Class type, String name, boolean deep)
	{
		for (UIObject child : espChildren)
		{	if (type.isInstance(child) && name != null && name.equals(child.getName())) return child;
			if (deep && child instanceof Container)
			{	UIObject found = ((Container) child).getUIOBjectByName(type, name, true);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Sets every object inside read-only. */
	public void setReadonly()
	{
		setReadonly(true);
	}

	protected void renderChildren(Html html) throws Exception
	{
		for (UIObject child : new ArrayList<UIObject>(espChildren))
		{	html.render(child);
		}
	}

	/** Renders the espChildren in an element of the given tag and CSS class. */
	protected void renderBox(Html html, String tag, String cssClass) throws Exception
	{
		html.open(tag, this, cssClass + (forceBorder ? " border" : ""));
		if (getLabel() != null && getLabel().length() > 0 && !(this instanceof Window))
		{	html.raw("<div class=\"caption\">").text(getLabel()).raw("</div>");
		}
		renderChildren(html);
		html.raw("</" + tag + ">\n");
	}
}

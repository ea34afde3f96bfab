// Stand-in for the maker's nl.quarara.esp.uiobjects.FieldGroup (ESP UI framework): a box of labelled inputs,
// one a line.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class FieldGroup extends Container
{
	private static final long serialVersionUID = 1L;

	public FieldGroup()
	{
	}

	public FieldGroup(String label)
	{
		setLabel(label);
	}

	public void add(UIObject object)
	{
		addChild(object);
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("fieldset", this, "fieldgroup");
		if (getLabel() != null && getLabel().length() > 0)
		{	html.raw("<legend>").text(getLabel()).raw("</legend>");
		}
		for (UIObject child : new java.util.ArrayList<UIObject>(espChildren))
		{	if (child.isHidden()) continue;
			html.raw("<div class=\"line\">");
			html.render(child);
			html.raw("</div>");
		}
		html.raw("</fieldset>\n");
	}
}

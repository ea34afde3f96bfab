// Stand-in for the maker's nl.quarara.esp.uiobjects.Message (ESP UI framework): a message of a type (info, error,
// confirm) shown above the screen for one request.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class Message extends UIObject
{
	private static final long serialVersionUID = 1L;
	private String type = "info";

	public Message(String text)
	{
		setLabel(text);
	}

	public Message(String text, String type)
	{
		this(text);
		setType(type);
	}

	public void setType(String type)
	{
		this.type = type == null ? "info" : type;
	}

	public String getType()
	{
		return type;
	}

	public String getText()
	{
		return getLabel();
	}

	/** The message as a Label, to place it inside a window. */
	Label asLabel()
	{
		Label l = new Label(getLabel());
		l.setCSSClass("message " + type);
		return l;
	}

	@Override
	public void render(Html html)
	{
		html.open("div", this, "message " + type).text(getLabel()).raw("</div>\n");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.LoginPanel (ESP UI framework): the login form (header, user
// and password fields, a message, the version and the login button).
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.servlet.Html;

public class LoginPanel extends Container
{
	private static final long serialVersionUID = 1L;
	private String header;
	private String message;
	private String versionInfo;
	private Action loginAction;

	public void addField(Field field)
	{
		addChild(field);
	}

	public void setHeader(String header)
	{
		this.header = header;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public void setVersionInfo(String versionInfo)
	{
		this.versionInfo = versionInfo;
	}

	public void setLoginAction(Action loginAction)
	{
		this.loginAction = loginAction;
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "loginpanel");
		html.raw("<h2>").text(header).raw("</h2>");
		if (message != null)
		{	html.raw("<div class=\"message error\">").text(message).raw("</div>");
		}
		for (UIObject child : espChildren)
		{	if (child.isHidden()) continue;
			html.raw("<div class=\"line\">");
			html.render(child);
			html.raw("</div>");
		}
		html.render(loginAction);
		if (versionInfo != null)
		{	html.raw("<div class=\"version\">").text(versionInfo).raw("</div>");
		}
		html.raw("</div>\n");
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.Window (ESP UI framework): a box shown above the screen until
// it is closed; with an adapter and method, its close button runs that method.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Html;

public class Window extends Container
{
	private static final long serialVersionUID = 1L;
	private Action closeAction;

	public Window()
	{
	}

	public Window(String adapter, String method)
	{
		closeAction = new Action("close", adapter, method)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				closeWindow(dataObject);
				return false;
			}
		};
	}

	public void add(UIObject object)
	{
		addChild(object);
	}

	public void closeWindow(DataObject dataObject)
	{
		dataObject.removeUIObject(this);
	}

	/** A window is shown above the screen, not placed. */
	public void setLeft(String left)
	{
	}

	public void setTop(String top)
	{
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "window");
		html.raw("<div class=\"caption\">").text(getLabel() == null ? "" : getLabel());
		if (closeAction != null)
		{	html.button(closeAction, "x", null, -1);
		}
		html.raw("</div>");
		renderChildren(html);
		html.raw("</div>\n");
	}
}

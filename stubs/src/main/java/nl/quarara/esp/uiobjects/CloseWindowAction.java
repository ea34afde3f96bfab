// Stand-in for the maker's nl.quarara.esp.uiobjects.CloseWindowAction (ESP UI framework): a button that closes its
// window.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class CloseWindowAction extends Action
{
	private static final long serialVersionUID = 1L;
	private final Window window;

	public CloseWindowAction(Window window)
	{
		super("close");
		this.window = window;
	}

	@Override
	public boolean execute(DataObject dataObject) throws Exception
	{
		window.closeWindow(dataObject);
		return true;
	}
}

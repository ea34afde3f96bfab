// Stand-in for the maker's nl.quarara.esp.uiobjects.ApplicationUpdateAction (ESP UI framework): the menu item that
// updates the application from the maker's distribution; no update source exists for this build, which it reports.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class ApplicationUpdateAction extends Action
{
	private static final long serialVersionUID = 1L;

	public ApplicationUpdateAction()
	{
		super("MenuItem.ApplicationUpdate");
	}

	@Override
	public boolean execute(DataObject dataObject) throws Exception
	{
		dataObject.addUIObject(new Message("no_update_source", "error"));
		return true;
	}
}

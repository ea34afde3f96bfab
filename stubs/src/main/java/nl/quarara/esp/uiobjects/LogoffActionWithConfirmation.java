// Stand-in for the maker's nl.quarara.esp.uiobjects.LogoffActionWithConfirmation (ESP UI framework): asks to
// confirm, then logs off (the login adapter's newLogin) and shows the login screen.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.adapter.AbstractLoginAdapter;
import nl.quarara.esp.dataobject.DataObject;

public class LogoffActionWithConfirmation extends Action
{
	private static final long serialVersionUID = 1L;
	private final boolean singleSignOn;

	public LogoffActionWithConfirmation(String label, boolean singleSignOn)
	{
		super(label);
		this.singleSignOn = singleSignOn;
	}

	@Override
	public boolean execute(DataObject dataObject) throws Exception
	{
		dataObject.addUIObject(new ConfirmationWindow("logoff_confirmation", new Action("OK")
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				AbstractLoginAdapter login = (AbstractLoginAdapter) dataObject.getESPState().loginAdapter;
				dataObject.getESPState().loggedOn = false;
				dataObject.getESPState().menuBar = null;
				login.newLogin(dataObject);
				if (singleSignOn)
				{	dataObject.addUIObject(new Message("logged_off"));
				}
				return true;
			}
		}));
		return true;
	}
}

// Stand-in for the maker's nl.quarara.esp.adapter.AbstractLoginAdapter (ESP UI framework): the login screen and
// flow. main shows the login panel; its button runs login: isValidUser, isValidUserPasswordCombination,
// completeLogin (all the subclass's) and then logonCompleted, which opens the main page with the menu bar.
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.language.TranslationHelperImpl;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.MenuBar;

public abstract class AbstractLoginAdapter extends Adapter
{
	private static final long serialVersionUID = 1L;
	private final LoginPanel loginPanel = new LoginPanel();
	private final Field userField = new Field("user", "text");
	private final Field passwordField = new Field("password", "password");

	public AbstractLoginAdapter(DataObject dataObject)
	{
		super(dataObject);
		userField.setLength(10);
		passwordField.setLength(10);
		loginPanel.addField(userField);
		loginPanel.addField(passwordField);
		Action login = new Action("Button.Login", this, "login");
		login.setDefault(true);
		login.setValidationEnabled(true);
		loginPanel.setLoginAction(login);
	}

	public LoginPanel getLoginPanel()
	{
		return loginPanel;
	}

	public Field getUserField()
	{
		return userField;
	}

	public Field getPasswordField()
	{
		return passwordField;
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception
	{
		clearScreen(true, true, true);
		customize(loginPanel);
		dataObject.addUIObject(loginPanel);
		return dataObject;
	}

	/** Lets a subclass adjust the login panel before it is shown. */
	protected void customize(LoginPanel loginPanel) throws Exception
	{
	}

	/** The login button: checks the user, then completes the login. */
	public DataObject login(DataObject dataObject) throws Exception
	{
		loginPanel.setMessage(null);
		String user = userField.getValue().trim();
		if (!isValidUser(user))
		{	return dataObject;
		}
		if (!isValidUserPasswordCombination(user, passwordField.getValue()))
		{	loginPanel.setMessage("msg-invalid-user-password");
			return dataObject;
		}
		completeLogin(user);
		logonCompleted();
		return dataObject;
	}

	/** Logs off and shows the login screen again. */
	public DataObject newLogin(DataObject dataObject) throws Exception
	{
		killOtherProcesses();
		ActiveUsers.removeUser(dataObject);
		return main(dataObject);
	}

	protected abstract boolean isValidUser(String user) throws Exception;

	protected abstract boolean isValidUserPasswordCombination(String user, String password) throws Exception;

	protected abstract void completeLogin(String user) throws Exception;

	/** Ends the session's other adapters and processes and leaves the logged-on state. */
	protected void killOtherProcesses()
	{
		dataObject.killAllProcesses();
		dataObject.getESPState().loggedOn = false;
		dataObject.getESPState().menuBar = null;
	}

	/** The login is complete: the main page with the menu bar follows. */
	protected void logonCompleted() throws Exception
	{
		dataObject.getESPState().loggedOn = true;
		userField.setValue();
		passwordField.setValue();
		showMainPage(dataObject);
	}

	protected void setMenuBar(DataObject dataObject, MenuBar menuBar)
	{
		dataObject.getESPState().menuBar = menuBar;
	}

	protected void setSessionAttribute(String key, Object value)
	{
		dataObject.setSessionAttribute(key, value);
	}

	public String translate(String key, String param, boolean escape)
	{
		return TranslationHelperImpl.getInstance().translate(key, new Object[] {param}, escape);
	}
}

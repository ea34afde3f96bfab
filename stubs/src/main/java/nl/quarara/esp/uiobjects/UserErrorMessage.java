// Stand-in for the maker's nl.quarara.esp.uiobjects.UserErrorMessage (ESP UI framework): an error meant for the
// user; the front controller shows its text as an error message on the current screen.
package nl.quarara.esp.uiobjects;

public class UserErrorMessage extends Exception
{
	private static final long serialVersionUID = 1L;

	public UserErrorMessage(String message)
	{
		super(message);
	}
}

// Stand-in for the maker's nl.quarara.esp.uiobjects.UserMessageException (ESP UI framework): a message meant for
// the user; the front controller shows its text as a message on the current screen.
package nl.quarara.esp.uiobjects;

public class UserMessageException extends Exception
{
	private static final long serialVersionUID = 1L;

	public UserMessageException(String message)
	{
		super(message);
	}
}

// Stand-in for the maker's nl.quarara.jsql.exception.InvalidStateException (not available): an object was
// used in a state that does not allow it (e.g. changed after delete).
package nl.quarara.jsql.exception;

public class InvalidStateException extends JSQLException
{
	public InvalidStateException(String message)
	{
		super(message);
	}

	public InvalidStateException(int code, String message)
	{
		super(code, message);
	}
}

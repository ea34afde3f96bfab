// Stand-in for the maker's nl.quarara.jsql.exception.CreateException (not available): an object could not
// be created.
package nl.quarara.jsql.exception;

public class CreateException extends JSQLException
{
	public CreateException(String message)
	{
		super(message);
	}
}

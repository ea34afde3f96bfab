// Stand-in for the maker's nl.quarara.jsql.exception.RemoveException (not available): a delete found no row.
package nl.quarara.jsql.exception;

public class RemoveException extends JSQLException
{
	public RemoveException(String message)
	{
		super(message);
	}
}

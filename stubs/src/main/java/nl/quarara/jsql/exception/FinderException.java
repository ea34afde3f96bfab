// Stand-in for the maker's nl.quarara.jsql.exception.FinderException (not available): no row for a key.
package nl.quarara.jsql.exception;

public class FinderException extends JSQLException
{
	public FinderException(String message)
	{
		super(message);
	}
}

// Stand-in for the maker's nl.quarara.jsql.exception.DeletedException (not available): the row of an
// object is gone.
package nl.quarara.jsql.exception;

public class DeletedException extends JSQLException
{
	public DeletedException(String message)
	{
		super(message);
	}
}

// Stand-in for the maker's nl.quarara.jsql.exception.UpdateException (not available): an optimistic update
// found its row changed or removed by someone else.
package nl.quarara.jsql.exception;

public class UpdateException extends JSQLException
{
	/** The business object that could not be saved is not kept. */
	public UpdateException(String message, Object businessObject)
	{
		super(message);
	}
}

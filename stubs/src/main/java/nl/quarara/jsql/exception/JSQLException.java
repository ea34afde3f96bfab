// Stand-in for the maker's nl.quarara.jsql.exception.JSQLException (not available): the ORM's own
// errors; an SQLException, so the generated code can tell them apart from the driver's.
package nl.quarara.jsql.exception;

import java.sql.SQLException;

public class JSQLException extends SQLException
{
	public JSQLException(String message)
	{
		super(message);
	}

	public JSQLException(int code, String message)
	{
		super(message, null, code);
	}
}

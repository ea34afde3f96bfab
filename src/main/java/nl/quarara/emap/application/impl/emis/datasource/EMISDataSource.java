package nl.quarara.emap.application.impl.emis.datasource;

import nl.quarara.emap.application.DataSource;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.util.AS400Enhanced;

public abstract class EMISDataSource implements DataSource
{
	/**
	 * Perform the standard checks right after calling next() on a connector program we use when reading from the
	 * AS/400
	 * 
	 * @throws Exception
	 */
	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes,
			Object api, AS400Enhanced as400) throws Exception
	{
		// A failed call is an error whatever the return code says, so this check must stay ahead
		// of the return code checks.
		if (!succesfullExecuted)
		{
			// {0} A call to the AS/400 failed, see the detailed message for the specific error.
			throw new UserErrorMessage("There has been an error occured; invocation of program "
					+ api.getClass().getName() + " returned false.");
		}

		// A blank or whitespace-only return code means a record was read; a null return code
		// throws here.
		if (returnCode.trim().length() == 0)
		{
			return true;
		}

		// Only exact matches count as end of file; any other non-blank code falls through to the
		// error below.
		for (int i = 0; i < endOfFileReturnCodes.length; i++)
		{
			if (returnCode.equals(endOfFileReturnCodes[i]))
			{
				return false;
			}
		}

		// {0} A call to the AS/400 failed, see the detailed message for the specific error.
		throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName()
				+ " returned error code: " + returnCode + ".");
	}
}

package nl.quarara.emap;

import nl.quarara.jeelog.Log;

/**
 * Every construction logs at debug level, even when the exception is never thrown.
 */
public class EMappingException
		extends Exception
{
	private static final long serialVersionUID = 8012127725569103078L;

	/**
	 * Constructor without message
	 */
	public EMappingException()
	{
		if (Log.debug())
		{
			Log.debug("ERROR");
		}
	}

	/**
	 * Constructor for EMappingException
	 * 
	 * @param msg Message of exception
	 */
	public EMappingException(String msg)
	{
		super(msg);
		if (Log.debug())
		{
			Log.debug("ERROR: " + msg);
		}
	}

}

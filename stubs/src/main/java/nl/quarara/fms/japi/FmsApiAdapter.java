// Stand-in for the base of the maker's FMS Java API adapters nl.quarara.fms.japi.* (not available): runs one FMS
// program through jt400's ProgramCallDocument, loaded from nl/quarara/fms/japi/pcml/<program>.pcml, whose init
// attributes give the parameters their starting values. Its members throw no checked exception (FMSAdapterTools
// calls them where none is allowed): a PcmlException, e.g. jt400's connection error, comes out in a RuntimeException.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public abstract class FmsApiAdapter
{
	protected ProgramCallDocument pcml;
	private String pgmName;

	protected FmsApiAdapter(AS400 as400, String pgmName)
	{
		this.pgmName = pgmName;
		try
		{
			pcml = new ProgramCallDocument(as400, "nl.quarara.fms.japi.pcml." + pgmName.toLowerCase());
		}
		catch (PcmlException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/** Calls the program; false when it ended with an escape message. */
	public boolean execute()
	{
		try
		{
			return pcml.callProgram(pgmName);
		}
		catch (PcmlException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public String getP0RTN()
	{
		return (String) getValue("P0RTN");
	}

	protected Object getValue(String name)
	{
		try
		{
			return pcml.getValue(pgmName + "." + name);
		}
		catch (PcmlException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	protected void setValue(String name, Object value)
	{
		try
		{
			pcml.setValue(pgmName + "." + name, value);
		}
		catch (PcmlException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}

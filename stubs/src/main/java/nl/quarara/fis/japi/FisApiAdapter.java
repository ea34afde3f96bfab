// Stand-in for the base of the maker's FIS Java API adapters nl.quarara.fis.japi.* (not available): runs one program of
// the FIS server through jt400's ProgramCallDocument, loaded from nl/quarara/fis/japi/pcml/<program>.pcml, whose init
// attributes give the parameters their starting values. Its members throw no checked exception
// (FisAS400Binding.checkAdmin calls them where none is allowed): a PcmlException, e.g. jt400's connection error, comes
// out in a RuntimeException.
package nl.quarara.fis.japi;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public abstract class FisApiAdapter
{
	protected ProgramCallDocument pcml;
	private String pgmName;

	protected FisApiAdapter(AS400 as400, String pgmName)
	{
		this.pgmName = pgmName;
		try
		{
			pcml = new ProgramCallDocument(as400, "nl.quarara.fis.japi.pcml." + pgmName.toLowerCase());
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

	/** Calls the program from the given library instead of the library list. */
	protected void setPath(String library)
	{
		try
		{
			pcml.setPath(pgmName, "/QSYS.LIB/" + library.trim() + ".LIB/" + pgmName + ".PGM");
		}
		catch (PcmlException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/** The text of the first message the last call returned, or null. */
	protected String getFirstMessage()
	{
		try
		{
			AS400Message[] messages = pcml.getMessageList(pgmName);
			return messages == null || messages.length == 0 ? null : messages[0].getText();
		}
		catch (PcmlException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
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

// Stand-in for the maker's FIS API adapter nl.quarara.fis.japi.FCS101Adapter (not available): calls FCS101, which
// opens the FIS server for a program and a data library, through its PCML document (pcml/fcs101.pcml).
package nl.quarara.fis.japi;

import com.ibm.as400.access.AS400;

public class FCS101Adapter extends FisApiAdapter
{
	private boolean executed;

	/** FCS101 is called from the program library: the library list is not set before the server is open. */
	public FCS101Adapter(AS400 as400, String library)
	{
		super(as400, "FCS101");
		setPath(library);
	}

	public void setSTUURKODESERVER(String code)
	{
		setValue("STUURKODESERVER", code);
	}

	public void setIPPRGL(String library)
	{
		setValue("IPPRGL", library);
	}

	public void setIPDTAL(String library)
	{
		setValue("IPDTAL", library);
	}

	@Override
	public boolean execute()
	{
		executed = super.execute();
		return executed;
	}

	/** Empty when the server is open; else the escape message of the call or the error text the program returned. */
	public String getErrorMessage()
	{
		if (!executed)
		{
			String message = getFirstMessage();
			return message == null ? "FCS101" : message;
		}
		return ((String) getValue("OPFOUT")).trim();
	}
}

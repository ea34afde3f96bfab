// Stand-in for the maker's FIS API adapter nl.quarara.fis.japi.FCS100CLAdapter (not available): calls FCS100CL, which
// closes the FIS server of the given program and data libraries, through its PCML document (pcml/fcs100cl.pcml).
package nl.quarara.fis.japi;

import com.ibm.as400.access.AS400;

public class FCS100CLAdapter extends FisApiAdapter
{
	public FCS100CLAdapter(AS400 as400)
	{
		super(as400, "FCS100CL");
	}

	public void setPGMLIB(String library)
	{
		setValue("PGMLIB", library);
	}

	public void setDTALIB(String library)
	{
		setValue("DTALIB", library);
	}
}

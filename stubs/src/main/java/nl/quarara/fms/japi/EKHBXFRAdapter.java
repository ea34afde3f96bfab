// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKHBXFRAdapter (not available):
// calls FMS program EKHBXFR through its PCML document (pcml/ekhbxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKHBXFRAdapter extends FmsApiAdapter
{
	public EKHBXFRAdapter(AS400 as400)
	{
		super(as400, "EKHBXFR");
	}

	public String getRVBJDagboekVPL()
	{
		return (String) getValue("RVBJDagboekVPL");
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}
}

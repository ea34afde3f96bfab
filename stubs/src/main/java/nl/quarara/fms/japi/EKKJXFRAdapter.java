// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKKJXFRAdapter (not available):
// calls FMS program EKKJXFR through its PCML document (pcml/ekkjxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKKJXFRAdapter extends FmsApiAdapter
{
	public EKKJXFRAdapter(AS400 as400)
	{
		super(as400, "EKKJXFR");
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}

	public void setStamkodeAsRestrictor(String stamkode)
	{
		setValue("Restrictor.Stamkode", stamkode);
	}

	public void setUPDimensieInvoer(String upDimensieInvoer)
	{
		setValue("UPDimensieInvoer", upDimensieInvoer);
	}

	public String getUPDimensieUitvoer()
	{
		return (String) getValue("UPDimensieUitvoer");
	}
}

// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKO9XFRAdapter (not available):
// calls FMS program EKO9XFR through its PCML document (pcml/eko9xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKO9XFRAdapter extends FmsApiAdapter
{
	public EKO9XFRAdapter(AS400 as400)
	{
		super(as400, "EKO9XFR");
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

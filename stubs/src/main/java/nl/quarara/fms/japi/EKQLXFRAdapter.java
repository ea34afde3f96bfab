// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKQLXFRAdapter (not available):
// calls FMS program EKQLXFR through its PCML document (pcml/ekqlxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKQLXFRAdapter extends FmsApiAdapter
{
	public EKQLXFRAdapter(AS400 as400)
	{
		super(as400, "EKQLXFR");
	}

	public void setVerzorgingsgebiedAsRestrictor(String verzorgingsgebied)
	{
		setValue("Restrictor.Verzorgingsgebied", verzorgingsgebied);
	}

	public String getVerzGebBibliotheekNaam()
	{
		return (String) getValue("VerzGebBibliotheekNaam");
	}
}

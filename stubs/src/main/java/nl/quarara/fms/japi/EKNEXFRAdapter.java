// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKNEXFRAdapter (not available):
// calls FMS program EKNEXFR through its PCML document (pcml/eknexfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKNEXFRAdapter extends FmsApiAdapter
{
	public EKNEXFRAdapter(AS400 as400)
	{
		super(as400, "EKNEXFR");
	}

	public String getFOADFaktAutomNummeren()
	{
		return (String) getValue("FOADFaktAutomNummeren");
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}
}

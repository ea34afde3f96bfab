// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKYPXFRAdapter (not available):
// calls FMS program EKYPXFR through its PCML document (pcml/ekypxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKYPXFRAdapter extends FmsApiAdapter
{
	public EKYPXFRAdapter(AS400 as400)
	{
		super(as400, "EKYPXFR");
	}

	public void setVersieIndicatieAsRestrictor(String versieIndicatie)
	{
		setValue("Restrictor.VersieIndicatie", versieIndicatie);
	}

	public String getVersieReleasenummer()
	{
		return (String) getValue("VersieReleasenummer");
	}
}

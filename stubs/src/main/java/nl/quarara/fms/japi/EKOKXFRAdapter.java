// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKOKXFRAdapter (not available):
// calls FMS program EKOKXFR through its PCML document (pcml/ekokxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKOKXFRAdapter extends FmsApiAdapter
{
	public EKOKXFRAdapter(AS400 as400)
	{
		super(as400, "EKOKXFR");
	}

	public void setBESHerkomstkode(String besHerkomstkode)
	{
		setValue("BESHerkomstkode", besHerkomstkode);
	}

	public void setBESOmschrijving(String besOmschrijving)
	{
		setValue("BESOmschrijving", besOmschrijving);
	}

	public void setBESSoortExtStamgeg(String besSoortExtStamgeg)
	{
		setValue("BESSoortExtStamgeg", besSoortExtStamgeg);
	}

	public void setBESWijzigbaar(String besWijzigbaar)
	{
		setValue("BESWijzigbaar", besWijzigbaar);
	}

	public BigDecimal getBatchnrExtStamgegeven()
	{
		return (BigDecimal) getValue("BatchnrExtStamgegeven");
	}
}

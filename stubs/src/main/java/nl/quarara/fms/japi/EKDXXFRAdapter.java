// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKDXXFRAdapter (not available):
// calls FMS program EKDXXFR through its PCML document (pcml/ekdxxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKDXXFRAdapter extends FmsApiAdapter
{
	public EKDXXFRAdapter(AS400 as400)
	{
		super(as400, "EKDXXFR");
	}

	public String getAdmBTWNummer()
	{
		return (String) getValue("AdmBTWNummer");
	}
}

// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKI1XFRAdapter (not available):
// calls FMS program EKI1XFR through its PCML document (pcml/eki1xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKI1XFRAdapter extends FmsApiAdapter
{
	public EKI1XFRAdapter(AS400 as400)
	{
		super(as400, "EKI1XFR");
	}

	public String getDatumNotatieAktueel()
	{
		return (String) getValue("DatumNotatieAktueel");
	}
}

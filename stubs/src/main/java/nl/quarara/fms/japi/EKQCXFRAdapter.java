// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKQCXFRAdapter (not available):
// calls FMS program EKQCXFR through its PCML document (pcml/ekqcxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKQCXFRAdapter extends FmsApiAdapter
{
	public EKQCXFRAdapter(AS400 as400)
	{
		super(as400, "EKQCXFR");
	}
}

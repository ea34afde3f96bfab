// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKXEXFRAdapter (not available):
// calls FMS program EKXEXFR through its PCML document (pcml/ekxexfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKXEXFRAdapter extends FmsApiAdapter
{
	public EKXEXFRAdapter(AS400 as400)
	{
		super(as400, "EKXEXFR");
	}

	public String getAktiviteit()
	{
		return (String) getValue("Aktiviteit");
	}

	public void setBoekjaar(String boekjaar)
	{
		setValue("Boekjaar", boekjaar);
	}
}

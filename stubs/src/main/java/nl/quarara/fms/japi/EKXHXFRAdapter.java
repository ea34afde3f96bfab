// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKXHXFRAdapter (not available):
// calls FMS program EKXHXFR through its PCML document (pcml/ekxhxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKXHXFRAdapter extends FmsApiAdapter
{
	public EKXHXFRAdapter(AS400 as400)
	{
		super(as400, "EKXHXFR");
	}

	public void setBoekjaar(String boekjaar)
	{
		setValue("Boekjaar", boekjaar);
	}

	public String getPrestatie()
	{
		return (String) getValue("Prestatie");
	}
}

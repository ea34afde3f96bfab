// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKYSXFRAdapter (not available):
// calls FMS program EKYSXFR through its PCML document (pcml/ekysxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKYSXFRAdapter extends FmsApiAdapter
{
	public EKYSXFRAdapter(AS400 as400)
	{
		super(as400, "EKYSXFR");
	}

	public void setAPIRtvAddChg(String apiRtvAddChg)
	{
		setValue("APIRtvAddChg", apiRtvAddChg);
	}

	public void setGebruikerAsRestrictor(String gebruiker)
	{
		setValue("Restrictor.Gebruiker", gebruiker);
	}

	public String getVersieIndicatie()
	{
		return (String) getValue("VersieIndicatie");
	}
}

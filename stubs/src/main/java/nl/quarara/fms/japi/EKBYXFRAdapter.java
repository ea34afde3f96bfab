// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKBYXFRAdapter (not available):
// calls FMS program EKBYXFR through its PCML document (pcml/ekbyxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKBYXFRAdapter extends FmsApiAdapter
{
	public EKBYXFRAdapter(AS400 as400)
	{
		super(as400, "EKBYXFR");
	}

	public void setAPIGegevenssoort(String apiGegevenssoort)
	{
		setValue("APIGegevenssoort", apiGegevenssoort);
	}

	public void setAantalRecords(BigDecimal aantalRecords)
	{
		setValue("AantalRecords", aantalRecords);
	}

	public String getCode()
	{
		return (String) getValue("Code");
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}
}

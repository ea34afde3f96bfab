// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKTNXFRAdapter (not available):
// calls FMS program EKTNXFR through its PCML document (pcml/ektnxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKTNXFRAdapter extends FmsApiAdapter
{
	public EKTNXFRAdapter(AS400 as400)
	{
		super(as400, "EKTNXFR");
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setBoekjaar(String boekjaar)
	{
		setValue("Boekjaar", boekjaar);
	}

	public void setDagboek(String dagboek)
	{
		setValue("Dagboek", dagboek);
	}

	public void setDgbFMBoekingsperiode(BigDecimal dgbFMBoekingsperiode)
	{
		setValue("DgbFMBoekingsperiode", dgbFMBoekingsperiode);
	}
}
